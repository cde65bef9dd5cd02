/*
 * Lets the user pick a photo for a merchant from the camera or the gallery, pass it through
 * RotaingActivity, add a description and upload it on a background thread. A picked photo is
 * decoded with downsampling and placed on the shared UILApplication object, together with a flag
 * for its source, before RotaingActivity starts. Request code 1 marks that activity's return, when
 * the bitmap is read back from the application object into the preview. The merchant id comes from
 * the "MerchantId" intent extra, and the static accessors expose it with the user id, description
 * field, photo and handler.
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

public class UploadPicActivity extends Activity {

	private UILApplication app;
	private ImageView uploadButton;
	private String userId;// 用户id
	private String merchantId;// 商户id
	private EditText inputText;// 上传图片的描述
	/**
	 * The camera and gallery use codes 2 and 3, leaving 1 free for the RotaingActivity round trip
	 * handled in onActivityResult.
	 */
	private final int requestCodeCamera = 2;// 启动相机的请求码
	private final int requestCodeGallery = 3;// 启动相册的请求码
	/**
	 * The capture intent is told to save its picture at this path, and the camera branch of
	 * onActivityResult decodes the file from here.
	 */
	private String tempPhotoPath = Environment.getExternalStorageDirectory()
			+ File.separator + "tmpPhoto3.jpg";// 照片的临时路径

	private TextView titleView;
	private ImageView photoView;// 编辑中的照片
	private ImageView pickButton;

	private Bitmap photoBitmap = null;// 编辑中的图片
	private String caption = "";// 编辑中的描述

	/**
	 * Recorded whenever a photo arrives and handed to the application object with the bitmap
	 * before each RotaingActivity launch.
	 */
	private boolean fromCamera = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_photo_activity);
		app = (UILApplication) getApplication();
		userId = SharedPreferenceUtil.getInfoString(this, "user_id");
		merchantId = getIntent().getStringExtra("MerchantId");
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
				// A fresh thread runs UploadPicTask with this activity on every tap, so the UI
				// thread is not blocked.
				new Thread(new UploadPicTask(UploadPicActivity.this)).start();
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
				// With no photo picked yet, tapping the preview does nothing; otherwise it reopens
				// RotaingActivity on the current bitmap.
				if (photoBitmap != null) {
					Intent rotateIntent = new Intent(UploadPicActivity.this,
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
		new AlertDialog.Builder(UploadPicActivity.this).setTitle("设置").setItems(
				titles, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The first item starts the camera, writing to tempPhotoPath; the second
						// opens the gallery picker.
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
		// The catch covers a device with no app for ACTION_GET_CONTENT on images, showing a toast
		// instead.
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, requestCodeGallery);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(UploadPicActivity.this, "未能找到照片", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultcde========================");
		switch (requestCode) {
		// The bitmap held by the application object becomes the edited photo and the preview,
		// whatever the result code.
		case 1:
			photoBitmap = app.getBitmap();
			photoView.setImageBitmap(photoBitmap);
			break;
		case requestCodeCamera:// 当选择拍照时调用

			// Nothing changes if the capture was cancelled or no file was written.
			if (resultCode == RESULT_OK) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				// A sample size of 3 is rounded down to 2 by the decoder: a 2400-wide image loads
				// at 1200 and is kept, while a 1000-wide one loads at 500, below 800, and is
				// reloaded at size 1.
				option.inSampleSize = 3;
				File file = new File(tempPhotoPath);
				if (file.exists()) {
					System.out.println("这是哪里呢  手机拍照");
					Bitmap photo = BitmapFactory.decodeFile(tempPhotoPath,
							option);// 将临时保存的照片转为Bitmap
					// A file that does not decode leaves the current photo too.
					if (photo == null) {
						// Leaving the switch here also skips the RotaingActivity launch.
						break;
					}
					if (photo.getWidth() < 800) {
						option.inSampleSize = 1;
						photo = BitmapFactory.decodeFile(tempPhotoPath, option);
					}
					photoBitmap = photo;
					System.out.println("w = " + photoBitmap.getWidth() + "H = "
							+ photoBitmap.getHeight());
					fromCamera = true;
					Intent rotateIntent = new Intent(UploadPicActivity.this,
							RotaingActivity.class);
					// The application object carries the bitmap and flag to RotaingActivity, whose
					// return arrives as request code 1.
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
					// Reading the content URI into a byte array lets the image be decoded twice
					// from the same data when the first pass is under 800 wide.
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
								UploadPicActivity.this, RotaingActivity.class);
						app.setBitmap(photoBitmap);
						app.setPhoto(fromCamera);
						startActivityForResult(rotateIntent, 1);
					}

				} catch (Exception e) {
					// An exception from opening, reading or decoding, an undecodable image
					// included, is printed here, and photoBitmap keeps its earlier value.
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
		// Plays the slide-out animation as the screen closes on Back.
		overridePendingTransition(R.anim.main_rx_slide_from_left_out,
				R.anim.main_rx_slide_from_left_in);
	}

	/**
	 * Made while the activity is constructed with no Looper argument, so it runs messages on the
	 * main thread, where toasts and finish are allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Success means obj equals Common.STATE_OK and closes the screen; any other value
				// shows a retry toast and leaves the screen open.
				if (Common.STATE_OK.equals(msg.obj)) {
					Toast.makeText(UploadPicActivity.this, "上传图片成功",
							Toast.LENGTH_SHORT).show();
					UploadPicActivity.this.finish();
					overridePendingTransition(
							R.anim.main_rx_slide_from_left_out,
							R.anim.main_rx_slide_from_left_in);
				} else {
					Toast.makeText(UploadPicActivity.this, "上传图片失败，请重新上传",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * These static accessors give code holding an instance its private fields; setPhotoBitmap
	 * replaces the bitmap without redrawing the preview.
	 */
	public static String getTempPhotoPath(UploadPicActivity activity) {
		return activity.tempPhotoPath;
	}

	public static void setPhotoBitmap(UploadPicActivity activity, Bitmap photoBitmap) {
		activity.photoBitmap = photoBitmap;
	}

	public static Bitmap getPhotoBitmap(UploadPicActivity activity) {
		return activity.photoBitmap;
	}

	public static UILApplication getApp(UploadPicActivity activity) {
		return activity.app;
	}

	public static String getUserId(UploadPicActivity activity) {
		return activity.userId;
	}

	public static String getMerchantId(UploadPicActivity activity) {
		return activity.merchantId;
	}

	public static EditText getInputText(UploadPicActivity activity) {
		return activity.inputText;
	}

	public static Handler getHandler(UploadPicActivity activity) {
		return activity.handler;
	}
}
