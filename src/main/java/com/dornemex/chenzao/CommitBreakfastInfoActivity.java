/*
 * Edits a breakfast's name, price, weight and nutrition values in a form. Since this class extends
 * Activity directly, onCreate sets the layout itself. It then takes the BreakfastItem passed as
 * the "breakfast" extra, keeps its id, fills each input from the matching field and attaches the
 * confirm and back listeners. The inputs, breakfastId and saveHandler are private and are exposed
 * to other classes through static accessors that take the activity.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;

import unnamed.BreakfastConfirmListener;
import unnamed.CommitBreakfastBackListener;
import unnamed.CommitBreakfastHandler;

public class CommitBreakfastInfoActivity extends Activity {
	private String breakfastId;
	private ImageView backButton;
	private ImageView confirmButton;
	private TextView titleView;

	private EditText nameInput;
	private EditText priceInput;
	private EditText weightInput;
	private EditText energyInput;
	private EditText proteinInput;
	private EditText fatInput;
	private EditText carbsInput;
	private EditText sodiumInput;
	private EditText calciumInput;

	/**
	 * Read from the intent extras in onCreate. breakfastId is copied from its id at that point.
	 */
	private BreakfastItem breakfast;

	/**
	 * Created together with the activity and handed out only through getSaveHandler.
	 */
	private Handler saveHandler = new CommitBreakfastHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commit_breakfast_info);

		// 获取早餐信息
		Bundle bundle = this.getIntent().getExtras();
		// The extra is cast to BreakfastItem, so it must hold one or be absent.
		breakfast = (BreakfastItem) bundle.get("breakfast");

		breakfastId = breakfast.id;

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("信息完善");

		nameInput = (EditText) findViewById(R.id.inputName);
		priceInput = (EditText) findViewById(R.id.inputPrice);
		weightInput = (EditText) findViewById(R.id.inputWeight);
		energyInput = (EditText) findViewById(R.id.inputEnergy);
		proteinInput = (EditText) findViewById(R.id.inputPro);
		fatInput = (EditText) findViewById(R.id.inputFat);
		carbsInput = (EditText) findViewById(R.id.carbohydrate);
		sodiumInput = (EditText) findViewById(R.id.sodium);
		calciumInput = (EditText) findViewById(R.id.calcium);

		// Each input is filled only when its field is non-null, so a missing value leaves that
		// input as the layout defines it.
		if (breakfast != null) {
			if (breakfast.name != null) {
				nameInput.setText(breakfast.name);
			}
			if (breakfast.price != null) {
				priceInput.setText(breakfast.price);
			}
			if (breakfast.weight != null) {
				weightInput.setText(breakfast.weight);
			}
			if (breakfast.energy != null) {
				energyInput.setText(breakfast.energy);
			}
			if (breakfast.pro != null) {
				proteinInput.setText(breakfast.pro);
			}
			if (breakfast.fa != null) {
				fatInput.setText(breakfast.fa);
			}
			if (breakfast.cb != null) {
				carbsInput.setText(breakfast.cb);
			}
			if (breakfast.na != null) {
				sodiumInput.setText(breakfast.na);
			}
			if (breakfast.ca != null) {
				calciumInput.setText(breakfast.ca);
			}
		}

		confirmButton = (ImageView) findViewById(R.id.confirmButton);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.header_confirm);
		confirmButton.setOnClickListener(new BreakfastConfirmListener(this));

		backButton.setOnClickListener(new CommitBreakfastBackListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Calls finish after the default back handling, then sets the push_up animations for the
		// closing transition.
		finish();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	/**
	 * Returns the id copied in onCreate. Later changes to the BreakfastItem are not reflected
	 * here.
	 */
	public static String getBreakfastId(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.breakfastId;
	}

	public static EditText getNameInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.nameInput;
	}

	public static EditText getPriceInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.priceInput;
	}

	public static EditText getWeightInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.weightInput;
	}

	public static EditText getEnergyInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.energyInput;
	}

	public static EditText getProteinInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.proteinInput;
	}

	public static EditText getFatInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.fatInput;
	}

	public static EditText getCarbsInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.carbsInput;
	}

	public static EditText getSodiumInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.sodiumInput;
	}

	public static EditText getCalciumInput(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.calciumInput;
	}

	public static Handler getSaveHandler(
			CommitBreakfastInfoActivity commitBreakfastInfoActivity) {
		return commitBreakfastInfoActivity.saveHandler;
	}
}
