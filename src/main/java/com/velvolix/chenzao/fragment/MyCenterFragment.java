/*
 * Shows the user's profile summary: name, avatar, sex, age, weight and a BMI worked out from
 * stored height and weight. Taps on its rows open other screens; each one hides this fragment by
 * its tag "mycenter" and adds the target with a named back-stack entry. Every shown value is read
 * from SharedPreferenceUtil by initLogin on resume and on each hide or show. For a logged-in
 * "chenzao" user, tapping the avatar starts a chain: camera or gallery, then RotaingActivity, then
 * an upload through CommonController whose reply arrives in uploadHandler. The bitmap travels
 * between these steps through the UILApplication instance.
 */
package com.velvolix.chenzao.fragment;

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
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvolix.chenzao.R;
import com.velvolix.chenzao.RotaingActivity;
import com.dornemex.chenzao.UILApplication;
import com.velvolix.chenzao.bean.UploadPicResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.AnimationUtil;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import com.dornemex.chenzao.fragment.SuperFragment;

/**
 * 	我的个人中心
 * 	
 *
 */
public class MyCenterFragment extends SuperFragment
{
	private TextView tvSex, tvAge, tvWeight, tvBMI;
	private Button btnLogin;
	
	private boolean isLogin = false;
	
	private RoundImageView rIvUserIcon;
	private DisplayImageOptions options;
	
	/**
	 * Request codes for startActivityForResult: 2 for the camera and 3 for the gallery. They must
	 * differ from each other and from 1, which onActivityResult uses for the RotaingActivity
	 * result.
	 */
	private final int UPLOADPHOTOGRAPH = 2;
	private final int UPLOADPHONEPIC = 3;
	
	/**
	 * File path the camera app is told to write to through EXTRA_OUTPUT, and which the camera
	 * branch of onActivityResult decodes; each capture reuses the same file.
	 */
	private String SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory()
			+ File.separator + "tmpPhoto3.jpg";
	
	/**
	 * Latest decoded or rotated image. It is handed to UILApplication before RotaingActivity
	 * starts and is later replaced by the image read back from it.
	 */
	private Bitmap bitmap = null;
	
	private UILApplication uilApplication;
	
	/**
	 * Written only by uploadHandler, with the avatar URL from the last upload reply.
	 */
	private String uploadPicUrl = "";

	/**
	 * Set from preferences when the avatar is tapped and read much later, when the RotaingActivity
	 * result arrives, to build the upload URL.
	 */
	private String userId;

	/**
	 * True after a camera capture, false after a gallery pick; passed to UILApplication together
	 * with the bitmap.
	 */
	private boolean isPhoto = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.mrentouxiang) 				// 设置图片在下载期间显示的图片
	    .showImageForEmptyUri(R.drawable.mrentouxiang)				// 设置图片Uri为空或是错误的时候显示的图片
	    .showImageOnFail(R.drawable.mrentouxiang) 					// 设置图片加载/解码过程中错误时候显示的图片
	    .cacheInMemory(true) 										// 设置下载的图片是否缓存在内存中
	    .cacheOnDisc(true) 											// 设置下载的图片是否缓存在SD卡中
	    .build();
		
		// isLogin is read here and again by initLogin on every resume, hide or show, so the click
		// listeners below follow the stored login state.
		isLogin = SharedPreferenceUtil.isLogin(context);
		
		// The cast needs the app's Application object to be a UILApplication, otherwise it throws
		// ClassCastException.
		uilApplication = (UILApplication) activity.getApplication();
		
		CurrentBottomState.changeBottomButtonsState(activity, 4);
		// The bottom bar is shown here and again on every hide or show in onHiddenChanged.
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// initView looks up its child views in the inherited view field, so view must be assigned
		// before initView runs.
		view = inflater.inflate(R.layout.my_center_fragment, container, false);
		
		initView();
		
		return view;
	}

	private void initView()
	{
		tvSex = (TextView) view.findViewById(R.id.tvSex);
		tvAge = (TextView) view.findViewById(R.id.tvAge);
		tvWeight = (TextView) view.findViewById(R.id.tvWeight);
		tvBMI = (TextView) view.findViewById(R.id.tvBMI);
		
		view.findViewById(R.id.rlMyInfo).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				SharedPreferenceUtil.isLogin(context);
				
				// A missing is_first_click_my flag counts as true. The profile tap opens
				// SexFragment until that flag is stored as false, and MyInfoFragment after that.
				if(SharedPreferenceUtil.getInfoBoolean(context, "is_first_click_my", true))
				{
					FragmentTransaction ft = frgm.beginTransaction();
					// Hiding instead of replacing keeps this fragment's views alive. Popping the
					// entry shows it again, which fires onHiddenChanged and refreshes the data.
					ft.hide(frgm.findFragmentByTag("mycenter"));
					AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
					
					SexFragment sexFragment = new SexFragment();
					ft.add(R.id.fragmentRoot, sexFragment, "SexFragment");
					// MyInfoFragment's back button pops this back-stack name inclusively.
					ft.addToBackStack("SexFragment");
					ft.commit();
				}else
				{
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("mycenter"));
					AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
					
					MyInfoFragment myInfoFragment = new MyInfoFragment();
					ft.add(R.id.fragmentRoot, myInfoFragment, "MyInfoFragment");
					ft.addToBackStack("MyInfoFragment");
					ft.commit();
				}
			}
		});
		
		view.findViewById(R.id.rlAddress).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("mycenter"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				AddressListFragment addressListFragment = new AddressListFragment();
				ft.add(R.id.fragmentRoot, addressListFragment, "addresslistfragment");
				ft.addToBackStack("addresslistfragment");
				ft.commit();
			}
		});
		
		view.findViewById(R.id.rlMoreInfo).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("mycenter"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				MoreFragment moreFragment = new MoreFragment();
				ft.add(R.id.fragmentRoot, moreFragment, "more");
				ft.addToBackStack("more");
				ft.commit();
			}
		});
		
		btnLogin = (Button) view.findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Only a logged-out user is sent to LoginFragment. When logged in, the button
				// shows the user's name and taps do nothing.
				if(!isLogin)
				{
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("mycenter"));
					AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
					
					LoginFragment loginFragment = new LoginFragment();
					ft.add(R.id.fragmentRoot, loginFragment, "login_fragment");
					ft.addToBackStack("login_fragment");
					ft.commit();
				}
			}
		});
		
		rIvUserIcon = (RoundImageView) view.findViewById(R.id.rIvUserIcon);
		rIvUserIcon.setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View arg0)
			{
				// Only logged-in users whose user_type is chenzao get the avatar menu; every other
				// login type ignores the tap.
				if (isLogin)
				{
					if (SharedPreferenceUtil.getInfoString(context,
							"user_type").equals("chenzao"))
					{
						userId = SharedPreferenceUtil.getInfoString(context,
								"user_id");
						
						startPhotoChoice();
					}
				}
			}
		});
	}

	protected void startPhotoChoice()
	{
			final String[] items = new String[] { "相机拍摄", "手机相册" };

			new AlertDialog.Builder(activity).setTitle("设置")
					.setItems(items, new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Item 0 is the camera and anything else is the gallery. The capture
							// intent names the temp file as its output, so the camera result is
							// read from that file, not from the returned intent.
							if (which == 0)
							{
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// 确定照片保存路径
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
								System.out
										.println("you choose the first take a photo");
								startActivityForResult(intent,
										UPLOADPHOTOGRAPH);
							} else
							{
								System.out
										.println("you choose the second ");
								doPickPhotoFromGallery();
							}
						}

					}).show();
	}

	protected void doPickPhotoFromGallery()
	{
		// If no app handles an image GET_CONTENT request, a toast is shown instead.
		try
		{
			// 选择图片Action
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
			// category类型
			getImage.addCategory(Intent.CATEGORY_OPENABLE);
			// 类型为图片类型
			getImage.setType("image/*");
			// 跳转到相册
			startActivityForResult(getImage, UPLOADPHONEPIC);
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(activity, "未能找到照片",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultcde========================");
		
		// Requests 3 (gallery) and 2 (camera) each decode an image and start RotaingActivity with
		// request code 1. Request 1 then uploads the image that activity leaves in UILApplication.
		switch (requestCode)
		{
		// 从相册选择
		case UPLOADPHONEPIC:
			if (resultCode == Activity.RESULT_OK)
			{
				ContentResolver contentResolver = activity
						.getContentResolver();
				try
				{
					// 获得图片的uri
					Uri orginalUri = data.getData();

					// The picked content is read fully into memory so it can be decoded twice,
					// first sampled and then, if small, at full size.
					byte[] mContent = Common
							.readStream(contentResolver
									.openInputStream(Uri.parse(orginalUri
											.toString())));

					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					// Sampled decoding comes first; a result under 800 px wide is decoded again at
					// full size. Example: a 1200 px wide picture sampled by 3 comes out well under
					// 800, so it is decoded again at its full 1200 px.
					bitmapOptions.inSampleSize = 3;
					Bitmap photo = BitmapFactory.decodeByteArray(
							mContent, 0, mContent.length, bitmapOptions);
					
					if(photo.getWidth() < 800)
					{
						bitmapOptions.inSampleSize = 1;
						photo = BitmapFactory.decodeByteArray(mContent, 0, mContent.length, bitmapOptions);
					}
					
					System.out.println("这是哪里呢  hello picture");

					// isPhoto false marks a gallery image for UILApplication.
					bitmap = photo;
					isPhoto = false;

					// 传图给下一个activity旋转
					if (photo != null)
					{
						Intent intent = new Intent(activity,
								RotaingActivity.class);
						uilApplication.setBitmap(bitmap);
						uilApplication.setPhoto(isPhoto);
						startActivityForResult(intent, 1);

					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			break;
		// 拍一张上传
		case UPLOADPHOTOGRAPH:
			if (resultCode == Activity.RESULT_OK)
			{

				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inSampleSize = 3;

				File file = new File(SD_CARD_TEMP_DIR);

				// If the camera left no temp file, nothing more happens.
				if (file.exists())
				{
					System.out.println("这是哪里呢  手机拍照");
					
					Bitmap cameraBitmap = BitmapFactory.decodeFile(
							SD_CARD_TEMP_DIR, bitmapOptions);
					// A file that does not decode gives nothing to turn.
					if (cameraBitmap == null)
					{
						break;
					}
					
					// The same 800 px rule as the gallery branch, decoding the temp file a second
					// time.
					if(cameraBitmap.getWidth()<800)
					{
						bitmapOptions.inSampleSize = 1;
						cameraBitmap = BitmapFactory.decodeFile(
								SD_CARD_TEMP_DIR, bitmapOptions);
					}
					
					bitmap = cameraBitmap;
					System.out.println("w = "+bitmap.getWidth()+"H = "+bitmap.getHeight());

					isPhoto = true;

					Intent intent = new Intent(activity,
							RotaingActivity.class);
					uilApplication.setBitmap(bitmap);
					uilApplication.setPhoto(isPhoto);
					startActivityForResult(intent, 1);

				}
			}
			break;
		// 从旋转图片之后获取的图片
		case 1:
			
			// Runs only on RotaingActivity's confirm result (6); its cancel button uploads nothing. It
			// takes the rotated bitmap back from UILApplication and uploads it for the userId
			// captured when the avatar was tapped.
			if (resultCode != 6) {
				break;
			}
			bitmap = uilApplication.getBitmap();
			System.out.println("OK resultcoder = "+requestCode);
			String url = "http://www.api-service.example/User/avatar/uid/"+ userId;
			// CommonController posts its reply to uploadHandler.
			CommonController.getInstance().getUploadImageUrl(bitmap, url, activity, uploadHandler );
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState); 
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Runs on both hide and show. Showing happens when a child fragment is popped, so stored
		// values changed meanwhile appear here.
		super.onHiddenChanged(hidden);
		
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
		initLogin();
	}
	
	/**
	 * Refreshes isLogin and every shown value. QQ and Sina users see user_name on the button,
	 * chenzao users see user_nickname, and any other user_type leaves the button text and avatar
	 * as they were. The avatar is loaded from the string stored under user_password.
	 */
	private void initLogin()
	{
		isLogin = SharedPreferenceUtil.isLogin(context);
		
		if(isLogin)
		{
			if(SharedPreferenceUtil.getInfoString(context, "user_type").equals("QQ"))
			{
				btnLogin.setText(SharedPreferenceUtil.getInfoString(context, "user_name"));
				imageLoader.displayImage(SharedPreferenceUtil.getInfoString(context, "user_password"), rIvUserIcon, options);
			}else if(SharedPreferenceUtil.getInfoString(context, "user_type").equals("chenzao"))
			{
				btnLogin.setText(SharedPreferenceUtil.getInfoString(context, "user_nickname"));
				imageLoader.displayImage(SharedPreferenceUtil.getInfoString(context, "user_password"), rIvUserIcon, options);
			}else if(SharedPreferenceUtil.getInfoString(context, "user_type").equals("Sina"))
			{
				btnLogin.setText(SharedPreferenceUtil.getInfoString(context, "user_name"));
				imageLoader.displayImage(SharedPreferenceUtil.getInfoString(context, "user_password"), rIvUserIcon, options);
			}
		}
		
		tvSex.setText(SharedPreferenceUtil.getInfoString(context, "user_sex"));
		tvAge.setText(SharedPreferenceUtil.getInfoString(context, "user_age"));
		tvWeight.setText(SharedPreferenceUtil.getInfoString(context, "user_weight")+"kg");
		
		// Both values are integer strings, height in cm and weight in kg, as the staff screens store
		// them; a value not yet stored counts as 0.
		String heightString = SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT");
		String weightString = SharedPreferenceUtil.getInfoString(context, "user_weight");
		int height = heightString.length() == 0 ? 0 : Integer.parseInt(heightString);
		int weight = weightString.length() == 0 ? 0 : Integer.parseInt(weightString);
		
		// BMI is weight divided by the square of height in metres. Example: 170 cm and 65 kg gives
		// 1.7 × 1.7 = 2.89 and 65 / 2.89 ≈ 22.49, which "0.0" formats as 22.5. A height of 0
		// divides by zero in double arithmetic, giving Infinity, or NaN when weight is also 0,
		// rather than an exception.
		float bmi = (float) (weight*1.0/(height*1.0/100*(height*1.0/100)));
		
		DecimalFormat df = new  DecimalFormat("0.0");
		String bmiString = df.format(bmi);
		
		tvBMI.setText(bmiString);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Umeng page timing: onPageEnd here pairs with onPageStart in onResume, and both use the
		// same page name so every start is closed.
		MobclickAgent.onPageEnd("我的");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		initLogin();
		MobclickAgent.onPageStart("我的");
	}
	
	// 头像上传完成后的回调
	private Handler uploadHandler = new Handler()
	{
		// The Handler was made with the no-argument constructor while the fragment is being built,
		// so it runs on that thread's Looper. msg.obj must be an UploadPicResp: its status is
		// shown as a toast, and its avatar URL is stored and loaded into the avatar view.
		@Override
		public void handleMessage(Message msg)
		{
			UploadPicResp uploadPicResp = (UploadPicResp) msg.obj;
			
			
			MentionUtil.showToast(activity, uploadPicResp.status);
			
			System.out.println("uploadPicResp"+uploadPicResp.avatar);
			uploadPicUrl = uploadPicResp.avatar;
			imageLoader.displayImage(uploadPicUrl, rIvUserIcon, options);
		}
	};
}
