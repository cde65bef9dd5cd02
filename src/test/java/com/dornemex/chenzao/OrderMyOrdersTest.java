/*
 * Seeds twelve orders for one user through the backend's add-order request and changes the status
 * of three of them in the store. It then opens the profile's order list and checks newest-first
 * paging of ten rows plus a load-more row, the label for each status, the second page, and one
 * order's detail and actions. placeOrder posts the same kind of form checkout does, so the list
 * reads orders shaped as the app would create them.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** My orders: the user's orders with their state, the next page, and an order's detail. */
public class OrderMyOrdersTest extends OrderBase {

    /** Places order number n (QC00000000nn) for uid through the backend, as checkout does. */
    static void placeOrder(String uid, int n) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("uid", uid);
        form.put("merchant", "{\"id\":\"3761\",\"name\":\"嘉和一品(五道口店)\",\"score\":0}");
        form.put("realname", "张三");
        form.put("phone", "13800000007");
        form.put("building", "清华科技园科技大厦");
        form.put("address", "5层501");
        // The porridge count is n, so order n costs 6.0 x n. For order 12 that is 72.0, plus the
        // 3.0 fee above 50, giving 75.0.
        form.put("breakfasts", "[{\"id\":\"401\",\"name\":\"皮蛋瘦肉粥\",\"price\":\"6.0\",\"orderNum\":\"" + n + "\"}]");
        form.put("payway", "微信");
        form.put("remark", "");
        form.put("status", "nopay");
        // Pads n with zeros to ten digits after the prefix, so 12 becomes QC0000000012.
        form.put("orderno", String.format("QC%010d", n));
        form.put("delivery_time", "2024-05-02  07:30-08:00");
        // A null response from the post fails the test.
        assertNotNull(Common.post(ChenzaoApi.ADDORDER, form, app()));
    }

    @Test
    public void myOrdersWithStatesNextPageAndDetail() {
        String uid = signIn("13800000007");
        for (int n = 1; n <= 12; n++) {
            placeOrder(uid, n);
        }
        // the merchant moves some orders on
        BackendServer.table("orders").get(10).addProperty("status", "delivering");
        BackendServer.table("orders").get(9).addProperty("status", "complete");
        BackendServer.table("orders").get(8).addProperty("status", "invalid");

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_btn_bottom_mycenter));
        click(main.findViewById(R.id.mime_orders));
        ListView list = main.findViewById(R.id.order_list);

        // newest first, ten to a page, then the row that loads the next page
        assertTrue(texts(rowAt(list, 0)).containsAll(
                List.of("订单号: QC0000000012", "未支付", "嘉和一品(五道口店)", "皮蛋瘦肉粥", "￥75.0")));
        assertEquals("配送中", text(rowAt(list, 1), R.id.order_item_status));
        assertEquals("已完成", text(rowAt(list, 2), R.id.order_item_status));
        assertEquals("无效订单", text(rowAt(list, 3), R.id.order_item_status));
        // Ten orders plus the load-more row.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(List.of("点击加载更多"), texts(rowAt(list, 10)));
        // Tapping the load-more row replaces it with the one remaining order, the oldest, for
        // twelve items.
        clickRow(list, "点击加载更多");
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("订单号: QC0000000001", text(rowAt(list, 11), R.id.order_item_orderno));

        // Scrolls position 1 into view, because clickRow searches only visible rows.
        rowAt(list, 1);
        clickRow(list, "订单号: QC0000000011");
        OrderDetailActivity detail = follow(main, OrderDetailActivity.class);
        assertEquals("订单号:QC0000000011", text(detail, R.id.orderdetail_no));
        assertEquals("配送中", text(detail, R.id.order_detail_status));
        // For order 11, 11 x 6.0 = 66.0, which is over 50, so the fee is 3.0 and the total 69.0.
        assertEquals("￥66.0", text(detail, R.id.order_breakfast_money));
        assertEquals("￥3.0", text(detail, R.id.order_sendmoney));
        assertEquals("￥69.0", text(detail, R.id.order_total_money));
        assertEquals("付款方式:微信", text(detail, R.id.order_detail_pay_way));
        assertEquals("送达时间:2024-05-02  07:30-08:00", text(detail, R.id.order_detail_delivery));

        // the action row opens the merchant; back returns to the list
        click(detail.findViewById(R.id.order_detail_action_layout));
        // The action row starts the merchant's detail for the order's merchant id.
        Intent merchant = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("3761", merchant.getStringExtra("MerchantId"));
        click(detail.findViewById(R.id.topbar_back_button));
        assertTrue(detail.isFinishing());
        // Back finishes only the detail screen, and the main screen holding the list stays.
        assertTrue(!main.isFinishing());
    }
}
