/*
 * Lets the user rotate a bitmap shared through UILApplication in 90-degree steps and hand back the
 * rotated copy. onCreate reads the bitmap from the application object and shows it as the image
 * view's background. Each rotate tap adds to one shared Matrix and rebuilds the picture from the
 * untouched original. OK stores the latest bitmap back into the application object and returns
 * result code 6. Cancel finishes without touching the stored bitmap.
 */
package com.velvolix.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dornemex.util.ImageDispose;
import com.dornemex.chenzao.UILApplication;

public class RotaingActivity extends Activity {

	private Button btnCancel, btnRightRotaing, btnLeftRotaing, btnOK;
	private ImageView imageView;
	/**
	 * Rotation accumulates here because postRotate adds to the existing matrix. For example, two
	 * taps of -90 give -180, applied once to the original bitmap.
	 */
	private Matrix matrix;
	/**
	 * bitmap stays the original; myBitmap starts as the same object and then holds the most recent
	 * rotated copy.
	 */
	private Bitmap bitmap,myBitmap;
	private int myWidth;
	private int myHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotaing_activity);
		imageView = (ImageView) findViewById(R.id.ivPic);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnRightRotaing = (Button) findViewById(R.id.btnRightRotaing);
		btnLeftRotaing = (Button) findViewById(R.id.btnLeftRotaing);
		btnOK = (Button) findViewById(R.id.btnOK);
		UILApplication myApp = (UILApplication) getApplication();
		// The application must already hold a bitmap; a null here throws at getWidth on the next
		// line.
		bitmap = myApp.getBitmap();
		System.out.println("RotaingActivity w = "+bitmap.getWidth()+"H = "+bitmap.getHeight());
		 myBitmap=bitmap;
		myWidth = bitmap.getWidth();
		myHeight = bitmap.getHeight();
		matrix = new Matrix();
		Drawable drawable = ImageDispose.bitmapToDrawable(bitmap);
		imageView.setBackgroundDrawable(drawable);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnRightRotaing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myBitmap = rotaingImageView(-90);
			}
		});
		btnLeftRotaing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myBitmap = rotaingImageView(90);

			}
		});
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UILApplication myApp = (UILApplication) getApplication();
				myApp.setBitmap(myBitmap);
				System.out.println("OK resultcoder");
				Intent backIntent = new Intent(RotaingActivity.this, MainActivity.class);
				// 设置返回码
				setResult(6, backIntent);
				// 关闭此页面
				finish();
			}
		});

	}

	// 图片旋转
	private Bitmap rotaingImageView(int angle2) {
		matrix.postRotate(angle2);
		System.out.println("angle2=" + angle2);
		// Always starts from the original at full size with the accumulated matrix, so repeated
		// taps never re-rotate an already rotated copy. The true flag turns on filtering.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, myWidth,
				myHeight, matrix, true);
		Drawable drawable = ImageDispose.bitmapToDrawable(resizedBitmap);
		imageView.setBackgroundDrawable(drawable);
		return resizedBitmap;
	}

	
}
