/*
 * Tests RecipeActivity, opened from the home tile. Its four category pages (China, West, Special,
 * Invention) are reached through RecipeActivity's static accessors, and the tests read the rows of
 * each page's MultiColumnListView. Between them the tests cover tab switching and tab colours,
 * paging through the add-more row until the last page, and caching of first pages. On a later
 * visit the first pages are shown from ACache while the next pages still come from BackendServer.
 * The expected names and counts depend on the stub's recipes table, which the last test changes in
 * place.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornemex.bean.RecipeItem;
import com.dornemex.bean.RecipeResp;
import com.dornemex.util.ACache;
import com.google.gson.JsonObject;
import com.huewu.pla.lib.MultiColumnListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Recipes by category: the four tabs of RecipeActivity, their lists, paging and cached first pages. */
public class RecipeListTest extends AppTest {

    /**
     * Each call launches a new MainActivity and so a new RecipeActivity, which has to load or
     * restore its pages again.
     */
    private static RecipeActivity openFromHome() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.chufangLayout));
        return follow(main, RecipeActivity.class);
    }

    /**
     * The China page's list has the id recipe_home_list, the same id RecipeDetailTest uses. A page
     * without that id is searched for R.id.list instead.
     */
    private static MultiColumnListView list(View page) {
        return (MultiColumnListView) (page.findViewById(R.id.recipe_home_list) != null
                ? page.findViewById(R.id.recipe_home_list) : page.findViewById(R.id.list));
    }

    /** Scrolls the list down until every item of its adapter has a view. */
    private static MultiColumnListView scrollToEnd(MultiColumnListView list) {
        // The loop stops once every adapter item has a view. If scrolling reaches the add-more row
        // and a further page arrives, getCount grows and the loop goes on. The 30-round cap ends a
        // list that never fills up instead of hanging the test.
        for (int i = 0; i < 30 && list.getItemViewCount() < list.getCount(); i++) {
            list.fullScroll(View.FOCUS_DOWN);
            settle();
        }
        return list;
    }

    /** The recipe names the list shows, "+" for the add-more row. */
    private static List<String> names(MultiColumnListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getItemViewCount(); i++) {
            // The add-more row is found by its visible recipe_item_loading view rather than by its
            // position. That keeps the check right however many pages have loaded.
            View item = list.getItemView(i);
            out.add(item.findViewById(R.id.recipe_item_loading).getVisibility() == View.VISIBLE ? "+"
                    : ((TextView) item.findViewById(R.id.recipe_item_name)).getText().toString());
        }
        return out;
    }

    /**
     * The pages are in tab order, index 0 to 3, matching the tab id arrays in the tests below.
     */
    private static List<View> pages(RecipeActivity a) {
        return Arrays.asList(RecipeActivity.getChinaPage(a), RecipeActivity.getWestPage(a),
                RecipeActivity.getSpecialPage(a), RecipeActivity.getInventionPage(a));
    }

    @Test
    public void homeTileShowsTheFourListsAndATapOpensTheRecipe() {
        RecipeActivity recipes = openFromHome();
        assertEquals("营养食谱", ((TextView) recipes.findViewById(R.id.top_title)).getText().toString());
        int[] tabs = {R.id.chinatab_txt, R.id.westtab_txt, R.id.specialtab_txt, R.id.inventiontab_txt};
        List<List<String>> shown = new ArrayList<List<String>>();
        for (int i = 0; i < 4; i++) {
            // A tab click must move the ViewPager to the same index. Each list is scrolled to its
            // end before its names are read.
            click(recipes.findViewById(tabs[i]));
            assertEquals(i, RecipeActivity.getViewPager(recipes).getCurrentItem());
            shown.add(names(scrollToEnd(list(pages(recipes).get(i)))));
        }
        // Only the first three China names are checked because that list spans more than one page.
        // The other three categories fit on one page, so their whole lists, with no "+" row, are
        // compared.
        assertEquals(Arrays.asList("小米粥", "皮蛋瘦肉粥", "豆浆油条"), shown.get(0).subList(0, 3));
        assertEquals(Arrays.asList("火腿三明治", "法式吐司", "燕麦牛奶杯"), shown.get(1));
        assertEquals(Arrays.asList("煎饼果子", "豆腐脑", "肠粉"), shown.get(2));
        assertEquals(Arrays.asList("牛油果吐司", "香蕉松饼", "紫薯燕麦球"), shown.get(3));

        // Item 1 of the Special page is 豆腐脑, so the started intent must carry its id, "17".
        click(list(pages(recipes).get(2)).getItemView(1));
        Intent next = shadowOf(recipes).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("recipe_id"));
    }

    @Test
    public void selectedTabTextTakesTheSelectedColourAndTheOthersTheNormalOne() {
        RecipeActivity recipes = openFromHome();
        int selected = recipes.getResources().getColor(R.color.tab_text_selected);
        int normal = recipes.getResources().getColor(R.color.tab_text_normal);
        // If the two colours were equal, the loop below would pass without telling the tabs apart.
        assertTrue(selected != normal);
        int[] tabs = {R.id.chinatab_txt, R.id.westtab_txt, R.id.specialtab_txt, R.id.inventiontab_txt};
        // The tabs are picked out of order, so each pass also proves that the previously picked
        // tab went back to the normal colour.
        for (int pick : new int[] {3, 1, 2, 0}) {
            click(recipes.findViewById(tabs[pick]));
            for (int i = 0; i < 4; i++) {
                assertEquals("tab " + i + " after picking " + pick, i == pick ? selected : normal,
                        ((TextView) recipes.findViewById(tabs[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void reachingTheAddMoreRowLoadsTheNextPageUntilTheLast() {
        RecipeActivity recipes = openFromHome();
        MultiColumnListView china = list(RecipeActivity.getChinaPage(recipes));
        // The count of 11 is the first page's 10 rows (BackendServer.PAGE) plus one add-more item.
        // That extra item's RecipeItem has a null id.
        assertEquals(11, china.getCount());
        assertNull(((RecipeItem) china.getAdapter().getItem(10)).id);

        // After scrolling, 12 names and no "+" remain: 10 from page one and 2 from page two. Being
        // the last page, page two adds no further add-more row.
        List<String> names = names(scrollToEnd(china));
        assertEquals(Arrays.asList("小米粥", "皮蛋瘦肉粥", "豆浆油条", "葱油饼", "鸡蛋灌饼", "韭菜盒子",
                "南瓜粥", "紫薯馒头", "鲜肉包子", "鸡蛋羹", "煎饺", "八宝粥"), names);
        // A single page gets no add-more row.
        assertEquals(3, list(RecipeActivity.getWestPage(recipes)).getCount());
    }

    @Test
    public void firstPagesAreCachedAndShownFirstNextTime() {
        // Opening RecipeActivity once stores each tab's first page under these keys, used exactly
        // as spelled. China stores its full page of 10 rows; the other tabs store their whole list
        // of 3.
        openFromHome();
        String[] keys = {"RecipeResp", "reciperesp_west", "reciperesp_special", "reciperesp_invetion"};
        int[] sizes = {10, 3, 3, 3};
        for (int i = 0; i < 4; i++) {
            assertEquals(keys[i], sizes[i], ((RecipeResp) ACache.get(app()).getAsObject(keys[i])).lists.size());
        }
        // Every name in the server's live table gets the 新 prefix. Any row read from the server
        // after this point can then be told apart from a cached one.
        for (JsonObject row : BackendServer.table("recipes")) {
            row.addProperty("name", "新" + row.get("name").getAsString());
        }

        RecipeActivity again = openFromHome();
        // Read straight after opening, the first rows still carry the old names, so they came from
        // the cache.
        assertEquals("小米粥", names(list(RecipeActivity.getChinaPage(again))).get(0));
        assertEquals("火腿三明治", names(list(RecipeActivity.getWestPage(again))).get(0));
        assertEquals("煎饼果子", names(list(RecipeActivity.getSpecialPage(again))).get(0));
        assertEquals("牛油果吐司", names(list(RecipeActivity.getInventionPage(again))).get(0));
        // Later pages still come from the server.
        List<String> china = names(scrollToEnd(list(RecipeActivity.getChinaPage(again))));
        // Positions 10 and 11 are the second China page, fetched after the rename, so they carry
        // the prefix.
        assertEquals(Arrays.asList("新煎饺", "新八宝粥"), china.subList(10, 12));
    }
}
