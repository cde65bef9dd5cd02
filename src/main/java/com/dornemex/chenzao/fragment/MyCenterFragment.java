/*
 * Shows the signed-in user's profile card (nickname, avatar, sex, age, weight and a computed BMI)
 * from shared preferences, and runs the avatar change flow. Each tappable row gets a listener
 * object built with this fragment. The avatar flow starts with a two-item chooser dialog. It then
 * reads either a camera photo from tempPhotoPath or a gallery image from a content URI, and
 * decodes it downscaled. The bitmap goes through the UILApplication to RotaingActivity under
 * request code 1, and that activity's confirm result starts an upload whose reply goes to
 * uploadHandler. The profile text is re-read on every resume and on every hide or show.
 */
package com.dornemex.chenzao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.RotaingActivity;
import com.dornemex.chenzao.UILApplication;
import com.dornemex.chenzao.view.RoundImageView;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;

import java.io.File;
import java.text.DecimalFormat;

import unnamed.AvatarUploadHandler;
import unnamed.CenterOrdersClickListener;
import unnamed.CenterInfoClickListener;
import unnamed.CenterCollectionClickListener;
import unnamed.CenterSettingsClickListener;
import unnamed.CenterHelpClickListener;
import unnamed.CenterNicknameClickListener;
import unnamed.CenterAvatarClickListener;
import unnamed.PhotoChoiceClickListener;

public class MyCenterFragment extends SuperFragment {
	private boolean loggedIn = false;
	private String userId;

	/**
	 * Public static accessors like this one read or set a private field of the given instance from
	 * outside the class. They return the field as it stands, so the view getters give null before
	 * onCreateView has run.
	 */
	public static boolean getLoggedIn(MyCenterFragment f) {
		return f.loggedIn;
	}

	public static RoundImageView getAvatarView(MyCenterFragment f) {
		return f.avatarView;
	}

	public static String getTempPhotoPath(MyCenterFragment f) {
		return f.tempPhotoPath;
	}

	private RoundImageView avatarView;
	/**
	 * Request codes told apart in onActivityResult: 2 for the camera capture, 3 for the gallery
	 * pick, and the literal 1 for RotaingActivity.
	 */
	private final int cameraRequestCode = 2;
	private final int galleryRequestCode = 3;
	/**
	 * One fixed path at the root of external storage, read back after every camera result.
	 */
	private String tempPhotoPath = Environment.getExternalStorageDirectory()
			+ File.separator + "tmpPhoto3.jpg";
	/**
	 * Holds the latest decoded image. It is replaced with the application's bitmap before an
	 * upload.
	 */
	private Bitmap photoBitmap = null;
	private UILApplication app;
	/**
	 * Stored into the application through setPhoto together with the bitmap: true for a camera
	 * photo, false for a gallery pick.
	 */
	private boolean isCameraPhoto = true;
	private DisplayImageOptions displayOptions;
	private TextView sexText;
	private TextView ageText;
	private TextView weightText;
	private TextView bmiText;
	private Button nicknameButton;

	public static DisplayImageOptions getDisplayOptions(MyCenterFragment f) {
		return f.displayOptions;
	}

	public static void setUserId(MyCenterFragment f, String id) {
		f.userId = id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The profile background drawable stands in while the avatar loads, when its URL is empty
		// and when loading fails. Loaded images are cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.userinfo_bg)
				.showImageForEmptyUri(R.drawable.userinfo_bg)
				.showImageOnFail(R.drawable.userinfo_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Login state is read here and again on each refreshUserInfo.
		loggedIn = SharedPreferenceUtil.isLogin(context);
		app = (UILApplication) activity.getApplication();
		// Marks index 3 of the bottom bar as the current button and makes the bar visible.
		CurrentBottomState.changeBottomButtonsState(activity, 3);
		activity.findViewById(R.id.bottombuttons).setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only finds views and attaches listeners. Text is filled later by refreshUserInfo, which
		// runs from onResume after these views exist.
		view = inflater.inflate(R.layout.fragment_mime, container, false);
		sexText = (TextView) view.findViewById(R.id.mime_avatar_sex);
		ageText = (TextView) view.findViewById(R.id.mime_avatar_age);
		weightText = (TextView) view.findViewById(R.id.mime_weight);
		bmiText = (TextView) view.findViewById(R.id.mime_bmi);
		view.findViewById(R.id.mime_orders).setOnClickListener(
				new CenterOrdersClickListener(this));
		view.findViewById(R.id.mime_info).setOnClickListener(
				new CenterInfoClickListener(this));
		view.findViewById(R.id.mime_collection).setOnClickListener(
				new CenterCollectionClickListener(this));
		view.findViewById(R.id.mime_settings).setOnClickListener(
				new CenterSettingsClickListener(this));
		view.findViewById(R.id.mime_help).setOnClickListener(
				new CenterHelpClickListener(this));
		nicknameButton = (Button) view.findViewById(R.id.mime_nickname_button);
		nicknameButton.setOnClickListener(new CenterNicknameClickListener(this));
		avatarView = (RoundImageView) view.findViewById(R.id.mime_avatar);
		avatarView.setOnClickListener(new CenterAvatarClickListener(this));
		return view;
	}

	public void startPhotoChoice() {
		// The item order fixes the index the dialog passes to PhotoChoiceClickListener: 0 for the
		// camera entry, 1 for the album entry.
		String[] items = {"相机拍摄", "手机相册"};
		new AlertDialog.Builder(activity).setTitle("设置")
				.setItems(items, new PhotoChoiceClickListener(this)).show();
	}

	/**
	 * Asks for any app that can return an openable image, and the chosen URI comes back under
	 * galleryRequestCode. If no app handles the intent, a long toast is shown instead.
	 */
	public void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, galleryRequestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "未能找到照片", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultcde========================");
		// Three request codes are handled. Any other code does nothing, and so does any result
		// that is not RESULT_OK, or not 6 for code 1.
		switch (requestCode) {
		case 1: {
			// Code 1 uploads only on that activity's confirm result (6); its reset button cancels.
			// The bitmap is taken from the same application holder the confirm stored it in.
			if (resultCode != 6) {
				break;
			}
			photoBitmap = app.getBitmap();
			System.out.println("OK resultcoder = " + requestCode);
			// The upload URL ends with userId, which only setUserId assigns in this class.
			String userIdUrl = "http://www.app.example/User/avatar/uid/"
					+ userId;
			// The upload goes through the shared controller, and its reply arrives on
			// uploadHandler.
			CommonController.getInstance().getUploadImageUrl(photoBitmap,
					userIdUrl, activity, uploadHandler);
			break;
		}
		case cameraRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				// The first decode is subsampled to keep memory down. If that image is narrower
				// than 800 pixels, it is decoded again at full size so small photos are not
				// shrunk.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 3;
				// If the capture left no file at the path, nothing happens.
				boolean fileExists = new File(tempPhotoPath).exists();
				if (fileExists) {
					System.out.println("这是哪里呢  手机拍照");
					photoBitmap = BitmapFactory.decodeFile(tempPhotoPath,
							options);
					// A file that does not decode gives nothing to turn.
					if (photoBitmap == null) {
						break;
					}
					if (photoBitmap.getWidth() < 800) {
						options.inSampleSize = 1;
						photoBitmap = BitmapFactory.decodeFile(tempPhotoPath,
								options);
					}
					System.out.println("w = " + photoBitmap.getWidth() + "H = "
							+ photoBitmap.getHeight());
					isCameraPhoto = true;
					// The bitmap reaches RotaingActivity through the application object, not the
					// intent. That activity's result comes back here as request code 1.
					Intent intent = new Intent(activity, RotaingActivity.class);
					app.setBitmap(photoBitmap);
					app.setPhoto(isCameraPhoto);
					startActivityForResult(intent, 1);
				}

			}
			break;
		case galleryRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				// 读取照片
				ContentResolver resolver = activity.getContentResolver();
				try {
					byte[] buffer;
					// The whole image is read into memory once, so the byte array can be decoded a
					// second time without reopening the URI.
					buffer = Common.readStream(resolver.openInputStream(Uri
							.parse(data.getData().toString())));
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 3;
					photoBitmap = BitmapFactory.decodeByteArray(buffer, 0,
							buffer.length, options);
					if (photoBitmap.getWidth() < 800) {
						options.inSampleSize = 1;
						photoBitmap = BitmapFactory.decodeByteArray(buffer, 0,
								buffer.length, options);
					}
					System.out.println("这是哪里呢  hello picture");
					isCameraPhoto = false;
					if (photoBitmap != null) {
						Intent intent = new Intent(activity,
								RotaingActivity.class);
						app.setBitmap(photoBitmap);
						app.setPhoto(isCameraPhoto);
						startActivityForResult(intent, 1);
					}
				} catch (Exception e) {
					// Any exception while reading or decoding is printed, and the pick is dropped
					// without a message to the user.
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The hidden flag is not checked, so on both hiding and showing the bar is made visible
		// and the profile text re-read.
		activity.findViewById(R.id.bottombuttons).setVisibility(View.VISIBLE);

		refreshUserInfo();
	}

	/**
	 * Fills the card from shared preferences, and user_type picks the nickname key. QQ and Sina
	 * use user_name, chenzao uses user_nickname, and all three load the avatar from the value
	 * stored under user_password. Any other type, or a logged-out user, leaves the nickname and
	 * avatar as they were. Sex, age, weight and BMI are rewritten on every call.
	 */
	private void refreshUserInfo() {
		loggedIn = SharedPreferenceUtil.isLogin(context);
		if (loggedIn == true) {
			if (SharedPreferenceUtil.getInfoString(context, "user_type")
					.equals("QQ")) {
				nicknameButton.setText(SharedPreferenceUtil.getInfoString(
						context, "user_name"));
				imageLoader.displayImage(SharedPreferenceUtil.getInfoString(
						context, "user_password"), avatarView, displayOptions);
			} else {
				if (SharedPreferenceUtil.getInfoString(context, "user_type")
						.equals("chenzao")) {
					nicknameButton.setText(SharedPreferenceUtil.getInfoString(
							context, "user_nickname"));
					imageLoader.displayImage(
							SharedPreferenceUtil.getInfoString(context,
									"user_password"), avatarView,
							displayOptions);
				} else {
					if (SharedPreferenceUtil.getInfoString(context, "user_type").equals(
							"Sina")) {
						nicknameButton.setText(SharedPreferenceUtil.getInfoString(context, "user_name"));
						imageLoader.displayImage(SharedPreferenceUtil.getInfoString(context, "user_password"), avatarView, displayOptions);
					}
				}
			}
		}
		sexText.setText(SharedPreferenceUtil.getInfoString(context, "user_sex"));
		ageText.setText(SharedPreferenceUtil.getInfoString(context, "user_age"));
		weightText.setText(new StringBuilder().append(
				SharedPreferenceUtil.getInfoString(context, "user_weight"))
				.append("kg").toString());
		// USER_HEIGHT (cm) and user_weight (kg) are stored by the staff screens as decimal strings
		// such as "170.0"; a value not yet stored counts as 0.
		String storedHeight = SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT");
		String storedWeight = SharedPreferenceUtil.getInfoString(context, "user_weight");
		// Parsing through float and casting to int drops the fraction, so "170.9" becomes 170.
		int height = storedHeight.length() == 0 ? 0 : (int) Float.parseFloat(storedHeight);
		int weight = storedWeight.length() == 0 ? 0 : (int) Float.parseFloat(storedWeight);
		// Worked through: height 170 and weight 65 give 65 / (1.7 × 1.7) ≈ 22.49, which the "0.0"
		// pattern below shows as "22.5".
		float bmi = (float) ((weight * 1.0) / ((height * 1.0 / 100.0) * (height * 1.0 / 100.0)));
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		bmiText.setText(decimalFormat.format(bmi));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的"); // （页面的名称）为页面名称，可自定义
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads preferences, so values saved on other screens show when this page returns.
		refreshUserInfo();
		// Analytics page timing starts here and ends in onPause under the same page name. The two
		// names have to match for the page to be counted.
		MobclickAgent.onPageStart("我的");
	}

	/**
	 * Created with the instance, before any view exists, and passed to every avatar upload.
	 */
	private Handler uploadHandler = new AvatarUploadHandler(this);

	public static String getAvatarUrl(MyCenterFragment f) {
		return f.avatarUrl;
	}

	public static void setAvatarUrl(MyCenterFragment f, String avatarUrl) {
		f.avatarUrl = avatarUrl;
	}

	/**
	 * The avatar's URL from the last upload's reply, "" until then.
	 */
	private String avatarUrl = "";
}
