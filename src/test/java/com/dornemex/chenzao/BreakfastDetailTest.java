/*
 * Drives a breakfast's detail screen the way a user reaches it. The test opens merchant 3761's
 * menu, taps the porridge row and builds the detail activity from the intent the menu started. The
 * first test checks the nutrition values, the health grade and its colour, the like count and the
 * picture's sizing. It then checks that each tap on the count adds one, both on screen and in the
 * backend's breakfasts table. The second test checks that upload and correction lead to login
 * while signed out, and to their own forms carrying this breakfast once signed in.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** A breakfast's detail page, reached from its merchant's menu: values, likes and its other entries. */
public class BreakfastDetailTest extends AppTest {

    /**
     * Shared with other test classes; the view at id must be a TextView, or the cast fails.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens merchant 3761's menu and taps its 皮蛋瘦肉粥 (breakfast 401). */
    static BreakfastDetailActivity openPorridge() {
        return porridge().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * later.
     */
    static ActivityController<BreakfastDetailActivity> porridge() {
        MerchantDetailActivity merchant = launch(MerchantDetailActivity.class,
                new Intent(app(), MerchantDetailActivity.class).putExtra("MerchantId", "3761"));
        ListView menu = merchant.findViewById(R.id.my_list);
        // Searches the laid-out rows by their text, so the test does not depend on the row's
        // position in the menu.
        int position = 0;
        while (!texts(menu.getChildAt(position)).contains("皮蛋瘦肉粥")) {
            position++;
        }
        // Calls the list's item click listener directly with the row, its position and the adapter
        // id, as a real tap would.
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        Intent next = shadowOf(merchant).getNextStartedActivity();
        assertEquals(BreakfastDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built here instead of through launch so the controller is kept; settle afterwards waits
        // for the detail's own requests.
        ActivityController<BreakfastDetailActivity> detail =
                Robolectric.buildActivity(BreakfastDetailActivity.class, next).setup();
        settle();
        return detail;
    }

    /**
     * Reads the like count straight from the backend table, bypassing the app, to confirm the
     * likes reached the server; ids are compared as strings.
     */
    static String likes(String id) {
        for (JsonObject b : BackendServer.table("breakfasts")) {
            if (b.get("id").getAsString().equals(id)) {
                return b.get("nums").getAsString();
            }
        }
        throw new AssertionError("no breakfast " + id);
    }

    @Test
    public void showsTheBreakfastAndCountsLikes() {
        BreakfastDetailActivity detail = openPorridge();
        assertEquals("早餐详情", text(detail, R.id.title_txt));
        assertEquals("皮蛋瘦肉粥", text(detail, R.id.item_txt));
        // Each value is the screen's formatted text with units, so a change in either the data or
        // the formatting fails here.
        assertEquals("6.0", text(detail, R.id.tv_priceinfo_txt));
        assertEquals("0.3kg", text(detail, R.id.tv_breakfastinfo_weight_txt));
        assertEquals("180kcal", text(detail, R.id.tv_breakfastinfo_power_txt));
        assertEquals("9.0g", text(detail, R.id.tv_breakfastinfo_protein_txt));
        assertEquals("4.5g", text(detail, R.id.tv_breakfastinfo_fat_txt));
        assertEquals("26.0g", text(detail, R.id.tv_breakfastinfo_carb_txt));
        assertEquals("520mg", text(detail, R.id.tv_breakfastinfo_natrium_txt));
        assertEquals("30mg", text(detail, R.id.tv_breakfastinfo_calcium_txt));
        View level = detail.findViewById(R.id.tv_breakfastinfo_grade_txt);
        assertEquals("B", text(detail, R.id.tv_breakfastinfo_grade_txt));
        // The grade shows both as a letter and as the same view's background colour, and B must
        // map to health_level_b.
        assertEquals(detail.getResources().getColor(R.color.health_level_b),
                ((ColorDrawable) level.getBackground()).getColor());
        // The leading space and the suffix are part of the expected text.
        assertEquals(" 12 赞", text(detail, R.id.like_count_txt));
        // the picture, once loaded, is sized to the screen's width less 100 px
        View pic = detail.findViewById(R.id.iv_breakfast_img);
        // Computed from this display's width; for example, a 320 px wide display gives 220.
        int height = detail.getWindowManager().getDefaultDisplay().getWidth() - 100;
        long end = System.currentTimeMillis() + 20000;
        // The image arrives asynchronously, so the test polls settle for up to 20 s instead of
        // asserting once.
        while (pic.getLayoutParams().height != height && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(height, pic.getLayoutParams().height);

        // each tap adds one like, on the screen and at the backend
        click(detail.findViewById(R.id.like_count_txt));
        // The count goes 12, 13, 14, and the backend's nums then reads 14, so each tap sends
        // exactly one like.
        assertEquals(" 13 赞", text(detail, R.id.like_count_txt));
        click(detail.findViewById(R.id.like_count_txt));
        assertEquals(" 14 赞", text(detail, R.id.like_count_txt));
        assertEquals("14", likes("401"));
    }

    @Test
    public void uploadAndCorrectionAskSignedOutUsersToLogIn() {
        ActivityController<BreakfastDetailActivity> controller = porridge();
        BreakfastDetailActivity detail = controller.get();
        // Each check consumes the started LoginActivity intent, so the next check sees only the
        // start that follows.
        click(detail.findViewById(R.id.share_ibtn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.comment_ibtn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // signed in (the screen reads the user again on resume), they open for this breakfast
        signIn("13800000008");
        controller.pause().resume();
        click(detail.findViewById(R.id.share_ibtn));
        Intent upload = shadowOf(detail).getNextStartedActivity();
        assertEquals(UploadBreakfastPicActivity.class.getName(), upload.getComponent().getClassName());
        // The upload form gets the breakfast id as a string extra; the correction form gets the
        // whole BreakfastItem as a serializable extra.
        assertEquals("401", upload.getStringExtra("breakfast_id"));
        click(detail.findViewById(R.id.comment_ibtn));
        Intent correct = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitBreakfastInfoActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("皮蛋瘦肉粥", ((BreakfastItem) correct.getSerializableExtra("breakfast")).name);

        // Back finishes this screen instead of starting another.
        click(detail.findViewById(R.id.back_img));
        assertTrue(detail.isFinishing());
    }
}
