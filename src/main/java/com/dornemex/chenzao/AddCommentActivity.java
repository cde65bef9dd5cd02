/*
 * Hosts the comment-writing screen for one merchant. onCreate inflates the layout, reads the
 * merchant id from the launching intent and the user id from shared preferences, and wires the
 * send, back and five tag views to separate listener objects. Those listeners and the handler
 * reach the private fields only through the static accessors, passing this activity as the first
 * argument, so any new state they need must get a matching accessor. The comment type, content and
 * params map are the state those helpers share through this activity.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.AddCommentHandler;
import unnamed.SendCommentClickListener;
import unnamed.AddCommentBackClickListener;
import unnamed.TagOneClickListener;
import unnamed.TagTwoClickListener;
import unnamed.TagThreeClickListener;
import unnamed.TagFourClickListener;
import unnamed.TagFiveClickListener;

public class  AddCommentActivity extends Activity{

	private String tag = "AddCommentActivity";
	private TextView titleView;
	private EditText commentInput;
	private ImageView sendButton;
	private ImageView backButton;
	private TextView tagOne;
	private TextView tagTwo;
	private TextView tagThree;
	private TextView tagFour;
	private TextView tagFive;
	private String userId;
	private String merchantId;
	/**
	 * Starts as "3" and stays so until setCommentType is called, so a comment sent without that
	 * call carries this type.
	 */
	private String commentType = "3";
	private String content;
	/**
	 * Created at field initialisation, so it exists before onCreate runs; it is given this
	 * instance and reaches the views through the accessors.
	 */
	private Handler handler = new AddCommentHandler(this);
	/**
	 * Null until onCreate builds an empty map; getParams hands out this same map, so entries a
	 * caller adds are the ones this activity holds.
	 */
	private Map<String, String> params;

	// Static accessors used by the handler and listener classes
	public static TextView getTagOne(AddCommentActivity activity) {
		return activity.tagOne;
	}

	public static TextView getTagTwo(AddCommentActivity activity) {
		return activity.tagTwo;
	}

	public static TextView getTagThree(AddCommentActivity activity) {
		return activity.tagThree;
	}

	public static TextView getTagFour(AddCommentActivity activity) {
		return activity.tagFour;
	}

	public static TextView getTagFive(AddCommentActivity activity) {
		return activity.tagFive;
	}

	public static EditText getCommentInput(AddCommentActivity activity) {
		return activity.commentInput;
	}

	public static void setContent(AddCommentActivity activity, String content) {
		activity.content = content;
	}

	public static String getContent(AddCommentActivity activity) {
		return activity.content;
	}

	public static String getMerchantId(AddCommentActivity activity) {
		return activity.merchantId;
	}

	public static String getUserId(AddCommentActivity activity) {
		return activity.userId;
	}

	/**
	 * Returns the raw Map type, so callers get no compile-time check of its String keys and
	 * values.
	 */
	public static Map getParams(AddCommentActivity activity) {
		return activity.params;
	}

	public static void setCommentType(AddCommentActivity activity, String commentType) {
		activity.commentType = commentType;
	}

	public static String getCommentType(AddCommentActivity activity) {
		return activity.commentType;
	}

	public static Handler getHandler(AddCommentActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_comment);
		merchantId = getIntent().getStringExtra("MerchantId");
		params = new HashMap<String, String>();
		commentInput = (EditText) findViewById(R.id.comment_input);
		backButton = (ImageView) findViewById(R.id.back_img);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("评论");
		// Read again on every creation, so a user id stored since the last visit is picked up
		// here.
		userId = SharedPreferenceUtil.getInfoString(AddCommentActivity.this, "user_id");
		
		tagOne = (TextView) findViewById(R.id.tag_one);
		tagTwo = (TextView) findViewById(R.id.tag_two);
		tagThree = (TextView) findViewById(R.id.tag_three);
		tagFour = (TextView) findViewById(R.id.tag_four);
		tagFive = (TextView) findViewById(R.id.tag_five);
		
		sendButton = (ImageView) findViewById(R.id.right_img);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setImageResource(R.drawable.ic_basecontent_send);
		
		
		// Each listener is given this activity so it can reach the views and fields through the
		// static accessors above.
		sendButton.setOnClickListener(new SendCommentClickListener(AddCommentActivity.this));
		backButton.setOnClickListener(new AddCommentBackClickListener(AddCommentActivity.this));
		tagOne.setOnClickListener(new TagOneClickListener(AddCommentActivity.this));
		tagTwo.setOnClickListener(new TagTwoClickListener(AddCommentActivity.this));
		tagThree.setOnClickListener(new TagThreeClickListener(AddCommentActivity.this));
		tagFour.setOnClickListener(new TagFourClickListener(AddCommentActivity.this));
		tagFive.setOnClickListener(new TagFiveClickListener(AddCommentActivity.this));
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling already finishes the activity; the transition override must
		// follow the finish so the slide-right animation replaces the default one.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
