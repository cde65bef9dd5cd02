/*
 * Edits a merchant's address, phone, hours, cost, scope and features. onCreate sets the layout,
 * reads the MerchantDetail passed as the "merchant" extra and copies each non-null field into its
 * input. It then attaches the confirm, back and feature-touch listeners. A result with code 20
 * replaces the feature text with the "selectedString" extra. The inputs, the merchant and
 * saveHandler are exposed through static accessors.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.MerchantDetail;

import unnamed.CommitInfoBackListener;
import unnamed.CommitInfoConfirmListener;
import unnamed.CommitInfoHandler;
import unnamed.CommitInfoTouchListener;

public class CommitInfoActivity extends Activity {
	private MerchantDetail merchant;
	private ImageView backButton;
	private ImageView confirmButton;
	private TextView titleView;

	private EditText addressInput;
	private EditText telInput;
	private EditText worktimeInput;
	private EditText costInput;
	private EditText scopeInput;
	private EditText featureInput;

	private Handler saveHandler = new CommitInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commit_info);

		Bundle bundle = this.getIntent().getExtras();
		// The extra is cast to MerchantDetail. When it is missing, merchant is null and the null
		// check below leaves every input as the layout defines it.
		merchant = (MerchantDetail) bundle.get("merchant");

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("信息完善");

		addressInput = (EditText) findViewById(R.id.inputAddress);
		telInput = (EditText) findViewById(R.id.inputTel);
		worktimeInput = (EditText) findViewById(R.id.inputWorktime);
		costInput = (EditText) findViewById(R.id.inputCost);
		scopeInput = (EditText) findViewById(R.id.inputScope);
		featureInput = (EditText) findViewById(R.id.inputFeature);

		if (merchant != null) {
			if (merchant.address != null) {
				addressInput.setText(merchant.address);
			}
			if (merchant.tel != null) {
				telInput.setText(merchant.tel);
			}
			if (merchant.worktime != null) {
				worktimeInput.setText(merchant.worktime);
			}
			if (merchant.cost != null) {
				costInput.setText(merchant.cost);
			}
			if (merchant.scope != null) {
				scopeInput.setText(merchant.scope);
			}
			if (merchant.feature != null) {
				// Features are joined as the feature picker returns them: ["A", "B"] becomes "A B ".
				String built = "";

				// An empty feature list leaves built as an empty string, so the input is set to
				// empty text.
				for (int i = 0; i < merchant.feature.size(); i++) {
					built += merchant.feature.get(i) + " ";
				}

				featureInput.setText(built);
			}
		}

		confirmButton = (ImageView) findViewById(R.id.confirmButton);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.header_confirm);
		confirmButton.setOnClickListener(new CommitInfoConfirmListener(this));

		backButton.setOnClickListener(new CommitInfoBackListener(this));

		featureInput.setOnTouchListener(new CommitInfoTouchListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 20 is acted on, and any other result leaves the feature text unchanged.
		// For code 20 the data intent must carry extras.
		if (20 == resultCode) {
			featureInput.setText(data.getExtras().getString("selectedString"));
		}
	}

	public static EditText getAddressInput(CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.addressInput;
	}

	public static EditText getTelInput(CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.telInput;
	}

	public static EditText getWorktimeInput(
			CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.worktimeInput;
	}

	public static EditText getCostInput(CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.costInput;
	}

	public static EditText getScopeInput(CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.scopeInput;
	}

	public static EditText getFeatureInput(
			CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.featureInput;
	}

	public static Handler getSaveHandler(CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.saveHandler;
	}

	/**
	 * Returns the object taken from the extras as is, or null when none was passed.
	 */
	public static MerchantDetail getMerchant(
			CommitInfoActivity commitInfoActivity) {
		return commitInfoActivity.merchant;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Runs after finish, so the push_up animations apply to this activity's closing.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
