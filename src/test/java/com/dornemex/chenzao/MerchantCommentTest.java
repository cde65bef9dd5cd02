/*
 * Covers a merchant's comments from both ends: the screens, reached through the list or launched
 * with a MerchantId extra, and the backend's comments and merchants tables they change. Writing
 * goes through AddCommentActivity, whose result is handed back to the list by returnResult.
 * Comments can also be posted straight to the API to fill pages. A signed-in user is needed,
 * because the stored comment carries that user's id.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.bean.CommentItem;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

/** A merchant's comments (CommentListActivity, AddCommentActivity): list, write, like. */
public class MerchantCommentTest extends MerchantBase {

    @Test
    public void writeACommentSeeItListedWithAuthorAndTimeAndLikeIt() {
        // signIn returns the user's id, which the stored comment must carry.
        String uid = signIn("13800000001");
        MerchantActivity list = openList();
        shadowOf(list(list, R.id.merchant_list)).performItemClick(0);
        MerchantDetailActivity detail = follow(list, MerchantDetailActivity.class);
        click(detail.findViewById(R.id.comment_button));
        CommentListActivity screen = follow(detail, CommentListActivity.class);
        // A merchant with no comments shows the 暂无评论 line.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("暂无评论"));

        click(screen.findViewById(R.id.confirmButton));
        // Peeked so follow can still open the writer; kept to hand its result back later.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        AddCommentActivity write = follow(screen, AddCommentActivity.class);
        // Submitting with no score and no text is refused: a toast shows, the screen stays and
        // nothing is stored.
        click(write.findViewById(R.id.right_img));
        assertEquals("请多留下点痕迹吧", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertTrue(BackendServer.table("comments").isEmpty());

        // The fifth tag sets a score of 5.
        click(write.findViewById(R.id.tag_five));
        ((EditText) write.findViewById(R.id.comment_input)).setText("粥很香");
        click(write.findViewById(R.id.right_img));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        JsonObject kept = BackendServer.table("comments").get(0);
        // 3761 is the first merchant in openList's order, the one tapped above.
        assertEquals("3761", kept.get("mid").getAsString());
        assertEquals(uid, kept.get("uid").getAsString());
        assertEquals("粥很香", kept.get("content").getAsString());
        assertEquals(5, kept.get("score").getAsInt());
        JsonObject merchant = null;
        for (JsonObject m : BackendServer.table("merchants")) {
            if (m.get("id").getAsString().equals("3761")) {
                merchant = m;
            }
        }
        // The merchant's own row is updated too: one comment, and a score of 5, equal to the
        // single comment's score.
        assertEquals("1", merchant.get("comments").getAsString());
        assertEquals(5, merchant.get("score").getAsInt());

        returnResult(screen, request, write);
        ListView rows = list(screen, R.id.listView);
        shadowOf(rows).populateItems();
        View row = rows.getChildAt(0);
        // Row texts in order: author (the phone number signed in with), likes, content and
        // relative time.
        assertEquals(Arrays.asList("13800000001", "0", "粥很香", "片刻之前"), texts(row));

        click(row.findViewById(R.id.comment_like_text));
        // A like raises the count in the row and the comment's good field together, from 0 to 1.
        assertEquals(Arrays.asList("13800000001", "1", "粥很香", "片刻之前"), texts(row));
        assertEquals("1", BackendServer.table("comments").get(0).get("good").getAsString());
    }

    @Test
    public void elevenCommentsAreTwoPagesAndTheLoadingRowFetchesTheSecond() {
        String uid = signIn("13800000011");
        for (int i = 1; i <= 11; i++) {
            // The eleven comments go straight to the API, not through the writer screen.
            assertNotNull(Common.post(ChenzaoApi.MERCHANTCOMMENT, Map.of("mid", "3761", "uid", uid,
                    "content", "第" + i + "条", "score", "4"), app()));
        }
        CommentListActivity screen = launch(CommentListActivity.class,
                new Intent(app(), CommentListActivity.class).putExtra("MerchantId", "3761"));
        ListView rows = list(screen, R.id.listView);
        assertEquals(11, rows.getAdapter().getCount());
        // Ten comments fill the first page, and the eleventh item is the loading row, with a null
        // id.
        assertNull(((CommentItem) rows.getAdapter().getItem(10)).id);

        scrollToEnd(rows);
        assertEquals(11, rows.getAdapter().getCount());
        // After loading, the count stays 11: the loading row gives way to the last comment with no
        // new loading row after it. That comment is 第1条, so the list runs newest first, 第11条 at
        // the top.
        assertEquals("第1条", ((CommentItem) rows.getAdapter().getItem(10)).content);
    }
}
