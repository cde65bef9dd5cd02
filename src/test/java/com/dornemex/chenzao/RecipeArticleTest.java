/*
 * Runs the health-article tab against the backend. It checks the first page of ten plus a
 * placeholder row and loads the second page by scrolling. It opens an article as a fragment,
 * toggles its favourite in the ACache store, and shares it through a chooser intent. The fragment
 * is found by its tag after the item click. The cache is read again after each toggle, because the
 * stored object is checked rather than the screen.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.CollectionBean;
import com.dornemex.bean.YangshengItem;
import com.dornemex.util.ACache;

import org.junit.Test;

/** Health articles: the list on the second tab with its next page, an article, its favourite and share. */
public class RecipeArticleTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void articlesPageOnAndAnArticleIsFavouritedAndShared() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_btn_bottom_yangsheng));
        ListView list = (ListView) main.findViewById(R.id.yangsheng_list);
        // Ten articles plus the placeholder item, which is marked by its null id.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("春季早餐宜清淡", ((YangshengItem) list.getAdapter().getItem(0)).title);
        assertNull(((YangshengItem) list.getAdapter().getItem(10)).id);

        // Reaching the add-more row brings the second and last page.
        list.setSelection(10);
        settle();
        // After the load there are twelve items, and index 11 holds a real article.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("早餐吃什么才健康", ((YangshengItem) list.getAdapter().getItem(11)).title);

        // A null view is passed, and position and id 0 pick the first article.
        list.performItemClick(null, 0, 0);
        settle();
        Fragment article = MainActivity.fragmentManagerOf(main).findFragmentByTag("yangsheng_detail");
        View page = article.getView();
        assertEquals("春季早餐宜清淡", text(page, R.id.news_title));
        assertEquals("养生堂", text(page, R.id.news_author));
        assertEquals("多吃时令蔬菜，少吃油腻食物，可以喝些小米粥、山药粥。", text(page, R.id.news_content));

        // The first tap adds the article, id 12, to the cached favourites. The second tap removes
        // it, leaving the list empty but present.
        click(page.findViewById(R.id.title_right_ibtn));
        CollectionBean kept = (CollectionBean) ACache.get(app()).getAsObject("collection_bean");
        assertEquals("12", kept.collectionYangshengs.get(0).id);
        assertEquals("春季早餐宜清淡", kept.collectionYangshengs.get(0).title);
        click(page.findViewById(R.id.title_right_ibtn));
        kept = (CollectionBean) ACache.get(app()).getAsObject("collection_bean");
        assertEquals(0, kept.collectionYangshengs.size());

        click(page.findViewById(R.id.news_detail_share));
        // Sharing starts a chooser that wraps a send intent. The intent's text is the title, a
        // newline and a short text that differs from the body shown on the page.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("春季早餐宜清淡\n春天饮食以清淡为主。", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
