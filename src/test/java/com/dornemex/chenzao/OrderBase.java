/*
 * Shared helpers for the ordering tests. They find and click list rows by visible text, read text
 * views, seed addresses through the same request the app sends, and open checkout with a cart
 * built the way the cart screen passes it. The row helpers search only the children that are laid
 * out, so when a row may be off screen, callers scroll to it with rowAt first.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;

import java.util.ArrayList;
import java.util.Arrays;

/** Shared steps of the ordering tests. */
abstract class OrderBase extends AppTest {

    /** The visible row of list whose texts include text. */
    static View row(ListView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found even if
        // the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every visible text, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Clicks the visible row of list whose texts include text. */
    static void clickRow(ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        // Passes the adapter's id for the row so the item listener gets the same arguments a tap
        // gives. settle then runs any work the click queued.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The row at position of list, scrolled into view. */
    static View rowAt(ListView list, int position) {
        list.setSelection(position);
        settle();
        // Children are counted from the first visible position: with first visible 8, position 11
        // is child 3.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row at " + position, row);
        return row;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view so that ids anywhere in the activity's window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Adds an address for uid through the backend, as the address screen does. */
    static void addAddress(String uid, String name, String phone, String building, String address) {
        // Name, building and address are encoded for the path, while uid and phone go in as they
        // are. A null response fails the test.
        assertNotNull(Common.requestApi(ChenzaoApi.ADDADDRESS + uid + "/realname/" + Common.encode(name)
                + "/phone/" + phone + "/building/" + Common.encode(building)
                + "/address/" + Common.encode(address), app()));
    }

    /** A breakfast of merchant 3761 at price, ordered count times, as the cart hands it on. */
    static BreakfastItem item(String id, String name, String price, int count) {
        BreakfastItem item = new BreakfastItem();
        item.id = id;
        item.name = name;
        item.price = price;
        // The count is carried as a string, the way the cart passes it.
        item.orderNum = String.valueOf(count);
        return item;
    }

    /** The checkout of merchant 3761 for the given cart, as the cart review opens it. */
    static PayPreviewActivity checkout(BreakfastItem... items) {
        // The merchant id and name are fixed to the one merchant these tests use.
        Intent intent = new Intent(app(), PayPreviewActivity.class)
                .putExtra("choiceBreakfastItems", new ArrayList<BreakfastItem>(Arrays.asList(items)))
                .putExtra("merchantname", "嘉和一品(五道口店)").putExtra("MerchantId", "3761");
        return launch(PayPreviewActivity.class, intent);
    }
}
