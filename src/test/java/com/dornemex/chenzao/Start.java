/*
 * Runs as a one-off start command rather than a regular check. It fakes a device in Beijing,
 * clicks through the first-run guide into MainActivity and captures that screen. NATIVE graphics
 * mode makes drawing produce real pixels, and the fixed w360dp-h640dp-xhdpi qualifiers keep the
 * window the same size on every run. The location, the guide tap and MainActivity must come in
 * that order, because the fakes have to exist before SplashActivity starts.
 */
package com.dornemex.chenzao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

/**
 * The start command (README): launches SplashActivity as the launcher does, on a device in
 * Beijing, follows it to MainActivity, prints the texts on screen and writes target/start.png.
 * Surefire leaves it out of the test run; `-Dtest=Start` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // The GPS last-known fix and the geocoder's answer together place the device in 北京市. Both
        // are set before launch so the app finds them on its first location request. The geocoder
        // is the one obtained from LocationClient.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        shadowOf(LocationClient.getGeocoder(app())).setFromLocation(Collections.singletonList(address));

        SplashActivity splash = launch(SplashActivity.class);
        // First run: the guide; its fourth page has the start button.
        ((View) SplashActivity.getPages(splash).get(3)).findViewById(R.id.start_button).performClick();
        settle();
        MainActivity main = follow(splash, MainActivity.class);
        advance(500);

        View decor = main.getWindow().getDecorView();
        System.out.println("== MainActivity ==");
        for (String text : texts(decor)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour for the
        // PNG, and the quality argument of 100 has no effect on PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The path is relative to the working directory. mkdirs creates target/ on a first run
        // where it does not exist yet.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
