/*
 * Checks the favourites page that MyCollectionFragment shows under the my-center tab. Recipe
 * favourites are made through the UI, with the favourite button on RecipeDetailActivity. Article
 * favourites are written straight into the CollectionBean cached under "collection_bean". A new
 * MainActivity is then launched so the page reads that state. The test follows taps from both
 * lists: a recipe starts RecipeDetailActivity, and an article opens the "yangsheng_detail"
 * fragment. It also checks that the two tabs swap list_mymenu and mymenus, and that collect_empty
 * tracks whichever tab is selected.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.CollectionBean;
import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.chenzao.fragment.MyCollectionFragment;
import com.dornemex.util.ACache;
import com.huewu.pla.lib.MultiColumnListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Favourites (MyCollectionFragment from my center): the recipe and article tabs and the empty message. */
public class RecipeFavouritesTest extends AppTest {

    /**
     * Needs a launched MainActivity. It taps the bottom my-center button, then the collection
     * entry, and finds the fragment by its "mycollection" tag. A missing fragment fails with a
     * NullPointerException on the class check. The caller gets the fragment's root view, and all
     * later lookups run on that one view.
     */
    private static View openFavourites(MainActivity main) {
        click(main.findViewById(R.id.layout_btn_bottom_mycenter));
        click(main.findViewById(R.id.mime_collection));
        Fragment favourites = MainActivity.fragmentManagerOf(main).findFragmentByTag("mycollection");
        assertEquals(MyCollectionFragment.class, favourites.getClass());
        return favourites.getView();
    }

    @Test
    public void favouriteRecipesAndArticlesOpenTheirItems() {
        Intent intent = new Intent(app(), RecipeDetailActivity.class).putExtra("recipe_id", "13");
        // Favouriting through the screen makes sure a bean is cached, so the next line has one to
        // read and extend.
        click(launch(RecipeDetailActivity.class, intent).findViewById(R.id.favorite_button));
        CollectionBean bean = (CollectionBean) ACache.get(app()).getAsObject("collection_bean");
        CollectionYangsheng article = new CollectionYangsheng();
        article.id = "11";
        article.title = "孩子的早餐怎么搭配";
        // A modifiable ArrayList replaces the fixed-size singleton list, so the single article can
        // be taken out again later in this test. The bean is then stored back under the same key.
        bean.collectionYangshengs = new ArrayList<CollectionYangsheng>(Collections.singletonList(article));
        ACache.get(app()).put("collection_bean", bean);

        // The fresh activity builds the page after the cache was edited, so it sees both
        // favourites.
        MainActivity main = launch(MainActivity.class);
        View page = openFavourites(main);
        assertEquals(View.GONE, page.findViewById(R.id.collect_empty).getVisibility());
        MultiColumnListView recipes = (MultiColumnListView) page.findViewById(R.id.list_mymenu);
        assertEquals(Arrays.asList("火腿三明治"), texts(recipes));
        // The fragment starts the detail from MainActivity, so the intent is read from main's
        // shadow. It must carry recipe 13 as its "recipe_id".
        click(recipes.getItemView(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("recipe_id"));

        click(page.findViewById(R.id.collection_yangsheng_tab));
        assertEquals(View.GONE, recipes.getVisibility());
        ListView articles = (ListView) page.findViewById(R.id.mymenus);
        assertEquals(Arrays.asList("孩子的早餐怎么搭配"), texts(articles));
        // A null view and id 0 are enough here, since only the position is checked to pick the
        // first article.
        articles.performItemClick(null, 0, 0);
        settle();
        View detail = MainActivity.fragmentManagerOf(main).findFragmentByTag("yangsheng_detail").getView();
        assertEquals("孩子的早餐怎么搭配", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());

        // taken out of the favourites in its detail, then back: the article tab shows it is empty
        click(detail.findViewById(R.id.title_right_ibtn));
        // Back lands on the same page view held from before. The assertions below expect that page
        // to update itself: the empty message shows and the article list hides, now that the one
        // article is gone.
        click(detail.findViewById(R.id.title_back_ibtn));
        assertEquals(View.VISIBLE, page.findViewById(R.id.collect_empty).getVisibility());
        assertEquals(View.GONE, articles.getVisibility());
    }

    @Test
    public void emptyMessageShowsWhereThereAreNoFavourites() {
        // Nothing has been favourited in this test yet, so the recipe tab starts with the empty
        // message and no list.
        View page = openFavourites(launch(MainActivity.class));
        TextView empty = (TextView) page.findViewById(R.id.collect_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有收藏", empty.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.list_mymenu).getVisibility());

        // A favourite recipe but no article: only the article tab is empty.
        Intent intent = new Intent(app(), RecipeDetailActivity.class).putExtra("recipe_id", "13");
        click(launch(RecipeDetailActivity.class, intent).findViewById(R.id.favorite_button));
        // The page and empty are fetched again because the earlier views belong to the first
        // MainActivity, which was built before the favourite existed.
        page = openFavourites(launch(MainActivity.class));
        empty = (TextView) page.findViewById(R.id.collect_empty);
        assertEquals(View.GONE, empty.getVisibility());
        // The empty message follows the selected tab: shown on the article tab, which has nothing,
        // and hidden again once the recipe tab with its one item is back.
        click(page.findViewById(R.id.collection_yangsheng_tab));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mymenus).getVisibility());
        click(page.findViewById(R.id.collection_recipe_tab));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.list_mymenu).getVisibility());
    }
}
