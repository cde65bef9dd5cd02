/*
 * Shows a form where the user adds nutrition and price details for one breakfast item, filled in
 * from the values the item already has. On confirm, it reads the nine fields and builds a GET
 * request path from the item id, the stored user id and each value encoded. It sends the request
 * through CommonController, and handler shows a toast from the status in the reply. It closes the
 * screen on success, and every exit uses the same reverse slide transition.
 */
package com.velvolix.chenzao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;

public class CommitBreakfastInfoActivity extends Activity {
	private String score;
	private ImageView iv_back,iv_right;
	private TextView tv_title;
	private EditText etName,etPrice,etWeight,etHot,etDabaiZhi,etZhifang,etTanShui,etNa,etCa;
	private String bid;
	private BreakfastItem breakfastItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit_breakfast_info_activity);
		// The "breakfast" extra must be present, because its id becomes bid, which every upload
		// path starts with.
		breakfastItem = (BreakfastItem) getIntent().getExtras().get("breakfast");
		bid = breakfastItem.id;
		initView();
	}
	
	private void initView() {
		iv_back = (ImageView)findViewById(R.id.ivBack);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView)findViewById(R.id.tvTop);
		tv_title.setText("信息完善");
		etName = (EditText)findViewById(R.id.etName);
		etPrice = (EditText)findViewById(R.id.etPrice);
		etWeight = (EditText)findViewById(R.id.etWeight);
		etHot = (EditText)findViewById(R.id.etHot);
		etDabaiZhi = (EditText)findViewById(R.id.etDabaiZhi);
		etZhifang = (EditText)findViewById(R.id.etZhifang);
		etTanShui = (EditText)findViewById(R.id.etTanShui);
		etNa = (EditText)findViewById(R.id.etNa);
		etCa = (EditText)findViewById(R.id.etCa);
		// Only non-null values are copied into the fields, so a missing value leaves its field
		// empty for the user to fill.
		if (breakfastItem!=null) {
			if (breakfastItem.name!=null) {
				etName.setText(breakfastItem.name);
			}
			if (breakfastItem.price!=null) {
				etPrice.setText(breakfastItem.price);
			}
			if (breakfastItem.weight!=null) {
				etWeight.setText(breakfastItem.weight);
			}
			if (breakfastItem.energy!=null) {
				etHot.setText(breakfastItem.energy);
			}
			if (breakfastItem.pro!=null) {
				etDabaiZhi.setText(breakfastItem.pro);
			}
			if (breakfastItem.fa!=null) {
				etZhifang.setText(breakfastItem.fa);
			}
			if (breakfastItem.cb!=null) {
				etTanShui.setText(breakfastItem.cb);
			}
			if (breakfastItem.na!=null) {
				etNa.setText(breakfastItem.na);
			}
			if (breakfastItem.ca!=null) {
				etCa.setText(breakfastItem.ca);
			}
		}
		iv_right = (ImageView) findViewById(R.id.ivRight);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.comment_confirm);
		iv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String name = etName.getText().toString().trim();
				String price = etPrice.getText().toString().trim();
				String weight = etWeight.getText().toString().trim();
				String hot = etHot.getText().toString().trim();
				String danbai = etDabaiZhi.getText().toString().trim();
				String zhifang = etZhifang.getText().toString().trim();
				String tanShui = etTanShui.getText().toString().trim();
				String na = etNa.getText().toString().trim();
				String ca = etCa.getText().toString().trim();
				
				// The user id comes from shared preferences under "user_id" and is placed in the
				// path as is, without Common.encode.
				String uidString = SharedPreferenceUtil.getInfoString(CommitBreakfastInfoActivity.this, "user_id");
				// Each typed value goes through Common.encode before it becomes a path segment, so
				// user text is not placed raw in the path. The segment names pair each value with
				// the key the server expects, such as energy for the calorie field.
				String url = "http://www.breakfast-site.example/Breakfast/uploadInfo/bid/"+bid+"/uid/"+uidString
				+"/name/"+Common.encode(name)+"/price/"+Common.encode(price)+"/weight/"+Common.encode(weight)+"/energy/"+Common.encode(hot)+"/pro/"+Common.encode(danbai)+"/fa/"
				+Common.encode(zhifang)+"/cb/"+Common.encode(tanShui)+"/na/"+Common.encode(na)+"/ca/"+Common.encode(ca);
				
				// The reply is parsed as RegisterResp and delivered to handler on the main thread.
				CommonController.getInstance().get(url, CommitBreakfastInfoActivity.this, handler, RegisterResp.class);
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The back arrow and the system back key both close with the same reverse
				// transition.
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		});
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
			// Only status "yes" counts as success and closes the screen. Any other status shows an
			// error toast and keeps the form open, so the user can submit again.
			if (result.status.equals("yes")) {
				MentionUtil.showToast(CommitBreakfastInfoActivity.this, "感谢您提供信息");
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}else {
				MentionUtil.showToast(CommitBreakfastInfoActivity.this, "系统错误，稍后重试");
			}
		};
	};
}
