/*
 * Helpers shared by the merchant tests, all built on AppTest. They open the merchant list from the
 * home tile at a fixed position and city, read its rows, pick from a filter popup and hand results
 * between screens. Each works through Robolectric shadows on the live views, so the screen must be
 * launched first.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.bean.MerchantItem;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the merchant tests. */
abstract class MerchantBase extends AppTest {

    /** The home screen's 便民早餐 tile, with the app located at 嘉和一品(五道口店) in 北京. */
    static MerchantActivity openList() {
        UILApplication app = (UILApplication) app();
        // Set before MainActivity launches, so distances are measured from this point; 嘉和一品(五道口店)
        // then reads 0m.
        app.curLat = 39.9926;
        app.curLng = 116.3376;
        app.cityName = "北京";
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.bianminLayout));
        return follow(main, MerchantActivity.class);
    }

    static ListView list(Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    /** The merchant rows' names; "…" stands for the loading row that fetches the next page. */
    static List<String> names(MerchantActivity screen) {
        ListView list = list(screen, R.id.merchant_list);
        List<String> out = new ArrayList<String>();
        // A hidden list, as when the empty message shows, or one with no adapter yet gives an
        // empty result.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MerchantItem item = (MerchantItem) list.getAdapter().getItem(i);
            // The loading row is the item whose id is null.
            out.add(item.id == null ? "…" : item.name);
        }
        return out;
    }

    /** Lays out every row, as scrolling to the end does, and lets the requests it makes come back. */
    static void scrollToEnd(ListView list) {
        // Creates a view for every row, as scrolling through the whole list would.
        shadowOf(list).populateItems();
        settle();
    }

    /** Opens a filter bar's popup and taps the row named text. */
    static void choose(MerchantActivity screen, int barId, String text) {
        click(screen.findViewById(barId));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.list_items);
        // The popup's rows have no child views until populated, so the search below would find
        // nothing.
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.categoryname)).getText().toString())) {
                // The first row whose text matches wins; with no match the method throws.
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the popup");
    }

    /** Finishes a screen started for a result and hands its result back to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity callee) {
        // Reads the code and intent the callee set; request must be the intent the caller started
        // it with, so the shadow can match the pending request.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        settle();
    }
}
