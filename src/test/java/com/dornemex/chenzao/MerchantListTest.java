/*
 * Exercises MerchantActivity from the home tile, located at 嘉和一品(五道口店) in 北京. Rows are read
 * through names(), where "…" marks the loading row that fetches the next page. Filters are picked
 * from their popups, the city comes back from CityListActivity as a result, and some tests trim
 * the backend's merchants table first to change the page count.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.util.ScreenManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;

/** The merchant list (MerchantActivity): location and city, filters, pages, reset, city change. */
public class MerchantListTest extends MerchantBase {

    @Test
    public void homeTileListsNearbyMerchantsAndATapOpensOne() {
        MerchantActivity screen = openList();

        List<String> names = names(screen);
        // Ten merchants make a page, plus the loading row at index 10.
        assertEquals(11, names.size());
        assertEquals("嘉和一品(五道口店)", names.get(0));
        assertEquals("…", names.get(10));
        List<String> shown = texts(list(screen, R.id.merchant_list));
        // The merchant at the app's position reads 0m; the price line here is 人均: 18元, without the
        // ￥ the detail shows.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("嘉和一品(五道口店)", "0m", "人均: 18元")));
        assertEquals("北京", ((TextView) screen.findViewById(R.id.header_city_name)).getText().toString());

        shadowOf(list(screen, R.id.merchant_list)).performItemClick(0);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // The tapped row's id goes out as the MerchantId extra.
        assertEquals("3761", next.getStringExtra("MerchantId"));
        MerchantDetailActivity detail = follow(screen, MerchantDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("嘉和一品(五道口店)"));
    }

    @Test
    public void scrollingToTheLoadingRowAddsTheNextPage() {
        MerchantActivity screen = openList();

        scrollToEnd(list(screen, R.id.merchant_list));

        List<String> names = names(screen);
        // The second page brings the list to 13 names, all distinct, so the pages don't overlap
        // and no loading row is left.
        assertEquals(13, names.size());
        assertEquals(13, new HashSet<String>(names).size());
        assertFalse(names.contains("…"));

        // ten merchants are one page: no loading row
        BackendServer.table("merchants").removeIf(m -> Arrays.asList("3823", "3831", "3832").contains(m.get("id").getAsString()));
        names = names(openList());
        assertEquals(10, names.size());
        assertFalse(names.contains("…"));
    }

    @Test
    public void categoryBrandAndSortChangeWhatIsListedAndResetClearsThem() {
        MerchantActivity screen = openList();

        choose(screen, R.id.category_bar, "中餐");
        // Compared as sets: the category decides which merchants are listed, not their order.
        assertEquals(new HashSet<String>(Arrays.asList("嘉和一品(五道口店)", "嘉和一品(中关村店)", "一品三笑(清华东路店)",
                "永和大王(五道口店)", "永和大王(学院路店)")), new HashSet<String>(names(screen)));

        choose(screen, R.id.brand_bar, "嘉和一品");
        assertEquals(Arrays.asList("嘉和一品(五道口店)", "嘉和一品(中关村店)"), names(screen));

        choose(screen, R.id.order_bar, "人均最高");
        // Highest average price first reverses the two.
        assertEquals(Arrays.asList("嘉和一品(中关村店)", "嘉和一品(五道口店)"), names(screen));
        // Each bar shows the choice made on it; the reset label doesn't change.
        assertEquals(Arrays.asList("中餐", "嘉和一品", "人均最高", "重置"), filterBar(screen));

        click(screen.findViewById(R.id.filter_reset_button));
        // Reset puts back the default labels and the unfiltered list of 10 merchants plus the
        // loading row.
        assertEquals(Arrays.asList("全部种类", "品牌", "排序", "重置"), filterBar(screen));
        List<String> names = names(screen);
        assertEquals(11, names.size());
        assertEquals("嘉和一品(五道口店)", names.get(0));

        // back first closes an open popup; the screen stays, still closed with the order flow
        click(screen.findViewById(R.id.category_bar));
        screen.onBackPressed();
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertFalse(screen.isFinishing());
        ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    private static List<String> filterBar(MerchantActivity screen) {
        // The bars' parent holds all four labels, reset included.
        return texts((View) screen.findViewById(R.id.category_bar).getParent());
    }

    @Test
    public void anotherCityFromTheCityListReloadsAndAnEmptyResultShowsTheMessage() {
        MerchantActivity screen = openList();

        click(screen.findViewById(R.id.header_city_name));
        Intent request = shadowOf(screen).peekNextStartedActivity();
        CityListActivity cities = follow(screen, CityListActivity.class);
        ListView cityList = list(cities, R.id.listView);
        // Stays -1 if 上海 isn't listed; if it were listed twice, the last match would win.
        int shanghai = -1;
        for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
            if ("上海".equals(cityList.getAdapter().getItem(i))) {
                shanghai = i;
            }
        }
        shadowOf(cityList).performItemClick(shanghai);
        assertTrue(cities.isFinishing());
        // The city screen has finished with its result, and handing the result back reloads the
        // list.
        returnResult(screen, request, cities);

        assertEquals("上海", ((TextView) screen.findViewById(R.id.header_city_name)).getText().toString());
        // Only one merchant is listed in 上海.
        assertEquals(Arrays.asList("弄堂生煎"), names(screen));

        choose(screen, R.id.category_bar, "中餐");
        // With no 中餐 merchant in 上海, the list is hidden and the empty message is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.merchant_list).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_text).getVisibility());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("附近暂无早餐商家"));
    }
}
