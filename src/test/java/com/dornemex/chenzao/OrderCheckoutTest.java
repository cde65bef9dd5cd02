/*
 * Checks the checkout screen end to end against the backend store. It covers the subtotal, fee and
 * total, the refusals for a missing address and a missing time, and the choices returned from the
 * address and payment screens. After payment it checks the stored order and the detail screen.
 * Child results are handed back with receiveResult in the order a user would make them. The orders
 * table is read live, so its being empty shows that each refused attempt stored nothing.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

/** Checkout: time slot, fee, payment choice, address, remark, placing the order and its detail. */
public class OrderCheckoutTest extends OrderBase {

    @Test
    public void checkOutPlaceTheOrderAndSeeItsDetail() {
        String uid = signIn("13800000002");
        addAddress(uid, "张三", "13800000002", "清华科技园科技大厦", "5层501");
        // A live reference to the store table, so later size checks see orders added after this
        // line.
        List<JsonObject> orders = BackendServer.table("orders");

        // 6.0 x 2 + 3.0 = 15.0, under 20: fee 2.0
        PayPreviewActivity pay = checkout(item("401", "皮蛋瘦肉粥", "6.0", 2), item("403", "豆浆", "3.0", 1));
        // Each item line shows its name, its count and the unit price, not the line total.
        assertTrue(texts(pay.findViewById(R.id.items_container)).containsAll(List.of("皮蛋瘦肉粥", "2", "￥6.0")));
        assertEquals("￥15.0", text(pay, R.id.subtotal_view));
        assertEquals("￥2.0", text(pay, R.id.fee_view));
        assertEquals("￥17.0", text(pay, R.id.total_view));
        assertEquals("支付宝支付", text(pay, R.id.pay_style));

        // no address chosen yet: refused
        assertEquals("您还没有新建地址，请新建送餐地址", text(pay, R.id.receiver_name));
        // The missing address is refused first, before the time is checked.
        click(pay.findViewById(R.id.payforOrder));
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertTrue(orders.isEmpty());

        click(pay.findViewById(R.id.address_selectbtn));
        AddressListActivity addresses = follow(pay, AddressListActivity.class);
        ListView list = addresses.findViewById(R.id.lv_address);
        clickRow(list, "张三");
        assertTrue(addresses.isFinishing());
        // The address screen finishes itself when a row is clicked. Its result is delivered to
        // checkout by hand, which fills the receiver fields.
        shadowOf(pay).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), null);
        assertEquals("张三", text(pay, R.id.receiver_name));
        assertEquals("13800000002", text(pay, R.id.receiver_phone));
        assertEquals("5层501", text(pay, R.id.address_view));

        // no delivery time yet: refused
        click(pay.findViewById(R.id.payforOrder));
        assertEquals("请选择送餐时间", ShadowToast.getTextOfLatestToast());
        assertTrue(orders.isEmpty());

        click(pay.findViewById(R.id.send_time_include));
        assertTrue(PayPreviewActivity.getTimePopup(pay).isShowing());
        ListView times = PayPreviewActivity.getTimePopup(pay).getContentView().findViewById(R.id.time);
        // Choosing a slot closes the choice into the time field with a next-day prefix.
        click(row(times, "07:30-08:00"));
        assertEquals("明天 07:30-08:00", text(pay, R.id.send_time_view));

        // payment choice: WeChat, kept for the next checkout
        click(pay.findViewById(R.id.pay_style));
        PayStyleActivity style = follow(pay, PayStyleActivity.class);
        click(style.findViewById(R.id.wechat_include));
        assertTrue(style.isFinishing());
        shadowOf(pay).receiveResult(style.getIntent(), shadowOf(style).getResultCode(), null);
        assertEquals("微信支付", text(pay, R.id.pay_style));

        EditText remark = pay.findViewById(R.id.send_time);
        click(remark);
        remark.setText("不要辣");
        // The expected time is tomorrow's ISO date, two spaces and the slot. It is built before
        // and after payment, so a run that crosses midnight still matches one of the two.
        String before = LocalDate.now().plusDays(1) + "  07:30-08:00";
        click(pay.findViewById(R.id.payforOrder));
        String after = LocalDate.now().plusDays(1) + "  07:30-08:00";

        assertEquals(1, orders.size());
        JsonObject kept = orders.get(0);
        assertEquals(uid, kept.get("uid").getAsString());
        assertEquals("3761", kept.getAsJsonObject("merchant").get("id").getAsString());
        assertEquals("张三", kept.get("realname").getAsString());
        assertEquals("清华科技园科技大厦", kept.get("building").getAsString());
        assertEquals("15.0", kept.get("breakfast_price").getAsString());
        assertEquals("2.0", kept.get("send_price").getAsString());
        assertEquals("17.0", kept.get("total_price").getAsString());
        // The stored payway is a short label, not the text of the payment row.
        assertEquals("微信", kept.get("payway").getAsString());
        assertEquals("不要辣", kept.get("remark").getAsString());
        String time = kept.get("delivery_time").getAsString();
        assertTrue(time, time.equals(before) || time.equals(after));
        assertTrue(pay.isFinishing());

        OrderDetailActivity detail = follow(pay, OrderDetailActivity.class);
        // The detail screen receives the order number as its extra and shows it prefixed.
        assertEquals(kept.get("orderno").getAsString(), detail.getIntent().getStringExtra("OrderItem"));
        assertEquals("订单号:" + kept.get("orderno").getAsString(), text(detail, R.id.orderdetail_no));
        assertEquals("未支付", text(detail, R.id.order_detail_status));
        assertEquals("嘉和一品(五道口店)", text(detail, R.id.order_merchantname));
        assertTrue(texts(detail.findViewById(R.id.order_breakfast_container))
                .containsAll(List.of("皮蛋瘦肉粥", "2", "￥6.0", "豆浆", "1", "￥3.0")));
        assertEquals("￥15.0", text(detail, R.id.order_breakfast_money));
        assertEquals("￥2.0", text(detail, R.id.order_sendmoney));
        assertEquals("￥17.0", text(detail, R.id.order_total_money));
        assertEquals("地址:清华科技园科技大厦 5层501", text(detail, R.id.order_detail_address));
        assertEquals("备注:不要辣", text(detail, R.id.order_detail_remark));
        assertEquals("送达时间:" + time, text(detail, R.id.order_detail_delivery));
        click(detail.findViewById(R.id.topbar_back_button));
        assertTrue(detail.isFinishing());

        // the next checkout keeps the chosen address and payment
        PayPreviewActivity next = checkout(item("403", "豆浆", "3.0", 1));
        assertEquals("张三", text(next, R.id.receiver_name));
        assertEquals("微信支付", text(next, R.id.pay_style));
    }

    @Test
    public void theFeeFollowsTheSubtotal() {
        signIn("13800000003");
        // 20 to 50 inclusive: no fee
        PayPreviewActivity pay = checkout(item("402", "香菇菜包", "2.5", 8));
        // 8 x 2.5 = 20.0 sits exactly on the lower bound, so the fee is 0.0.
        assertEquals("￥20.0", text(pay, R.id.subtotal_view));
        assertEquals("￥0.0", text(pay, R.id.fee_view));
        assertEquals("￥20.0", text(pay, R.id.total_view));
        // over 50: fee 3.0
        pay = checkout(item("401", "皮蛋瘦肉粥", "6.0", 8), item("403", "豆浆", "3.0", 1));
        // 8 x 6.0 + 3.0 = 51.0 is just over the upper bound, so 3.0 is added, giving 54.0.
        assertEquals("￥51.0", text(pay, R.id.subtotal_view));
        assertEquals("￥3.0", text(pay, R.id.fee_view));
        assertEquals("￥54.0", text(pay, R.id.total_view));
        // the total has one decimal like the subtotal: 1.1 x 3 + 2.0
        pay = checkout(item("402", "香菇菜包", "1.1", 3));
        // 3 x 1.1 is 3.3000000000000003 in double arithmetic. With the 2.0 fee added, the total
        // must still print as 5.3.
        assertEquals("￥5.3", text(pay, R.id.total_view));
    }
}
