/*
 * Drives RecipeDetailActivity against the backend stub and checks what it shows and how its
 * favourite button behaves. The screen is reached two ways: by tapping a recipe in
 * RecipeActivity's China list, or by launching it directly with a "recipe_id" extra. The test
 * reads the texts and lists on screen and waits for the picture to load. It then toggles the
 * favourite and checks two things: the CollectionBean that ACache holds under "collection_bean",
 * and the drawable resource on the button. The second test depends on that cached bean being
 * shared by every screen, so a later launch for the same id starts in the favourited state.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.CollectionBean;
import com.dornemex.bean.CollectionRecipe;
import com.dornemex.util.ACache;
import com.huewu.pla.lib.MultiColumnListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A recipe (RecipeDetailActivity): picture, nutrition, ingredients and steps; favourite and take back. */
public class RecipeDetailTest extends AppTest {

    /**
     * Skips the list and starts the screen straight from an explicit intent. The id goes in the
     * "recipe_id" string extra, the same key RecipeListTest finds on the intent a list tap sends.
     */
    private static RecipeDetailActivity open(String id) {
        Intent intent = new Intent(app(), RecipeDetailActivity.class);
        intent.putExtra("recipe_id", id);
        return launch(RecipeDetailActivity.class, intent);
    }

    /**
     * Casts without a check: an id that is missing or not a TextView fails the test with an
     * exception rather than an assertion message.
     */
    private static String text(RecipeDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits (on the main looper) until the image view shows the server's 160x120 picture. */
    static boolean showsPicture(ImageView view) {
        // The limit is 20 seconds of wall-clock time, not looper time, because the picture arrives
        // over HTTP on another thread. Each round first runs the queued main-looper work, so a
        // finished download can set the drawable. Only the width is compared: 160 is what
        // BackendServer.file produces for /res/ image paths, which tells the loaded picture apart
        // from whatever the view held before. Running out of time returns false, which fails the
        // assertTrue.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 160) {
                return true;
            }
            settle();
        }
        return false;
    }

    /**
     * Joins id and title as "id title" for each favourite recipe in stored order, so one list
     * equality checks which recipes were kept, their names and their order.
     */
    private static List<String> favourites() {
        CollectionBean bean = (CollectionBean) ACache.get(app()).getAsObject("collection_bean");
        List<String> ids = new ArrayList<String>();
        for (CollectionRecipe r : bean.collectionRecipes) {
            ids.add(r.id + " " + r.title);
        }
        return ids;
    }

    /**
     * Robolectric's shadow reports the resource the drawable was inflated from. That lets the test
     * tell ic_like_normal from ic_like_normal_pressed without comparing pixels.
     */
    private static int icon(RecipeDetailActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.favorite_button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recipeShowsItsDetailAndIsFavouritedAndTakenBack() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.chufangLayout));
        RecipeActivity recipes = follow(main, RecipeActivity.class);
        MultiColumnListView china = (MultiColumnListView) RecipeActivity.getChinaPage(recipes)
                .findViewById(R.id.recipe_home_list);
        // Item 1 is the second row of the first page, 皮蛋瘦肉粥; the favourites check below shows it
        // has id 2.
        click(china.getItemView(1));
        RecipeDetailActivity detail = follow(recipes, RecipeDetailActivity.class);

        assertEquals("皮蛋瘦肉粥", text(detail, R.id.topic_title));
        // The tag only has to start with the calorie text. Passing the full tag as the message
        // means a failure shows what was really there.
        assertTrue(text(detail, R.id.tag), text(detail, R.id.tag).startsWith("热量180千卡"));
        assertEquals("咸香顺滑的广式粥", text(detail, R.id.summary_text_view));
        assertEquals("食材（3种）", text(detail, R.id.ingredient_count));
        // The ingredient rows come out flattened, three texts per ingredient in order: name,
        // amount, calories.
        assertEquals(Arrays.asList("大米", "60克", "210千卡", "皮蛋", "50克", "85千卡", "猪瘦肉", "40克", "57千卡"),
                texts(detail.findViewById(R.id.ingredients_list)));
        assertEquals("做法（3步）", text(detail, R.id.step_count));
        List<String> steps = texts(detail.findViewById(R.id.method_list));
        // containsAll is used rather than equality, so only the numbers and texts of steps 1 and 3
        // are required, whatever else the rows hold.
        assertTrue(steps.toString(), steps.containsAll(Arrays.asList("1", "大米加水熬成粥底。",
                "3", "下肉丝和皮蛋煮五分钟，加盐调味。")));
        assertTrue(showsPicture((ImageView) detail.findViewById(R.id.recipe_image)));

        assertEquals(R.drawable.ic_like_normal, icon(detail));
        // The first click adds recipe 2 to the cached bean and switches the button to the pressed
        // icon; the second click below undoes both.
        click(detail.findViewById(R.id.favorite_button));
        assertEquals(Arrays.asList("2 皮蛋瘦肉粥"), favourites());
        assertEquals(R.drawable.ic_like_normal_pressed, icon(detail));
        click(detail.findViewById(R.id.favorite_button));
        // The bean stays in the cache after the removal; it just holds no recipes, so favourites()
        // returns an empty list rather than failing.
        assertEquals(Arrays.asList(), favourites());
        assertEquals(R.drawable.ic_like_normal, icon(detail));
    }

    @Test
    public void favouriteIsKeptAcrossScreensAndTakenBackOnALaterVisit() {
        // Two separate screens, for recipes in different categories, each add one favourite. They
        // are kept in click order, 1 before 13.
        click(open("1").findViewById(R.id.favorite_button));
        click(open("13").findViewById(R.id.favorite_button));
        assertEquals(Arrays.asList("1 小米粥", "13 火腿三明治"), favourites());

        // A fresh screen for id 1 must read its state from the cache, so it opens already showing
        // the pressed icon.
        RecipeDetailActivity again = open("1");
        assertEquals(R.drawable.ic_like_normal_pressed, icon(again));
        click(again.findViewById(R.id.favorite_button));
        assertEquals(Arrays.asList("13 火腿三明治"), favourites());
        assertEquals(R.drawable.ic_like_normal, icon(again));
        // A third launch proves the removal was stored, not just shown on the open screen.
        assertEquals(R.drawable.ic_like_normal, icon(open("1")));
    }
}
