/*
 * Shows a form where the user completes a merchant's details, filled in from the merchant passed
 * in. Tapping the feature field opens MerchantSpecialActivity, and a result with code 20 writes
 * the chosen text back into that field. On confirm, it sends one GET request through
 * CommonController. The request path holds the merchant id, the stored user id, the app's current
 * location and each field encoded. handler closes the screen with a thank-you toast only when the
 * status is "yes".
 */
package com.velvolix.chenzao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolix.chenzao.bean.MerchantDetail;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.UILApplication;

public class CommitInfoActivity extends Activity {
	private ImageView iv_back,iv_right;
	private TextView tv_title;
	private MerchantDetail merchantDetail;
	private EditText etAdress,etPhone,etOpenTime,etAveragePrice,etSellWhat,etMerchantSpecial;
	private String score;
	private String mid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit_info_activity);
		// The "merchant" extra is read once here; its id is used again when the form is submitted.
		merchantDetail = (MerchantDetail) getIntent().getExtras().get("merchant");
		initView();
	}
	
	private void initView() {
		iv_back = (ImageView)findViewById(R.id.ivBack);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView)findViewById(R.id.tvTop);
		tv_title.setText("信息完善");
		etAdress = (EditText)findViewById(R.id.etAdress);
		etPhone = (EditText)findViewById(R.id.etPhone);
		etOpenTime = (EditText)findViewById(R.id.etOpenTime);
		etAveragePrice = (EditText)findViewById(R.id.etAveragePrice);
		etSellWhat = (EditText)findViewById(R.id.etSellWhat);
		etMerchantSpecial = (EditText)findViewById(R.id.etMerchantSpecial);
		if (merchantDetail!=null) {
			if (merchantDetail.address!=null) {
				etAdress.setText(merchantDetail.address);
			}
			if (merchantDetail.tel!=null) {
				etPhone.setText(merchantDetail.tel);
			}
			if (merchantDetail.worktime!=null) {
				etOpenTime.setText(merchantDetail.worktime);
			}
			if (merchantDetail.cost!=null) {
				etAveragePrice.setText(merchantDetail.cost);
			}
			if (merchantDetail.scope!=null) {
				etSellWhat.setText(merchantDetail.scope);
			}
			if (merchantDetail.feature!=null) {
				// The feature list is joined with a space after each entry: ["a", "b"] becomes "a
				// b ". The trailing space is later removed by trim at submit time.
				String featureString="";
				for (int i = 0; i < merchantDetail.feature.size(); i++) {
					featureString = featureString + merchantDetail.feature.get(i) + " ";
				}
				etMerchantSpecial.setText(featureString);
			}
		}
		iv_right = (ImageView) findViewById(R.id.ivRight);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.comment_confirm);
		iv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String adress = etAdress.getText().toString().trim();
				String phone = etPhone.getText().toString().trim();
				String openTimeString = etOpenTime.getText().toString().trim();
				String averagePrice = etAveragePrice.getText().toString().trim();
				String sellWhat = etSellWhat.getText().toString().trim();
				String merchantSpecial = etMerchantSpecial.getText().toString().trim();
				String uidString = SharedPreferenceUtil.getInfoString(CommitInfoActivity.this, "user_id");
				// The current latitude and longitude are read from the application object at
				// submit time and sent with the merchant's details.
				UILApplication uilApplication = ((UILApplication) getApplication());
				// Only the typed fields go through Common.encode. The merchant id, user id and
				// coordinates are placed in the path as they are.
				String url = "http://www.breakfast-site.example/Merchant/uploadInfo/mid/"+merchantDetail.id+"/uid/"+uidString
				+"/lat/"+uilApplication.curLat+"/lon/"+uilApplication.curLng+"/address/"+Common.encode(adress)+"/tel/"+Common.encode(phone)
				+"/cost/"+Common.encode(averagePrice)+"/worktime/"+Common.encode(openTimeString)+"/feature/"+Common.encode(merchantSpecial)+"/scope/"+Common.encode(sellWhat);
				
				CommonController.getInstance().get(url, CommitInfoActivity.this, handler, RegisterResp.class);
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		});
		etMerchantSpecial.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The picker opens on finger-up only, so one tap launches one screen. Returning
				// false still lets the EditText handle the touch normally.
				if (MotionEvent.ACTION_UP == event.getAction()) {
					Intent intent = new Intent(CommitInfoActivity.this, MerchantSpecialActivity.class);
					startActivityForResult(intent, 1);
				}
				return false;
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 carries the chosen features under "selectedString", and they replace
		// whatever the field held.
		if (20 == resultCode) {
			String selectedString = data.getExtras().getString("selectedString");
			etMerchantSpecial.setText(selectedString);
			
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RegisterResp result = (RegisterResp) msg.obj;
			System.out.println("result = "+result.status);
			// On any status other than "yes", the screen stays open and nothing is shown besides
			// the console print.
			if (result.status.equals("yes")) {
				MentionUtil.showToast(CommitInfoActivity.this, "感谢您完善信息");
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		};
	};
}
