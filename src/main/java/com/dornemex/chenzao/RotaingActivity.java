/*
 * Lets the user rotate a bitmap handed over through UILApplication. onCreate takes that bitmap as
 * the fixed source, shows it, and wires four buttons to listeners built with this activity.
 * rotateBitmap adds an angle to one shared Matrix and redraws from the untouched source, so
 * successive rotations add up instead of resampling an already resampled image. currentBitmap
 * holds the image the listeners work with and changes only through setCurrentBitmap.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.dornemex.util.ImageDispose;

import unnamed.RotaingRotateLeftListener;
import unnamed.RotaingRotateRightListener;
import unnamed.RotaingConfirmListener;
import unnamed.RotaingResetListener;

public class RotaingActivity extends Activity {
    private ImageView imageView;
    /**
     * Never reassigned after onCreate; every rotation starts from it.
     */
    private Bitmap sourceBitmap;
    /**
     * Begins as the same object as sourceBitmap; rotateBitmap does not update it, so callers store
     * its result with setCurrentBitmap.
     */
    private Bitmap currentBitmap;
    private Button leftButton;
    private Button rightButton;
    private Button confirmButton;
    private Button resetButton;
    /**
     * Read once from the source and never changed, so each createBitmap call samples the whole
     * original image.
     */
    private int width;
    private int height;
    /**
     * Accumulates every angle passed to rotateBitmap; nothing in this class resets it.
     */
    private Matrix matrix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rotaing);
        imageView = (ImageView) findViewById(R.id.rotaing_image);
        leftButton = (Button) findViewById(R.id.rotaing_left);
        rightButton = (Button) findViewById(R.id.rotaing_right);
        confirmButton = (Button) findViewById(R.id.rotaing_mirror);
        resetButton = (Button) findViewById(R.id.rotaing_reset);
        //取出Application中的data
        UILApplication uilApplication = (UILApplication) getApplication();
        // Whoever starts this activity must first call setBitmap with a non-null bitmap. The size
        // print below dereferences it directly.
        sourceBitmap = uilApplication.getBitmap();
        System.out.println("RotaingActivity w = "+sourceBitmap.getWidth()+"H = "+sourceBitmap.getHeight());
        currentBitmap = sourceBitmap;
        width = currentBitmap.getWidth();
        height = currentBitmap.getHeight();
        matrix = new Matrix();
        // Shown as the view's background drawable, the same way rotateBitmap shows its results.
        Drawable drawable = ImageDispose.bitmapToDrawable(currentBitmap);
        imageView.setBackgroundDrawable(drawable);

        //添加监听器
        leftButton.setOnClickListener(new RotaingRotateLeftListener(this));
        rightButton.setOnClickListener(new RotaingRotateRightListener(this));
        confirmButton.setOnClickListener(new RotaingConfirmListener(this));
        resetButton.setOnClickListener(new RotaingResetListener(this));
    }

    public static Bitmap getCurrentBitmap(RotaingActivity activity) {
        return activity.currentBitmap;
    }

    public static void setCurrentBitmap(RotaingActivity activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }

    public static Bitmap rotateBitmap(RotaingActivity activity, int angle) {
        // postRotate appends to the existing transform, so calls with 90 and then 90 leave a 180
        // degree total, and a negative angle turns it back.
        activity.matrix.postRotate(angle);
        System.out.println("angle2="+angle);
        // Built from the full source with the accumulated matrix. The output is sized to the
        // rotated bounds: a 200x100 source at a 90 degree total gives 100x200. Passing true
        // smooths the resampling.
        Bitmap bitmap = Bitmap.createBitmap(activity.sourceBitmap, 0, 0,
                activity.width, activity.height, activity.matrix, true);
        Drawable drawable = ImageDispose.bitmapToDrawable(bitmap);
        activity.imageView.setBackgroundDrawable(drawable);
        return bitmap;
    }
}
