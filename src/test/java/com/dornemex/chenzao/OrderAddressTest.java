/*
 * Exercises the delivery-address screens against the in-process backend store. Two tests seed
 * addresses for another user and for the signed-in user, then delete, fail to delete and add
 * through the screens, checking both the visible rows and the addresses table. A third test checks
 * the paging of the profile list. The helpers kept, delete and save wrap the store read, the
 * long-click-and-confirm gesture and the save tap with its toast. Several assertions index the
 * table directly, so the order in which each test seeds rows is part of what it checks.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dornemex.bean.AddressItem;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The delivery addresses at checkout and in the profile: list, delete, add. */
public class OrderAddressTest extends OrderBase {

    /** The realnames of the kept addresses, in store order. */
    static List<String> kept() {
        // Reads the store instead of the screen, so it also sees addresses of users who are not
        // signed in. Every row needs a realname, or get fails on null.
        List<String> names = new ArrayList<String>();
        for (JsonObject a : BackendServer.table("addresses")) {
            names.add(a.get("realname").getAsString());
        }
        return names;
    }

    /** Long-clicks the row showing text and confirms the deletion. */
    static void delete(ListView list, String text) {
        View row = row(list, text);
        // The list's own position for the row is passed as both position and id.
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        // Takes the most recent dialog, so the long click must have opened its confirmation at
        // once for this to be the right one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该地址?", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Tapping the room layout acts as the save action. If a save shows no new toast, the assertion
     * compares against the previous toast instead.
     */
    static void save(EditAddressActivity edit, String toast) {
        click(edit.findViewById(R.id.room_layout));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listDeleteAndAddAddressesAtCheckout() {
        // The other user is seeded first so that their row sits at index 0 of the store, and later
        // checks can prove that it survives.
        String other = signIn("13900000009");
        addAddress(other, "赵六", "13900000009", "华清嘉园", "9号楼");
        String uid = signIn("13800000004");
        addAddress(uid, "张三", "13800000004", "清华科技园科技大厦", "5层501");
        addAddress(uid, "李四", "13800000004", "华清嘉园", "3号楼");

        PayPreviewActivity pay = checkout(item("403", "豆浆", "3.0", 1));
        click(pay.findViewById(R.id.address_selectbtn));
        AddressListActivity addresses = follow(pay, AddressListActivity.class);
        ListView list = addresses.findViewById(R.id.lv_address);
        List<String> shown = texts(list);
        // containsAll is used because each row contributes several texts whose order is not
        // checked.
        assertTrue(shown.containsAll(List.of("张三", "5层501", "李四", "3号楼")));
        assertFalse(shown.contains("赵六"));

        // delete one: gone from the list and the store, other users' addresses untouched
        delete(list, "李四");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(list).contains("李四"));
        // After the third row is deleted, the store keeps the first two in insertion order.
        assertEquals(List.of("赵六", "张三"), kept());

        // an address already gone from the store: the server's answer is shown, the row stays
        BackendServer.table("addresses").remove(1);
        delete(list, "张三");
        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).contains("张三"));

        // add one in a place the merchant delivers to
        click(addresses.findViewById(R.id.ll_add_address));
        EditAddressActivity edit = follow(addresses, EditAddressActivity.class);
        // Saving with no place chosen is refused first. The checks run in this order: place, then
        // name, then phone.
        save(edit, "请选择区域");
        click(edit.findViewById(R.id.city_layout));
        PopupWindow places = EditAddressActivity.getPopupWindow(edit);
        assertTrue(places.isShowing());
        ListView types = places.getContentView().findViewById(R.id.listView_type);
        ListView names = places.getContentView().findViewById(R.id.listView_building);
        assertEquals(List.of("写字楼", "小区"), texts(types));
        assertEquals(List.of("华清嘉园写字楼", "清华科技园科技大厦", "五道口购物中心写字楼"), texts(names));
        // Switching the type tab replaces the names list with the places of that type.
        clickRow(types, "小区");
        assertEquals(List.of("华清嘉园", "东升园"), texts(names));
        click(row(names, "东升园"));
        // Picking a place closes the popup and copies its name into the form.
        assertFalse(places.isShowing());
        assertEquals("东升园", text(edit, R.id.text_city));

        ((EditText) edit.findViewById(R.id.region)).setText("3号楼2单元");
        save(edit, "请填写姓名");
        ((EditText) edit.findViewById(R.id.building)).setText("王五");
        ((EditText) edit.findViewById(R.id.room)).setText("1380000");
        // A seven-digit number is refused as a phone number, and the eleven-digit one below
        // passes.
        save(edit, "请输入正确手机号码");
        ((EditText) edit.findViewById(R.id.room)).setText("13800000005");
        save(edit, "添加成功");
        assertTrue(edit.isFinishing());
        // Index 1 because only the other user's row is left at index 0 after the earlier removal,
        // and the new row is appended after it.
        JsonObject added = BackendServer.table("addresses").get(1);
        assertEquals(uid, added.get("uid").getAsString());
        assertEquals("王五", added.get("realname").getAsString());
        assertEquals("13800000005", added.get("phone").getAsString());
        assertEquals("东升园", added.get("building").getAsString());
        assertEquals("3号楼2单元", added.get("address").getAsString());

        // Hands the edit screen's result back to the list by hand. The list then reloads and shows
        // only the new address, since the older one was removed from the store.
        shadowOf(addresses).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        settle();
        assertEquals(List.of("王五", "13800000005", "3号楼2单元"), texts(list));
    }

    @Test
    public void listAndDeleteAddressesInTheProfile() {
        String other = signIn("13900000009");
        addAddress(other, "赵六", "13900000009", "华清嘉园", "9号楼");
        String uid = signIn("13800000006");
        addAddress(uid, "张三", "13800000006", "清华科技园科技大厦", "5层501");
        addAddress(uid, "李四", "13800000006", "华清嘉园", "3号楼");
        // 张三 chosen at a checkout
        PayPreviewActivity pay = checkout(item("403", "豆浆", "3.0", 1));
        click(pay.findViewById(R.id.address_selectbtn));
        ListView choice = follow(pay, AddressListActivity.class).findViewById(R.id.lv_address);
        // Choosing this row at checkout makes it the address that later checkouts show.
        clickRow(choice, "张三");

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_btn_bottom_mycenter));
        click(main.findViewById(R.id.mime_help));
        ListView list = main.findViewById(R.id.address_list_listview);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(List.of("张三", "13800000006", "5层501", "李四", "3号楼")));
        assertFalse(shown.contains("赵六"));

        delete(list, "李四");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(list).contains("李四"));
        assertEquals(List.of("赵六", "张三"), kept());
        // After the other row is deleted, a fresh checkout still shows the chosen address.
        assertEquals("张三", text(checkout(item("403", "豆浆", "3.0", 1)), R.id.receiver_name));

        // the last one deleted: the next checkout has no address and refuses the order
        delete(list, "张三");
        // Deleting the last address empties the list and leaves only the other user's row in the
        // store. The next checkout then shows the no-address text and refuses payment.
        assertEquals(List.of(), texts(list));
        assertEquals(List.of("赵六"), kept());
        pay = checkout(item("403", "豆浆", "3.0", 1));
        assertEquals("您还没有新建地址，请新建送餐地址", text(pay, R.id.receiver_name));
        click(pay.findViewById(R.id.payforOrder));
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elevenAddressesInTheProfileAreTwoPages() {
        String uid = signIn("13800000016");
        // Eleven addresses is one more than a page, so the first load shows ten addresses and a
        // placeholder item.
        for (int i = 1; i <= 11; i++) {
            addAddress(uid, "收件人" + i, "13800000016", "华清嘉园", i + "号楼");
        }
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_btn_bottom_mycenter));
        click(main.findViewById(R.id.mime_help));
        ListView list = main.findViewById(R.id.address_list_listview);
        assertEquals(11, list.getAdapter().getCount());
        // Item 10 is the load-more placeholder, marked by its null id.
        assertNull(((AddressItem) list.getAdapter().getItem(10)).id);

        // Laying out every row reaches the placeholder and loads the next page, and settle lets
        // the load finish. The count stays at 11 because the placeholder gives way to the first
        // address added, which comes last.
        shadowOf(list).populateItems();
        settle();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("收件人1", ((AddressItem) list.getAdapter().getItem(10)).realname);
    }
}
