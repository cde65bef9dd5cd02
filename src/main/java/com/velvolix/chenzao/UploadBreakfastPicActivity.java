/*
 * Lets the user attach a photo and a description to a breakfast entry and upload them. Tapping the
 * picture opens a camera or gallery chooser. onActivityResult decodes the chosen image, stores it
 * in the application object and starts a follow-up activity with request code 1; when that
 * activity returns, the stored image is shown. The confirm button reads the image back from the
 * application object, not from this class's field, builds a path-style URL and hands both to
 * CommonController, whose reply arrives on uploadHandler.
 */
package com.velvolix.chenzao;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvolix.chenzao.bean.UploadPicResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;

import java.io.File;
import com.dornemex.chenzao.UILApplication;

public class UploadBreakfastPicActivity extends Activity{

	private EditText etDesc;
	private ImageView ivPic;
	private ImageView iv_right;
	private ImageView ivBack;
	private TextView tvTop;
	/**
	 * Request codes for the camera and gallery results. Both differ from 1, which onActivityResult
	 * reserves for the return of the follow-up activity.
	 */
	private final int UPLOADPHOTOGRAPH=2;
	private final int UPLOADPHONEPIC=3;
	/**
	 * One fixed file path that the camera writes to. Each capture overwrites it, and the camera
	 * branch of onActivityResult reads it back from the same path.
	 */
	private String SD_CARD_TEMP_DIR=Environment.getExternalStorageDirectory()+File.separator+"tmpPhoto3.jpg";
	private Bitmap bitmap=null;
	private UILApplication uilApplication;
	private String uploadPicUrl="";
	/**
	 * True after a camera capture and false after a gallery pick; it is passed to the application
	 * object along with the bitmap.
	 */
	private boolean isPhoto = true;
	private String userId;
	private String bid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_pic_activity);
		uilApplication= (UILApplication) getApplication();
		userId = SharedPreferenceUtil.getInfoString(this, "user_id");
		// The breakfast id from the launching intent becomes the bid segment of the upload URL. A
		// missing extra leaves it null, and string concatenation then writes the text null.
		bid = getIntent().getStringExtra("breakfast_id");
		initView();
	}

	private void initView() {
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvTop.setText("上传图片");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivPic = (ImageView) findViewById(R.id.ivPic);
		iv_right = (ImageView) findViewById(R.id.ivRight);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.comment_confirm);
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Takes the bitmap held by the application object, which case 1 of
				// onActivityResult also reads; null means no image has been picked yet.
				bitmap = uilApplication.getBitmap();
				if (bitmap==null) {
					MentionUtil.showToast(UploadBreakfastPicActivity.this, "请选择上传图片");
				}
				else {
					// The description is trimmed before Common.encode, and the empty check below
					// tests the encoded result.
					String desc = Common.encode(etDesc.getText().toString().trim());
					if (TextUtils.isEmpty(desc)) {
						MentionUtil.showToast(UploadBreakfastPicActivity.this, "描述一下图片呗");
					}
					else {
						// Concatenating with an empty string turns the application's current
						// coordinates into text, whatever their numeric type.
						String lat = ""+uilApplication.curLat;
						String lon = ""+uilApplication.curLng;
						// Each value follows its key as a path segment, for example
						// uid/7/bid/12/desc/…/lat/…/lon/…; only the description is encoded here.
						String url = "http://www.morning-api.example/"+"Breakfast/uploadImg/uid/"+userId+"/bid/"+bid+"/desc/"+desc+"/lat/"+lat+"/lon/"+lon;
						// Nothing is returned here; the outcome arrives later as a Message on
						// uploadHandler.
						CommonController.getInstance().getUploadImageUrl(bitmap, url,UploadBreakfastPicActivity.this,uploadHandler);
					}
				}
			}
			
			
		});
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				UploadBreakfastPicActivity.this.overridePendingTransition(R.anim.tran_back_in,R.anim.tran_back_out);
			}
		});
		etDesc = (EditText) findViewById(R.id.etDesc);
		ivPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPhotoChoice();
			}
		});
	}
	protected void startPhotoChoice() {
		final String[] items = new String[]{"相机拍摄","手机相册"};
		 new AlertDialog.Builder(this)
         .setTitle("设置")
         .setItems(items, new android.content.DialogInterface.OnClickListener() {
            
			@Override
			public void onClick(DialogInterface dialog, int which) {
			 // Index 0 is the camera entry, and any other index opens the gallery picker.
			 if (which == 0) {
            	  final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
             	 // With EXTRA_OUTPUT set, the camera writes the image to the temp file, so the
             	 // camera branch of onActivityResult reads the file and ignores the result intent.
             	 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
                     System.out.println("you choose the first take a photo");
                     startActivityForResult(intent, UPLOADPHOTOGRAPH);                        
              }
              else {
                     //从图库中获取
                     System.out.println("you choose the second ");
                     doPickPhotoFromGallery();
             }
            }
		 }).show();
	}

	protected void doPickPhotoFromGallery() {
		 try {
				Intent getALLPictureintent = new Intent(
						Intent.ACTION_GET_CONTENT);
				getALLPictureintent.addCategory(Intent.CATEGORY_OPENABLE);
				getALLPictureintent.setType("image/*");
				startActivityForResult(getALLPictureintent, UPLOADPHONEPIC);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "未能找到照片", Toast.LENGTH_LONG).show();
			}	
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)    
	{   
		 super.onActivityResult(requestCode, resultCode, data);
		 System.out.println("resultcde========================");
	     switch (requestCode) {
	     // Request code 1 is the follow-up activity returning. Whatever bitmap the application
	     // object now holds is shown, whatever the resultCode.
	     case 1:
	    	 bitmap = uilApplication.getBitmap();
		     ivPic.setImageBitmap(bitmap);
	    	 break;
	       	case UPLOADPHOTOGRAPH:
		     if (resultCode == RESULT_OK) {
		    	 BitmapFactory.Options options = new BitmapFactory.Options();
		    	 // The first decode is subsampled by 3. If the resulting width is under 800, for
		    	 // example 600, the file is decoded again at full size with inSampleSize 1, so
		    	 // only images that stay wide after subsampling remain reduced.
		    	 options.inSampleSize = 3;
		    	 File f = new File(SD_CARD_TEMP_DIR);
		    	 // If the camera wrote no file, this branch does nothing and shows no message.
		    	 if (f.exists()) {
		    		 System.out.println("这是哪里呢  手机拍照");
		    		 Bitmap tempBitmap=BitmapFactory.decodeFile(SD_CARD_TEMP_DIR, options);
		    		 if (tempBitmap == null) {
		    			 Toast.makeText(this, "未能找到照片", Toast.LENGTH_LONG).show();
		    			 // This break leaves the whole switch and skips the hand-off below.
		    			 break;
		    		 }
		    		 //判断照片是否过大
		    		 if (tempBitmap.getWidth()<800) {
		    			 options.inSampleSize = 1;;
			    		 tempBitmap = BitmapFactory.decodeFile(SD_CARD_TEMP_DIR, options);
					}
		    		 bitmap = tempBitmap;
		    		 System.out.println("w = " + bitmap.getWidth() + "H = " + bitmap.getHeight());
		    		 isPhoto = true;
		    		 Intent it = new Intent(this,RotaingActivity.class);
				    // The bitmap and the flag are stored before the follow-up activity starts,
				    // because case 1 and the confirm button both read the bitmap from the
				    // application object.
				    uilApplication.setBitmap(bitmap);
				    uilApplication.setPhoto(isPhoto);
				    startActivityForResult(it,1);
		    	}
				   
		     }
				break;
	     case UPLOADPHONEPIC:
				if (resultCode == RESULT_OK) {
					
					ContentResolver contentResolver=this.getContentResolver();
					try {
						// A null result intent or an unreadable stream throws here. The catch
						// below only prints the stack trace, so the user sees no message.
						Uri orginalUri=data.getData();
						byte[] mContent=Common.readStream(contentResolver.openInputStream(Uri.parse(orginalUri.toString())));
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 3;
						Bitmap tempBitmap = BitmapFactory.decodeByteArray(mContent, 0,
						mContent.length,options);
					    //判断照片是否过大
						 if (tempBitmap != null && tempBitmap.getWidth()<800) {
			    			 options.inSampleSize = 1;;
			    			 tempBitmap = BitmapFactory.decodeByteArray(mContent, 0,
			    			 mContent.length,options);
						}
						System.out.println("这是哪里呢  hello picture");
						bitmap = tempBitmap;
						isPhoto = false;
						if (bitmap != null) {
					    	Intent it = new Intent(this,RotaingActivity.class);
						    		    uilApplication.setBitmap(bitmap); 
						    		    uilApplication.setPhoto(isPhoto);
						    		    startActivityForResult(it,1);
				        } else {
				        	Toast.makeText(this, "未能找到照片", Toast.LENGTH_LONG).show();
				        }
	             } catch (Exception e) {
					e.printStackTrace();
				 }
            }  	     
			break;
	     default:
			break; 	
	     }		 	
	}
	@Override
	public void onBackPressed() {
		// The default onBackPressed already finishes the activity; the extra finish and the
		// transition make this exit animate like the back icon.
		super.onBackPressed();
		finish();
    	this.overridePendingTransition(R.anim.tran_back_in,R.anim.tran_back_out);
	}
    /**
     * 上传图片url返回
     */
	private Handler uploadHandler = new Handler() {
		// msg.obj must be an UploadPicResp with a non-null status, because the cast and the equals
		// call run unchecked.
		@Override
		public void handleMessage(Message msg) {
			UploadPicResp resp = (UploadPicResp)msg.obj;
			if (resp.status.equals("yes")) {
				MentionUtil.showToast(UploadBreakfastPicActivity.this, "感谢您提供信息");
				KeyBoardUtil.hideKeyBoard(UploadBreakfastPicActivity.this);
				finish();
		    	UploadBreakfastPicActivity.this.overridePendingTransition(R.anim.tran_back_in,R.anim.tran_back_out);
			}
			else {
				MentionUtil.showToast(UploadBreakfastPicActivity.this, "系统错误，稍后重试");
			}
		};
	};
}
