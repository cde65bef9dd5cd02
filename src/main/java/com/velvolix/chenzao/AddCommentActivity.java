/*
 * Lets the user write a comment with a one-to-five star score for the merchant whose id arrives in
 * the "MerchantId" extra, and posts it together with the stored user id. Each star listener
 * redraws all five star images and overwrites the shared score field. The confirm icon checks the
 * text, fills the reused map and posts it. The response comes back through handler, which on a
 * "yes" status returns result code 20 with "selectedString" set to "yes" and closes the screen.
 */
package com.velvolix.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCommentActivity extends Activity{
	private ImageView iv_back;
	private TextView tv_title;
	private String uid;
	private String mid;
	private Map<String, String> map;
	private String comment;
	private String TAG="AddCommentActivity";
	private EditText et_comment_word;
	private ImageView iv_right;
	private ImageView tvOne;
	private ImageView tvTwo;
	private ImageView tvThree;
	private ImageView tvFour;
	private ImageView tvFive;
	/**
	 * Sent unchanged if no star is tapped, because only the star listeners overwrite it, each with
	 * its own rank as a string.
	 */
	private String score="3";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comment);
		mid=getIntent().getStringExtra("MerchantId");
		// One map serves every submit attempt; each attempt overwrites the same four keys, so a
		// retry replaces values rather than adding to them.
		map=new HashMap<String, String>();
		et_comment_word=(EditText) findViewById(R.id.et_comment_word);
		iv_back = (ImageView) findViewById(R.id.ivBack);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.tvTop);
		tv_title.setText("评论");
		uid=SharedPreferenceUtil.getInfoString(AddCommentActivity.this, "user_id");
		tvOne=(ImageView) findViewById(R.id.tvOne);
		tvTwo=(ImageView) findViewById(R.id.tvTwo);
		tvThree=(ImageView) findViewById(R.id.tvThree);
		tvFour=(ImageView) findViewById(R.id.tvFour);
		tvFive=(ImageView) findViewById(R.id.tvFive);
		
		iv_right=(ImageView) findViewById(R.id.ivRight);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.comment_confirm);
		iv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Trimming makes whitespace-only input count as empty, so it gets the toast and no
				// request is sent.
				comment=et_comment_word.getText().toString().trim();
				if(TextUtils.isEmpty(comment))
				{
					Toast.makeText(AddCommentActivity.this, "请多留下点痕迹吧", Toast.LENGTH_SHORT).show();
				}else
				{
					map.put("mid", mid);
					map.put("uid", uid);
					map.put("content", comment);
					map.put("score", score);
					// The parsed RegisterResp reaches handler, and the screen stays open until
					// then.
					CommonController.getInstance().post("http://www.service-host.example/Comment/add", map, AddCommentActivity.this, handler, RegisterResp.class);
				}
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		});
		tvOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping star N shows the xinx image on stars 1 to N and xinxh on the rest, then
				// sets score to "N"; the four listeners below follow the same pattern, e.g. the
				// fourth star fills four images and sets "4".
				tvOne.setImageResource(R.drawable.xinx);
				tvTwo.setImageResource(R.drawable.xinxh);
				tvThree.setImageResource(R.drawable.xinxh);
				tvFour.setImageResource(R.drawable.xinxh);
				tvFive.setImageResource(R.drawable.xinxh);
				score="1";
			}
		});
		tvTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvOne.setImageResource(R.drawable.xinx);
				tvTwo.setImageResource(R.drawable.xinx);
				tvThree.setImageResource(R.drawable.xinxh);
				tvFour.setImageResource(R.drawable.xinxh);
				tvFive.setImageResource(R.drawable.xinxh);
				score="2";
			}
		});
		tvThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvOne.setImageResource(R.drawable.xinx);
				tvTwo.setImageResource(R.drawable.xinx);
				tvThree.setImageResource(R.drawable.xinx);
				tvFour.setImageResource(R.drawable.xinxh);
				tvFive.setImageResource(R.drawable.xinxh);
				score="3";
				
			}
		});
		tvFour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvOne.setImageResource(R.drawable.xinx);
				tvTwo.setImageResource(R.drawable.xinx);
				tvThree.setImageResource(R.drawable.xinx);
				tvFour.setImageResource(R.drawable.xinx);
				tvFive.setImageResource(R.drawable.xinxh);
				score="4";
			}
		});
		tvFive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvOne.setImageResource(R.drawable.xinx);
				tvTwo.setImageResource(R.drawable.xinx);
				tvThree.setImageResource(R.drawable.xinx);
				tvFour.setImageResource(R.drawable.xinx);
				tvFive.setImageResource(R.drawable.xinx);
				score="5";
				
			}
		});
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The cast relies on the post call above having been given RegisterResp.class; any
			// status other than "yes" leaves the input in place so the user can retry.
			RegisterResp result = (RegisterResp)msg.obj;
			if (result.status.equals("yes")) {
				MentionUtil.showToast(AddCommentActivity.this, "评论成功");
				Intent data = new Intent();
				data.putExtra("selectedString", "yes");
				// Code 20 with the "selectedString" extra is what the launching screen receives as
				// the success signal.
				setResult(20, data);
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}else{
				MentionUtil.showToast(AddCommentActivity.this, "系统错误，请稍后重试");
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, this applies the same exit animation that the back icon
		// uses.
		finish();
		overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
	}
}
