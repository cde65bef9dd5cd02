/*
 * Walks the ordering flow from a merchant's detail through the menu and the cart review to the
 * hand-off to checkout. At each step it asserts the counts, the running total and the bottom bar.
 * The menu and the cart share the chosen items, so a removal made in the cart changes what is sent
 * on. The final intent is inspected without launching checkout.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dornemex.bean.BreakfastItem;

import org.junit.Test;

import java.util.List;

/** Choosing breakfasts from a merchant's menu, reviewing the cart and going to checkout. */
public class OrderCartTest extends OrderBase {

    @Test
    public void chooseBreakfastsReviewAndCheckOut() {
        MerchantDetailActivity detail = launch(MerchantDetailActivity.class,
                new Intent(app(), MerchantDetailActivity.class).putExtra("MerchantId", "3761"));
        click(detail.findViewById(R.id.order_button));
        OrderBreakfastActivity order = follow(detail, OrderBreakfastActivity.class);
        assertEquals("嘉和一品(五道口店)", text(order, R.id.topbar_title));
        View bar = order.findViewById(R.id.bottom_bar_layout);
        // The bottom bar stays hidden while nothing is chosen and appears after the first item is
        // added.
        assertEquals(View.GONE, bar.getVisibility());

        ListView items = order.findViewById(R.id.breakfast_item_listview);
        ListView categories = order.findViewById(R.id.breakfast_category);
        View porridge = row(items, "皮蛋瘦肉粥");
        click(porridge.findViewById(R.id.order_item_plus));
        click(porridge.findViewById(R.id.order_item_plus));
        assertEquals("2", text(porridge, R.id.order_item_count));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Two portions at 6.0 make 12.0, shown with one decimal.
        assertEquals("合计:12.0元", text(order, R.id.order_breakfast_money));

        // another category: its items replace the list, the first category counts its chosen item
        clickRow(categories, "包点");
        // The category click replaced the list contents, so the row is looked up again rather than
        // reused.
        View bun = row(items, "香菇菜包");
        click(bun.findViewById(R.id.order_item_plus));
        click(bun.findViewById(R.id.order_item_plus));
        click(bun.findViewById(R.id.order_item_minus));
        assertEquals("1", text(bun, R.id.order_item_count));
        // Adding two and removing one leaves one bun at 2.5, so 12.0 + 2.5 = 14.5.
        assertEquals("合计:14.5元", text(order, R.id.order_breakfast_money));
        // The first category's badge shows 1 although two portions were chosen, so it counts
        // kinds, not portions.
        assertEquals("1", text(row(categories, "粥品"), R.id.order_category_count));

        click(order.findViewById(R.id.order_menu_layout));
        OrderBreakfastDetailActivity cart = follow(order, OrderBreakfastDetailActivity.class);
        assertEquals("合计:14.5元", text(cart, R.id.order_breakfast_money));
        ListView chosen = cart.findViewById(R.id.selected_item_listview);
        assertEquals("2", text(row(chosen, "皮蛋瘦肉粥"), R.id.chosen_item_count));
        // Removing the last bun drops its row from the chosen list and brings the total back to
        // 12.0.
        click(row(chosen, "香菇菜包").findViewById(R.id.chosen_item_minus));
        assertEquals(1, chosen.getAdapter().getCount());
        assertEquals("合计:12.0元", text(cart, R.id.order_breakfast_money));

        // signed out, checkout asks for the login; signed in, it opens the checkout
        click(cart.findViewById(R.id.order_menu_layout));
        // With no user signed in, the same button starts the login screen. getNextStartedActivity
        // consumes that intent, so the next check sees only the later one.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        signIn("13800000001");
        click(cart.findViewById(R.id.order_menu_layout));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3761", next.getStringExtra("MerchantId"));
        // The extra is the serialized list of chosen items. Only the porridge is left, with its
        // count as a string.
        List<BreakfastItem> sent = (List<BreakfastItem>) next.getSerializableExtra("choiceBreakfastItems");
        assertEquals(1, sent.size());
        assertEquals("401", sent.get(0).id);
        assertEquals("2", sent.get(0).orderNum);
    }
}
