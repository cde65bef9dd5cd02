/*
 * Checks the morning page that follows the alarm, opened here through the setting page's preview
 * button instead of a real ring. The page is built from the stored birthday, which picks the
 * horoscope sign in the loaded URL, from the backend's jokes and news tables, and from its music
 * table, whose rows song matches against the player's data source. The last test turns off each
 * switch on the setting page and expects every section hidden and no player.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The morning page after the alarm: horoscope, jokes, news and music, each behind its switch. */
public class AlarmMorningTest extends AlarmBase {

    /** The setting page's 预览 button. */
    static AlarmActivity preview(MainActivity main) {
        click(page(main, "alarmsetting").findViewById(R.id.preview_textview));
        // follow returns the activity that the click started.
        return follow(main, AlarmActivity.class);
    }

    static String song(MediaPlayer player) {
        // song matches a player to a music row by comparing its data source with the one built
        // from each row's url; it returns null when no row matches, so asserting a name also
        // checks the source.
        List<JsonObject> music = BackendServer.table("music");
        for (JsonObject m : music) {
            String url = m.get("url").getAsString();
            if (shadowOf(player).getDataSource().equals(DataSource.toDataSource(app(), Uri.parse(url)))) {
                return m.get("name").getAsString();
            }
        }
        return null;
    }

    @Test
    public void showsHoroscopeJokesNewsAndMusic() {
        // 15 April falls in 白羊座, which becomes the last path segment of the loaded URL.
        SharedPreferenceUtil.putInfoString(app(), "user_birthday", "19900415");
        AlarmActivity morning = preview(openSettings());

        WebView sign = (WebView) morning.findViewById(R.id.sign_wv);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals("http://www.morningmeal.example/Alert/sign/s/白羊座", shadowOf(sign).getLastLoadedUrl());

        ViewPager jokes = (ViewPager) morning.findViewById(R.id.alarm_jokes_vp);
        assertEquals(5, jokes.getAdapter().getCount());
        List<String> seeded = new ArrayList<String>();
        for (JsonObject j : BackendServer.table("jokes")) {
            seeded.add(j.get("content").getAsString());
        }
        // Only membership is checked: the first page must hold one of the seeded jokes, in
        // whatever order the pager got them.
        assertTrue(seeded.contains(((TextView) jokes.getChildAt(0)).getText().toString()));

        // A news row opens its article in a dialog.
        ListView news = (ListView) morning.findViewById(R.id.alarm_news_lv);
        assertTrue(news.getAdapter().getCount() > 0);
        // The row is built straight from the adapter, and the same view is passed to the click.
        View row = news.getAdapter().getView(0, null, news);
        String title = ((TextView) row.findViewById(R.id.alarm_news_title)).getText().toString();
        news.performItemClick(row, 0, 0);
        // The article dialog takes the clicked row's title as its own title.
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Music: the first song plays; pause, next and previous.
        MediaPlayer player = AlarmActivity.getMediaPlayer(morning);
        assertTrue(player.isPlaying());
        assertEquals("清晨", song(player));
        // The same button toggles pause and play, so two clicks leave it playing.
        click(morning.findViewById(R.id.alarm_auto_music_img));
        assertFalse(player.isPlaying());
        click(morning.findViewById(R.id.alarm_auto_music_img));
        assertTrue(player.isPlaying());
        click(morning.findViewById(R.id.alarm_next_img));
        // The player is fetched again after each change instead of reusing player.
        assertEquals("阳光", song(AlarmActivity.getMediaPlayer(morning)));
        assertTrue(AlarmActivity.getMediaPlayer(morning).isPlaying());
        click(morning.findViewById(R.id.alarm_previous_img));
        // Two steps back from 阳光 must end on 鸟鸣.
        click(morning.findViewById(R.id.alarm_previous_img));
        assertEquals("鸟鸣", song(AlarmActivity.getMediaPlayer(morning)));
    }

    @Test
    public void theHoroscopeNeedsABirthdayAndFollowsItsDate() {
        // Runs at whatever time the clock holds, with no birthday stored.
        MainActivity main = openSettings();
        // no birthday stored: the page opens without the horoscope
        assertEquals(View.GONE, preview(main).findViewById(R.id.sign_wv).getVisibility());
        // 白羊座 starts on 21 March: the 15th is still 双鱼座
        SharedPreferenceUtil.putInfoString(app(), "user_birthday", "19900315");
        // Opening preview again from the same setting page rebuilds the morning page with the new
        // birthday.
        WebView sign = (WebView) preview(main).findViewById(R.id.sign_wv);
        assertEquals("http://www.morningmeal.example/Alert/sign/s/双鱼座", shadowOf(sign).getLastLoadedUrl());
    }

    @Test
    public void switchedOffPartsAreHidden() {
        MainActivity main = openSettings();
        View settings = page(main, "alarmsetting");
        // Each click turns off a switch that is on by default.
        click(settings.findViewById(R.id.alarm_setting_constellation_enabled));
        click(settings.findViewById(R.id.alarm_setting_jokes_enabled));
        click(settings.findViewById(R.id.alarm_setting_news_enabled));
        click(settings.findViewById(R.id.alarm_setting_music_enabled));
        // No birthday is needed once the horoscope is off.
        AlarmActivity morning = preview(main);
        for (int id : new int[] { R.id.sign_wv, R.id.alarm_jokes_ll, R.id.alarm_news_ll, R.id.alarm_music_rl }) {
            assertEquals(View.GONE, morning.findViewById(id).getVisibility());
        }
        // With music off the page never creates a player.
        assertNull(AlarmActivity.getMediaPlayer(morning));
    }
}
