/*
 * Drives MainActivity and its home fragment through Robolectric and checks the results against the
 * test backend's tables. Tabs are told apart by fragment tag ("home", "yangsheng", "alarm",
 * "mycenter", "healthplan") and by the bottom button's selected state. Screens a tap opens are
 * read from the shadow's queue of started intents. Some tests edit BackendServer rows or the app
 * object's city before launching, so the screen is built from those values. Image checks poll the
 * image loader's memory cache and compare it with the view's drawable.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** The main screen's tabs and new-articles check, the home dashboard and its tiles, the city list. */
public class LaunchHomeTest extends AppTest {

    private static boolean shows(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    private static void back(MainActivity main) {
        // Only a key-down event is sent, with no matching key-up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static void assertStarted(MainActivity main, Class<?> screen) {
        // Takes the intent off the queue, so successive calls check successive starts; with
        // nothing started, next is null and the line throws NullPointerException instead of
        // failing the assert.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragmentsAndBackKeepsHome() {
        MainActivity main = launch(MainActivity.class);
        assertTrue(shows(main, "home"));
        assertTrue(main.findViewById(R.id.layout_btn_bottom_home).isSelected());

        String[] tags = {"yangsheng", "alarm", "mycenter"};
        int[] tabs = {R.id.layout_btn_bottom_yangsheng, R.id.layout_btn_bottom_cheerlf, R.id.layout_btn_bottom_mycenter};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertTrue(tags[i], shows(main, tags[i]));
            assertFalse(shows(main, "home"));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // The count is 2 on every pass, so switching from one tab to another replaces the top
            // entry instead of growing the stack.
            assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        }
        // Back from any tab comes down to home; back on home closes the screen.
        back(main);
        assertTrue(shows(main, "home"));
        assertTrue(main.findViewById(R.id.layout_btn_bottom_home).isSelected());
        click(main.findViewById(R.id.layout_btn_bottom_cheerlf));
        back(main);
        assertTrue(shows(main, "home"));
        click(main.findViewById(R.id.layout_btn_bottom_yangsheng));
        click(main.findViewById(R.id.layout_btn_bottom_home));
        assertTrue(shows(main, "home"));
        // Reaching home by its tab, not by back, leaves the screen open.
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newArticlesMarkTheHealthTabUntilVisited() {
        MainActivity main = launch(MainActivity.class);
        View mark = main.findViewById(R.id.yangsheng_icon_flag);
        // The mark shows on launch, before any visit has been recorded.
        assertEquals(View.VISIBLE, mark.getVisibility());

        click(main.findViewById(R.id.layout_btn_bottom_yangsheng));
        assertEquals(View.GONE, mark.getVisibility());
        // The visit is kept as a non-empty "old_time" preference, which the next launch weighs the
        // articles against.
        assertFalse(SharedPreferenceUtil.getInfoString(app(), "old_time").isEmpty());

        // No article is newer than the visit.
        MainActivity next = launch(MainActivity.class);
        assertEquals(View.GONE, next.findViewById(R.id.yangsheng_icon_flag).getVisibility());
    }

    @Test
    public void homeShowsWeatherPmPicksAndBannerOfTheAppsCity() {
        UILApplication uil = (UILApplication) app();
        // Set on the app object before launch; the home fragment takes its city name and number
        // from these fields when it is built.
        uil.cityName = "上海";
        uil.cityNumber = "101020100";
        MainActivity main = launch(MainActivity.class);

        // The home fragment is found by tag and its view read directly, without switching tabs.
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        assertEquals("上海", text(home, R.id.cityText));
        assertEquals("27℃", text(home, R.id.temperatureText));
        assertEquals("东南风2级", text(home, R.id.windText));
        assertEquals("适宜", text(home, R.id.tipText));
        // The PM2.5 request names Beijing (85).
        assertEquals("PM2.5 85 轻度污染", text(home, R.id.airQualityText));
        // The focus banner and the first selected recipe show their pictures.
        assertShowsImage((ImageView) home.findViewById(R.id.bannerImage),
                "http://www.api-server.example/res/focus/1.png");
        assertShowsImage((ImageView) home.findViewById(R.id.menuImage),
                "http://www.api-server.example/res/recipes/1.png");

        // a city the backend has no weather for: home opens without it
        uil.cityName = "杭州";
        uil.cityNumber = "101210101";
        // A fresh launch reads the new city; only the air line is checked, and it reads the same
        // as before.
        home = launch(MainActivity.class).getSupportFragmentManager().findFragmentByTag("home").getView();
        assertEquals("PM2.5 85 轻度污染", text(home, R.id.airQualityText));
    }

    @Test
    public void homeTilesOpenTheScreensTheyName() {
        MainActivity main = launch(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();

        // Two tiles lead to the same RecipeActivity; each assertStarted consumes one intent, so
        // both starts are checked.
        click(home.findViewById(R.id.chufangLayout));
        assertStarted(main, RecipeActivity.class);
        click(home.findViewById(R.id.topMenuLayout));
        assertStarted(main, RecipeActivity.class);
        click(home.findViewById(R.id.bianminLayout));
        Intent merchants = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchantActivity.class.getName(), merchants.getComponent().getClassName());
        // The merchant list is opened with an empty, not absent, paizi_id extra.
        assertEquals("", merchants.getStringExtra("paizi_id"));
        click(home.findViewById(R.id.tuijianLayout));
        Intent breakfast = shadowOf(main).getNextStartedActivity();
        assertEquals(BreakfastDetailActivity.class.getName(), breakfast.getComponent().getClassName());
        // The recommended breakfast is passed whole as a serializable BreakfastItem, here the
        // backend's item 412.
        BreakfastItem item = (BreakfastItem) breakfast.getSerializableExtra("breakfastItem");
        assertEquals("412", item.id);
        assertEquals("杂粮粥+奶黄包(2个)", item.name);
        click(home.findViewById(R.id.menuImage));
        Intent recipe = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), recipe.getComponent().getClassName());
        // The recipe id matches the picture shown on the same view, res/recipes/1.png.
        assertEquals("1", recipe.getStringExtra("recipe_id"));

        // The weather block asks again.
        JsonObject beijing = BackendServer.table("cities").get(0);
        // The edit goes straight into the backend's first city row, the one the home screen shows
        // here.
        beijing.getAsJsonObject("weather").addProperty("temp", "30");
        click(home.findViewById(R.id.weatherLayout));
        // Backend temp "30" comes out as "30℃", which only a fresh request can give, not the value
        // read at launch.
        assertEquals("30℃", text(home, R.id.temperatureText));

        // The date opens the health plan, the alarm tile the alarm; back returns home.
        click(home.findViewById(R.id.todayLayout));
        assertTrue(shows(main, "healthplan"));
        back(main);
        assertTrue(shows(main, "home"));
        click(home.findViewById(R.id.chezhanLayout));
        // The alarm tile shows the same "alarm" fragment as the bottom tab.
        assertTrue(shows(main, "alarm"));
        back(main);
        assertTrue(shows(main, "home"));
    }

    @Test
    public void cityListShowsTheCitiesAndHandsTheChoiceBack() {
        Intent toMerchants = new Intent(app(), MerchantActivity.class);
        toMerchants.putExtra("paizi_id", "");
        toMerchants.putExtra("paizi_name", "");
        MerchantActivity merchants = launch(MerchantActivity.class, toMerchants);
        click(merchants.findViewById(R.id.header_city_name));
        // Peeked, not taken, so the intent stays queued for follow; receiveResult later uses it to
        // match the pending request.
        Intent request = shadowOf(merchants).peekNextStartedActivityForResult().intent;
        CityListActivity cities = follow(merchants, CityListActivity.class);

        ListView list = (ListView) cities.findViewById(R.id.listView);
        List<String> shown = texts(list);
        // Headings and cities are mixed: position 0 is the located-city heading, 1 is 北京, 2 the
        // other-cities heading, 3 北京 again and 4 上海.
        assertEquals("[定位城市, 北京, 其他城市, 北京, 上海]", shown.toString());
        // Position 4 picks 上海.
        list.performItemClick(list.getChildAt(4), 4, 4);
        settle();
        assertTrue(cities.isFinishing());
        // The list finishes with result code 20 and the chosen name under "cityName".
        assertEquals(20, shadowOf(cities).getResultCode());
        Intent data = shadowOf(cities).getResultIntent();
        assertEquals("上海", data.getStringExtra("cityName"));

        // The result is delivered by hand, as if the city screen had returned to the merchants
        // screen.
        shadowOf(merchants).receiveResult(request, 20, data);
        settle();
        assertEquals("上海", ((TextView) merchants.findViewById(R.id.header_city_name)).getText().toString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the image of url to load, then asserts the view shows it. */
    static void assertShowsImage(ImageView view, String url) {
        // The wait is measured in wall time, up to 20 s, because the image loader works apart from
        // the scheduler clock.
        long end = System.currentTimeMillis() + 20000;
        List<Bitmap> cached = MemoryCacheUtil.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        while (!shown(view, cached) && System.currentTimeMillis() < end) {
            settle();
            // Re-read on each pass, since the loader adds the bitmap to the cache only once the
            // load completes.
            cached = MemoryCacheUtil.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        }
        assertTrue(url + " not shown", shown(view, cached));
    }

    private static boolean shown(ImageView view, List<Bitmap> cached) {
        // A placeholder or another url's bitmap fails: the drawable's bitmap must be one the cache
        // holds for this url, and an empty cache always gives false.
        return !cached.isEmpty() && view.getDrawable() instanceof BitmapDrawable
                && cached.contains(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
