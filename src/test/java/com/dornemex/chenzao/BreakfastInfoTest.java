/*
 * Checks the two correction forms end to end. Each form opens with the item it corrects and shows
 * its current values. On confirm, it sends them with the signed-in user's id, and exactly one
 * upload row must then appear at the backend. The merchant form is started directly with a
 * MerchantDetail extra and exercises the feature picker, which returns its choice as an activity
 * result with code 20. The breakfast form is reached from the detail screen. Emptied fields are
 * expected to go out as empty strings, neither dropped nor replaced by the old value.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dornemex.bean.MerchantDetail;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Users' corrections of a merchant's and a breakfast's info. */
public class BreakfastInfoTest extends AppTest {

    /**
     * Sets the text directly, as if typed, before confirm reads the fields.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fails unless the table holds exactly one row, so both a double submission and a lost one are
     * caught.
     */
    static JsonObject only(String table) {
        List<JsonObject> rows = BackendServer.table(table);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static String s(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    @Test
    public void correctAMerchantWithTheFeaturePicker() {
        String uid = signIn("13800000048");
        // no screen of the program opens the form with a merchant: it is started as one would
        MerchantDetail merchant = new MerchantDetail();
        merchant.id = "3761";
        merchant.address = "海淀区成府路28号五道口购物中心1层";
        merchant.tel = "010-62321001";
        merchant.worktime = "06:30-22:00";
        merchant.cost = "18";
        merchant.scope = "粥品、包点、小菜";
        merchant.feature = Arrays.asList("无线上网", "支持送餐");
        CommitInfoActivity form = launch(CommitInfoActivity.class,
                new Intent(app(), CommitInfoActivity.class).putExtra("merchant", merchant));
        assertEquals("信息完善", BreakfastDetailTest.text(form, R.id.title));
        assertEquals("010-62321001", BreakfastDetailTest.text(form, R.id.inputTel));
        // Features are joined with one space after each, including the last.
        assertEquals("无线上网 支持送餐 ", BreakfastDetailTest.text(form, R.id.inputFeature));

        // lifting the finger on the features opens the picker; its ticked tiles come back
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the view at (1, 1), with equal down and event times, bypassing
        // the window.
        form.findViewById(R.id.inputFeature).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        MerchantSpecialActivity picker = follow(form, MerchantSpecialActivity.class);
        assertEquals("商家特色", BreakfastDetailTest.text(picker, R.id.share_title_text));
        // Tile 5 is tapped twice and ends unticked, so only tiles 1 and 3 remain; the earlier
        // features are replaced, not added to.
        click(picker.findViewById(R.id.item_spec_5));
        click(picker.findViewById(R.id.item_spec_1));
        click(picker.findViewById(R.id.item_spec_5));
        click(picker.findViewById(R.id.item_spec_3));
        // The header icon is what confirms here: it finishes the picker with result code 20.
        click(picker.findViewById(R.id.header_icon_image));
        assertTrue(picker.isFinishing());
        assertEquals(20, shadowOf(picker).getResultCode());
        // The result is not delivered on its own; receiveResult hands it to the form's
        // onActivityResult as the system would.
        shadowOf(form).receiveResult(new Intent(form, MerchantSpecialActivity.class), 20,
                shadowOf(picker).getResultIntent());
        assertEquals("一分钟等待 24小时营业 ", BreakfastDetailTest.text(form, R.id.inputFeature));

        type(form, R.id.inputTel, "010-62320000");
        // Emptied to check that the field is sent empty rather than with its old value.
        type(form, R.id.inputWorktime, "");
        click(form.findViewById(R.id.confirmButton));
        assertEquals("感谢您完善信息", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject kept = only("merchant_uploads");
        assertEquals("info", s(kept, "kind"));
        assertEquals("3761", s(kept, "mid"));
        assertEquals(uid, s(kept, "uid"));
        assertEquals("010-62320000", s(kept, "tel"));
        assertEquals("", s(kept, "worktime"));
        // The stored text has no trailing space, unlike the field's text.
        assertEquals("一分钟等待 24小时营业", s(kept, "feature"));
        // Fields left untouched go out with the values the form was opened with.
        assertEquals("海淀区成府路28号五道口购物中心1层", s(kept, "address"));
        assertEquals("粥品、包点、小菜", s(kept, "scope"));
    }

    @Test
    public void correctABreakfastFromItsDetail() {
        String uid = signIn("13800000058");
        BreakfastDetailActivity detail = BreakfastDetailTest.openPorridge();
        click(detail.findViewById(R.id.comment_ibtn));
        CommitBreakfastInfoActivity form = follow(detail, CommitBreakfastInfoActivity.class);
        assertEquals("皮蛋瘦肉粥", BreakfastDetailTest.text(form, R.id.inputName));
        // Sodium shows as a bare number here, without the unit the detail screen adds.
        assertEquals("520", BreakfastDetailTest.text(form, R.id.sodium));

        // emptied fields go out empty
        type(form, R.id.inputName, "皮蛋瘦肉粥 大碗");
        type(form, R.id.inputPrice, "");
        type(form, R.id.calcium, "");
        click(form.findViewById(R.id.confirmButton));
        assertEquals("感谢您提供信息", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject kept = only("breakfast_uploads");
        assertEquals("info", s(kept, "kind"));
        assertEquals("401", s(kept, "bid"));
        assertEquals(uid, s(kept, "uid"));
        assertEquals("皮蛋瘦肉粥 大碗", s(kept, "name"));
        assertEquals("", s(kept, "price"));
        assertEquals("", s(kept, "ca"));
        // Sodium and energy keep the detail's values because those fields were not touched.
        assertEquals("520", s(kept, "na"));
        assertEquals("180", s(kept, "energy"));
    }
}
