/*
 * Checks MerchantDetailActivity as reached from the list and as launched directly by id. Each
 * button is judged by what it leaves behind: a started intent, a followed screen, or a toast with
 * nothing started. The first test runs signed out at merchant 3761, the second signed in at 3821,
 * which has no phone and no ordering.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A merchant's detail (MerchantDetailActivity): details, menu, call, map, share, favourite, ordering, comments. */
public class MerchantDetailTest extends MerchantBase {

    /**
     * Opens the detail directly by id, without the list or the location setup.
     */
    private static MerchantDetailActivity openDetail(String merchantId) {
        Intent intent = new Intent(app(), MerchantDetailActivity.class);
        intent.putExtra("MerchantId", merchantId);
        return launch(MerchantDetailActivity.class, intent);
    }

    @Test
    public void detailShowsTheMerchantAndItsButtonsLeadOn() {
        MerchantActivity list = openList();
        shadowOf(list(list, R.id.merchant_list)).performItemClick(0);
        MerchantDetailActivity screen = follow(list, MerchantDetailActivity.class);

        // The distance reads 0m because openList placed the app at this merchant.
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("嘉和一品(五道口店)", "海淀区成府路28号五道口购物中心1层",
                "010-62321001", "营业时间:06:30-22:00", "人均: ￥18元", "评分: 4", "0m", "暂无用户评论")));
        ListView menu = list(screen, R.id.my_list);
        // Menu rows are created so their texts can be read.
        shadowOf(menu).populateItems();
        assertTrue(texts(menu).containsAll(Arrays.asList("粥品", "皮蛋瘦肉粥", "6.0元", "包点", "香菇菜包", "套餐",
                "杂粮粥+奶黄包(2个)")));

        click(screen.findViewById(R.id.merchant_call_button));
        Intent call = shadowOf(screen).getNextStartedActivity();
        // Call only dials: ACTION_DIAL with the phone number from the detail.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-62321001", call.getDataString());

        click(screen.findViewById(R.id.share_button));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a text intent in a chooser; the inner intent is the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("嘉和一品(五道口店)"));

        click(screen.findViewById(R.id.favorite_button));
        // Signed out, the favourite button leads to login.
        follow(screen, LoginActivity.class);

        click(screen.findViewById(R.id.merchant_map_button));
        follow(screen, MapMerchantActivity.class);

        click(screen.findViewById(R.id.order_button));
        OrderBreakfastActivity order = follow(screen, OrderBreakfastActivity.class);
        // The order screen opens for the same merchant.
        assertTrue(texts(order.getWindow().getDecorView()).contains("嘉和一品(五道口店)"));

        click(screen.findViewById(R.id.comment_button));
        CommentListActivity comments = follow(screen, CommentListActivity.class);
        assertEquals("3761", comments.getIntent().getStringExtra("MerchantId"));
    }

    @Test
    public void noPhoneNoDeliveryAndSignedInFavourite() {
        signIn("13800000001");
        // 3821 has no phone, and 无 stands where the number would be.
        MerchantDetailActivity screen = openDetail("3821");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("无"));

        click(screen.findViewById(R.id.merchant_call_button));
        // With no phone the call button starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen.findViewById(R.id.order_button));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("暂不支持点餐", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.favorite_button));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Signed in, favouriting stays on the screen and confirms with a toast.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
