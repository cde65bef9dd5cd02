/*
 * Offers two view helpers. One sizes a ListView to the full height of its rows; the other pair
 * gives the one path of the share image and saves a bitmap to it.
 */
package com.dornemex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

public class Utility {

    private static final String SHARE_IMAGE = "share_image.jpg";

    /** Sets the ListView's height to fit all its rows (for a ListView inside a ScrollView). */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the height is left as it is.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height; each
            // row is built fresh from the adapter.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** Path of the alarm's share/background image in the app's files folder. */
    public static String getShareImagePath(Activity activity) {
        return new File(activity.getFilesDir(), SHARE_IMAGE).getAbsolutePath();
    }

    /** Saves the bitmap as the share image and returns its path. */
    public static String saveShareImage(Activity activity, Bitmap bitmap) {
        // Always the same file, so each save replaces the last image.
        String path = getShareImagePath(activity);
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when saving failed.
        return path;
    }
}
