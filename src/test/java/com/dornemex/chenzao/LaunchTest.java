/*
 * Walks SplashActivity through its start paths: the four-page guide on a first run, and later the
 * ad, the device report, the version check and the location fix. Each path is steered by what the
 * test sets before launch, such as the "is_first" preference, shadowed location, geocoder,
 * telephony and connectivity services, and the backend's versions and ads tables. Outcomes are
 * read from the backend tables, the app object's fields, the shown dialogs and the started
 * intents. Scheduler time is moved by advance() to reach the delayed steps.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/** The start: guide on the first run, then splash with ads, device report, update check and location. */
public class LaunchTest extends AppTest {

    /** The device stands at lat/lng, in the city the geocoder names. */
    static void locateAt(double lat, double lng, String locality) {
        // Sets both halves the app reads: a last-known GPS fix in the location manager, and a
        // geocoder answer that names the locality.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality(locality);
        // Every lookup gets this one address, whatever the coordinates.
        shadowOf(LocationClient.getGeocoder(app())).setFromLocation(Collections.singletonList(address));
    }

    /** The last alert shown that is not a loading dialog, or null. */
    static AlertDialog shownAlert() {
        AlertDialog alert = null;
        // Dialogs are walked in show order and the last match is kept, so a later alert wins over
        // an earlier one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, which is why the second test is needed.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                alert = (AlertDialog) dialog;
            }
        }
        return alert;
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() {
        SplashActivity splash = launch(SplashActivity.class);

        ViewPager pager = (ViewPager) splash.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The first-run flag is already false right after launch, before the start button is
        // tapped.
        assertEquals(false, SharedPreferenceUtil.getInfoBoolean(app(), "is_first", true));
        // Jumps without animation to the last of the four pages, where the start button is.
        pager.setCurrentItem(3, false);
        settle();
        click(pager.findViewById(R.id.start_button));
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // Closed before any fix: the lookup goes on until the first fix, then stops.
        assertTrue(splash.mLocationClient.isStarted());
        locateAt(39.9926, 116.3376, "北京市");
        // Five seconds on the scheduler clock after the fix is placed are enough for it to reach
        // the app and for the client to stop.
        advance(5000);
        assertEquals(39.9926, ((UILApplication) app()).curLat, 1e-6);
        assertFalse(splash.mLocationClient.isStarted());
    }

    @Test
    public void laterRunShowsTheAdReportsTheDeviceLocatesAndGoesOn() {
        SharedPreferenceUtil.putInfoBoolean(app(), "is_first", false);
        // This device id is what the report sends as uuid.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        locateAt(31.2304, 121.4737, "上海市");

        SplashActivity splash = launch(SplashActivity.class);

        // The ad image of /Api/ads loads into the splash.
        ImageView ad = (ImageView) splash.findViewById(R.id.ad_image);
        long end = System.currentTimeMillis() + 20000;
        // Polled in wall time, up to 20 s, since the ad comes through the image loader.
        while (ad.getDrawable() == null && System.currentTimeMillis() < end) {
            settle();
        }
        assertNotNull("ad image not shown", ad.getDrawable());
        // The device report is kept.
        List<JsonObject> devices = BackendServer.table("devices");
        assertEquals(1, devices.size());
        assertEquals("860000000000001", devices.get(0).get("uuid").getAsString());
        assertEquals(Build.MODEL, devices.get(0).get("device").getAsString());
        assertEquals("chenzao", devices.get(0).get("source").getAsString());
        // os is "android." followed by the release string, and source is always "chenzao".
        assertEquals("android." + Build.VERSION.RELEASE, devices.get(0).get("os").getAsString());
        // The fix sets the app's place, the city through city.db.
        UILApplication uil = (UILApplication) app();
        assertEquals(31.2304, uil.curLat, 1e-6);
        assertEquals(121.4737, uil.curLng, 1e-6);
        // The geocoder says 上海市; the app keeps 上海 and the number 101020100.
        assertEquals("上海", uil.cityName);
        assertEquals("101020100", uil.cityNumber);
        // The version is the latest ("no"): no dialog, the main screen after the splash delay (the
        // ad's fade-in frames move the clock too, so only the end is checked).
        assertNull(shownAlert());
        // One second of scheduler time after the checks is enough for the splash to start the main
        // screen.
        advance(1000);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsItsDialog() {
        SharedPreferenceUtil.putInfoBoolean(app(), "is_first", false);
        JsonObject newer = new JsonObject();
        newer.addProperty("os", "android");
        newer.addProperty("version", "1.1");
        newer.addProperty("info", "新版本 1.1");
        newer.addProperty("url", "http://www.api-server.example/res/apk/chenzao-1.1.apk");
        // A 1.1 row in versions makes the check report a newer version; its info becomes the
        // dialog's message and its url the download.
        BackendServer.table("versions").add(newer);
        // No ad: its fade-in frames would move the clock under the 10 s wait.
        BackendServer.table("ads").clear();

        SplashActivity splash = launch(SplashActivity.class);
        AlertDialog dialog = shownAlert();
        assertNotNull(dialog);
        assertEquals("更新通知", shadowOf(dialog).getTitle().toString());
        assertEquals("新版本 1.1", shadowOf(dialog).getMessage().toString());
        // While the dialog is open the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Confirm opens the download, and the main screen follows 10 s later.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.api-server.example/res/apk/chenzao-1.1.apk", download.getDataString());
        // Nine seconds after confirming, nothing has started; the tenth second brings the main
        // screen.
        advance(9000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(1000);
        follow(splash, MainActivity.class);

        // Cancel goes on to the main screen at once.
        SplashActivity again = launch(SplashActivity.class);
        click(shownAlert().getButton(AlertDialog.BUTTON_NEGATIVE));
        follow(again, MainActivity.class);
    }

    @Test
    public void noNetworkShowsTheDialogThatClosesTheSplash() {
        // A null active network is how the app is made to see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        SplashActivity splash = launch(SplashActivity.class);
        AlertDialog dialog = shownAlert();
        assertNotNull(dialog);
        assertEquals("当前网络不可用， 请检查网络连接", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button finishes the splash without starting the main screen.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
