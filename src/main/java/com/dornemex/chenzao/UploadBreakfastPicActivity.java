/*
 * Lets the user pick a breakfast photo from the camera or the gallery, pass it through
 * RotaingActivity, add text and upload it on a background thread. Each picked photo is decoded
 * with downsampling and handed to RotaingActivity through the shared UILApplication object along
 * with a camera-or-gallery flag. When that activity returns under request code 1, the bitmap is
 * read back from the same object and shown. The upload button runs UploadPicTask with this
 * activity, and the static accessors expose the user id, breakfast id, text field, photo and
 * handler to outside code.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;

import java.io.File;

import unnamed.UploadPicTask;

public class UploadBreakfastPicActivity extends Activity {

	private UILApplication app;
	private ImageView uploadButton;
	private String userId;// 用户id
	private String breakfastId;// 早餐id
	private EditText inputText;
	/**
	 * Codes 2 and 3 differ from the literal 1 used for the RotaingActivity round trip, so
	 * onActivityResult can tell the three results apart.
	 */
	private final int requestCodeCamera = 2;// 启动相机的请求码
	private final int requestCodeGallery = 3;// 启动相册的请求码
	/**
	 * The camera writes its full-size picture to this file through EXTRA_OUTPUT, and
	 * onActivityResult decodes it from here rather than from the returned intent.
	 */
	private String tempPhotoPath = Environment.getExternalStorageDirectory()
			+ File.separator + "tmpPhoto3.jpg";// 照片的临时路径

	private TextView titleView;
	private ImageView photoView;
	private ImageView pickButton;

	private Bitmap photoBitmap = null;// 编辑中的图片
	private String caption = "";// 编辑中的描述

	/**
	 * Set whenever a photo arrives, and handed to the application object with the bitmap before
	 * each RotaingActivity launch.
	 */
	private boolean fromCamera = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_photo_activity);
		app = (UILApplication) getApplication();
		userId = SharedPreferenceUtil.getInfoString(this, "user_id");
		breakfastId = getIntent().getStringExtra("breakfast_id");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("上传图片");
		pickButton = (ImageView) findViewById(R.id.leftImg);
		pickButton.setVisibility(View.VISIBLE);
		photoView = (ImageView) findViewById(R.id.photo);
		uploadButton = (ImageView) findViewById(R.id.leftImgsec);
		uploadButton.setVisibility(View.VISIBLE);
		uploadButton.setImageResource(R.drawable.title_icon_upload_button);
		uploadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new thread running UploadPicTask with this activity, keeping
				// that work off the UI thread.
				new Thread(new UploadPicTask(UploadBreakfastPicActivity.this)).start();
			}
		});
		pickButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startPhotoChoice();
			}
		});
		inputText = (EditText) findViewById(R.id.input);
		photoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the preview reopens RotaingActivity only once a photo exists; before any
				// pick the tap does nothing.
				if (photoBitmap != null) {
					Intent rotateIntent = new Intent(
							UploadBreakfastPicActivity.this,
							RotaingActivity.class);
					app.setBitmap(photoBitmap);
					app.setPhoto(fromCamera);
					startActivityForResult(rotateIntent, 1);
				}
			}
		});
	}

	// 弹出一个提示框其中的选项,启动相机 和 相册 选项
	public void startPhotoChoice() {
		String titles[] = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(UploadBreakfastPicActivity.this)
				.setTitle("设置").setItems(titles, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the camera: the capture intent is told to write into
						// tempPhotoPath, and its result is handled under requestCodeCamera.
						if (which == 0) {
							File file = new File(tempPhotoPath);
							Uri imageUri = Uri.fromFile(file);
							Intent intent = new Intent(
									android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							startActivityForResult(intent, requestCodeCamera);
						}
						if (which == 1) {
							doPickPhotoFromGallery();
						}

					}
				}).show();
	}

	// 启动相册的方法
	public void doPickPhotoFromGallery() {
		// If no app can handle ACTION_GET_CONTENT for images, startActivityForResult throws and a
		// toast is shown instead.
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, requestCodeGallery);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(UploadBreakfastPicActivity.this, "未能找到照片", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultcde========================");
		switch (requestCode) {
		// Return from RotaingActivity: whatever bitmap the application object holds becomes the
		// edited photo and the preview, whatever the result code.
		case 1:
			photoBitmap = app.getBitmap();
			photoView.setImageBitmap(photoBitmap);
			break;
		case requestCodeCamera:// 当选择拍照时调用

			// A cancelled capture or a missing temp file leaves the current photo as it was.
			if (resultCode == RESULT_OK) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				// The decoder rounds a sample size of 3 down to 2, so a 3000-pixel-wide photo
				// loads at 1500 wide; a 1200-wide photo would load at 600, which is under 800, so
				// it is decoded again at full size.
				option.inSampleSize = 3;
				File file = new File(tempPhotoPath);
				if (file.exists()) {
					System.out.println("这是哪里呢  手机拍照");
					Bitmap photo = BitmapFactory.decodeFile(tempPhotoPath,
							option);// 将临时保存的照片转为Bitmap
					if (photo.getWidth() < 800) {
						option.inSampleSize = 1;
						photo = BitmapFactory.decodeFile(tempPhotoPath, option);
					}
					photoBitmap = photo;
					System.out.println("w = " + photoBitmap.getWidth() + "H = "
							+ photoBitmap.getHeight());
					fromCamera = true;
					Intent rotateIntent = new Intent(
							UploadBreakfastPicActivity.this,
							RotaingActivity.class);
					// The bitmap travels through the application object instead of the intent, and
					// comes back under request code 1.
					app.setBitmap(photoBitmap);
					app.setPhoto(fromCamera);
					startActivityForResult(rotateIntent, 1);
				}
			}
			break;
		case requestCodeGallery:// 当选择从本地获取图片时
			if (resultCode == RESULT_OK) {
				ContentResolver resolver = getContentResolver();
				try {
					Uri originalUri = data.getData(); // 获得图片的uri
					// The whole stream is read into memory so the same bytes can be decoded a
					// second time when the first, downsampled pass is narrower than 800.
					byte[] bt = Common.readStream(resolver
							.openInputStream(Uri.parse(originalUri.toString())));
					BitmapFactory.Options option = new BitmapFactory.Options();
					option.inSampleSize = 3;
					Bitmap photo = BitmapFactory.decodeByteArray(bt, 0,
							bt.length, option);
					if (photo.getWidth() < 800) {
						option.inSampleSize = 1;
						photo = BitmapFactory.decodeByteArray(bt, 0, bt.length,
								option);
					}
					System.out.println("这是哪里呢  hello picture");
					photoBitmap = photo;
					fromCamera = false;
					if (photo != null) {
						Intent rotateIntent = new Intent(
								UploadBreakfastPicActivity.this,
								RotaingActivity.class);
						app.setBitmap(photoBitmap);
						app.setPhoto(fromCamera);
						startActivityForResult(rotateIntent, 1);
					}

				} catch (Exception e) {
					// A failure while opening, reading or decoding, including an image that
					// decodes to null, ends here with a stack trace, and the previous photo stays.
					e.printStackTrace();
				}

			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Slides the screen out when the user leaves with Back.
		overridePendingTransition(R.anim.main_rx_slide_from_left_out,
				R.anim.main_rx_slide_from_left_in);
	}

	/**
	 * Built during activity construction with no Looper argument, so it is bound to the main
	 * thread and can update the UI when other threads post to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Only an obj equal to Common.STATE_OK counts as success and closes the screen;
				// anything else, null included, keeps it open for another try.
				if (Common.STATE_OK.equals(msg.obj)) {
					Toast.makeText(UploadBreakfastPicActivity.this, "上传图片成功",
							Toast.LENGTH_SHORT).show();
					UploadBreakfastPicActivity.this.finish();
					overridePendingTransition(
							R.anim.main_rx_slide_from_left_out,
							R.anim.main_rx_slide_from_left_in);
				} else {
					Toast.makeText(UploadBreakfastPicActivity.this,
							"上传图片失败，请重新上传", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Static accessors let code holding an instance read its private state; setPhotoBitmap swaps
	 * the bitmap field without changing the preview.
	 */
	public static String getTempPhotoPath(UploadBreakfastPicActivity activity) {
		return activity.tempPhotoPath;
	}

	public static void setPhotoBitmap(UploadBreakfastPicActivity activity,
			Bitmap photoBitmap) {
		activity.photoBitmap = photoBitmap;
	}

	public static Bitmap getPhotoBitmap(UploadBreakfastPicActivity activity) {
		return activity.photoBitmap;
	}

	public static UILApplication getApp(UploadBreakfastPicActivity activity) {
		return activity.app;
	}

	public static String getUserId(UploadBreakfastPicActivity activity) {
		return activity.userId;
	}

	public static String getBreakfastId(UploadBreakfastPicActivity activity) {
		return activity.breakfastId;
	}

	public static EditText getInputText(UploadBreakfastPicActivity activity) {
		return activity.inputText;
	}

	public static Handler getHandler(UploadBreakfastPicActivity activity) {
		return activity.handler;
	}
}
