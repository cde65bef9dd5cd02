/*
 * Drives the photo upload screens for merchants and breakfasts. A picture is chosen through the
 * screen's own dialog, from the gallery or the camera, and passed to RotaingActivity. There it may
 * be turned before being handed back, shown and uploaded with a description. Results between
 * screens are delivered by hand with receiveResult, and every helper ends in settle. Native
 * graphics mode makes bitmaps really decode and rotate, so a 40 x 20 PNG turned left reads 20 x
 * 40, both on screen and in the file the backend keeps, which keptSize fetches by its URL. Failure
 * cases cover an undecodable camera file, an upload with no picture and a refused merchant id.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** Photos for a merchant and a breakfast: picked, turned, described and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreakfastUploadTest extends AppTest {

    /** A 40 x 20 PNG, wider than high, so a turn shows in its size. */
    static byte[] png() throws IOException {
        // An all-black image is enough, as only its size is checked.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Answers the screen's last request for a result as the started screen would. */
    static void answer(Activity screen, int resultCode, Intent data) {
        // Takes the latest started intent as the request, so the result matches the request code
        // the screen used.
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, resultCode, data);
        settle();
    }

    /** Takes the photo the screen sent to RotaingActivity; turns it left if asked, then confirms. */
    static void rotate(Activity screen, boolean turn) {
        // follow asserts that the screen started RotaingActivity and launches it with that intent,
        // so it gets the picture the screen passed.
        RotaingActivity rotaing = follow(screen, RotaingActivity.class);
        if (turn) {
            click(rotaing.findViewById(R.id.rotaing_left));
        }
        // The mirror button is what confirms here: it finishes with result code 6, which is then
        // handed back to the screen.
        click(rotaing.findViewById(R.id.rotaing_mirror));
        assertTrue(rotaing.isFinishing());
        assertEquals(6, shadowOf(rotaing).getResultCode());
        shadowOf(screen).receiveResult(new Intent(screen, RotaingActivity.class), 6,
                shadowOf(rotaing).getResultIntent());
        settle();
    }

    /** Picks the photo from the gallery through the screen's own chooser, turned left if asked. */
    static void pickFromGallery(Activity screen, boolean turn) throws IOException {
        click(screen.findViewById(R.id.leftImg));
        // Item 1 of the chooser is the gallery (a GET_CONTENT pick); item 0 is the camera, as the
        // camera test shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        // peek leaves the intent in place, so answer can still take it as the request.
        Intent pick = shadowOf(screen).peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes under the content URI, so the screen reads this image when it
        // opens the returned URI.
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        answer(screen, Activity.RESULT_OK, new Intent().setData(picture));
        rotate(screen, turn);
    }

    /** Taps upload and runs the main looper until the upload's reply has been shown. */
    static void upload(Activity screen, String description) {
        ((EditText) screen.findViewById(R.id.input)).setText(description);
        // Toasts are counted rather than read, because the latest toast may be left over from
        // earlier; the loop waits up to 20 s for a new one, since the reply can arrive after one
        // settle.
        int shown = ShadowToast.shownToastCount();
        click(screen.findViewById(R.id.leftImgsec));
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end) {
            settle();
        }
    }

    static Bitmap shown(Activity screen) {
        // Expects the photo view to hold a BitmapDrawable once a picture has been handed back.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    /** The width and height of the image the backend kept at url. */
    static String keptSize(String url) throws IOException {
        // Fetches the kept file from the backend over plain HTTP, outside the app.
        try (InputStream in = new URL(url).openStream()) {
            BufferedImage image = ImageIO.read(in);
            return image.getWidth() + "x" + image.getHeight();
        }
    }

    @Test
    public void merchantPhotoFromTheGalleryTurnedAndUploaded() throws IOException {
        String uid = signIn("13800000018");
        UploadPicActivity screen = launch(UploadPicActivity.class,
                new Intent(app(), UploadPicActivity.class).putExtra("MerchantId", "3761"));
        assertEquals("上传图片", BreakfastDetailTest.text(screen, R.id.title));
        pickFromGallery(screen, true);
        // the turned picture is handed back and shown
        assertEquals(20, shown(screen).getWidth());
        assertEquals(40, shown(screen).getHeight());

        upload(screen, "门口 招牌");
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        List<JsonObject> kept = BackendServer.table("merchant_uploads");
        assertEquals(1, kept.size());
        assertEquals("image", kept.get(0).get("kind").getAsString());
        assertEquals("3761", kept.get(0).get("mid").getAsString());
        assertEquals(uid, kept.get(0).get("uid").getAsString());
        assertEquals("门口 招牌", kept.get(0).get("desc").getAsString());
        // The kept file has the turned size, so the turned bitmap is what gets sent, not the
        // picked file.
        assertEquals("20x40", keptSize(kept.get(0).get("pic").getAsString()));
    }

    @Test
    public void merchantPhotoFromTheCameraUploaded() throws IOException {
        DeviceMedia.install();
        String uid = signIn("13800000048");
        UploadPicActivity screen = launch(UploadPicActivity.class,
                new Intent(app(), UploadPicActivity.class).putExtra("MerchantId", "3761"));
        click(screen.findViewById(R.id.leftImg));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        Intent camera = shadowOf(screen).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // a picture that does not decode: nothing to turn, the screen stays
        try (OutputStream out = app().getContentResolver()
                .openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w")) {
            out.write(new byte[] { 1, 2, 3 });
        }
        answer(screen, Activity.RESULT_OK, null);
        // Null means no RotaingActivity was started for the bad file; the camera intent itself was
        // already taken by answer.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertFalse(screen.isFinishing());

        // A second try starts a new camera intent, so the output URI is read again from it.
        click(screen.findViewById(R.id.leftImg));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        camera = shadowOf(screen).peekNextStartedActivity();
        // the camera writes its picture into the file the app named, and gives no data back
        try (OutputStream out = app().getContentResolver()
                .openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w")) {
            out.write(png());
        }
        answer(screen, Activity.RESULT_OK, null);
        rotate(screen, false);
        // Not turned, so the width stays 40.
        assertEquals(40, shown(screen).getWidth());

        upload(screen, "早点铺");
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = BackendServer.table("merchant_uploads");
        assertEquals(1, kept.size());
        assertEquals("3761", kept.get(0).get("mid").getAsString());
        assertEquals(uid, kept.get(0).get("uid").getAsString());
        assertEquals("40x20", keptSize(kept.get(0).get("pic").getAsString()));
    }

    @Test
    public void breakfastPhotoUploadedFromItsDetail() throws IOException {
        String uid = signIn("13800000028");
        BreakfastDetailActivity detail = BreakfastDetailTest.openPorridge();
        click(detail.findViewById(R.id.share_ibtn));
        UploadBreakfastPicActivity screen = follow(detail, UploadBreakfastPicActivity.class);

        pickFromGallery(screen, false);
        assertEquals(40, shown(screen).getWidth());

        upload(screen, "热乎的");
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        List<JsonObject> kept = BackendServer.table("breakfast_uploads");
        assertEquals(1, kept.size());
        assertEquals("image", kept.get(0).get("kind").getAsString());
        assertEquals("401", kept.get(0).get("bid").getAsString());
        assertEquals(uid, kept.get(0).get("uid").getAsString());
        assertEquals("热乎的", kept.get(0).get("desc").getAsString());
        assertEquals("40x20", keptSize(kept.get(0).get("pic").getAsString()));

        // a fresh screen with no picture picked does not send the last one
        UploadBreakfastPicActivity next = launch(UploadBreakfastPicActivity.class, screen.getIntent());
        upload(next, "又一张");
        assertEquals("上传图片失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kept.size());
    }

    @Test
    public void aFailedUploadAsksToUploadAgain() throws IOException {
        signIn("13800000038");
        UploadPicActivity screen = launch(UploadPicActivity.class,
                new Intent(app(), UploadPicActivity.class).putExtra("MerchantId", "9999"));
        // no picture yet
        upload(screen, "门口");
        assertEquals("上传图片失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // the backend refuses (no such merchant): the screen stays for another try
        pickFromGallery(screen, true);
        assertNotNull(shown(screen));
        upload(screen, "门口");
        // Two toasts in all, one for the empty upload and one for this refusal, so none were shown
        // while picking.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("上传图片失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Neither failed attempt left a row at the backend.
        assertEquals(0, BackendServer.table("merchant_uploads").size());
    }
}
