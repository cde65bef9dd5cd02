/*
 * Collects an address for a merchant: a city, a region, a building and a room. onCreate reads
 * MerchantId and the screen width, and init wires clicks on the region input, city row, room row
 * and confirm view to listeners. requestSendable asks the server for the merchant's buildings,
 * passing sendableHandler. showBuildingPopup builds a two-list popup from a BuildCellResp.
 * Listeners and handlers reach the shared state, such as the popup, its adapters and the firstOpen
 * and popupShowing flags, through static accessors.
 */
package com.dornemex.chenzao;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.bean.BuildCellResp;
import com.velvolix.chenzao.controller.CommonController;

import java.util.ArrayList;

import unnamed.BuildingAdapter;
import unnamed.BuildingTypeClickListener;
import unnamed.EditAddressBackListener;
import unnamed.EditAddressBuildHandler;
import unnamed.EditAddressCityClickListener;
import unnamed.EditAddressConfirmListener;
import unnamed.EditAddressInputClickListener;
import unnamed.EditAddressRoomClickListener;
import unnamed.EditAddressSendableHandler;
import unnamed.PopupDismissListener;
import unnamed.TypeAdapter;

/**
 * 编辑地址
 */
public class EditAddressActivity extends BaseActivity {
	/**
	 * Read from the MerchantId extra. Within this class it is used only to build the sendable URL.
	 */
	private String merchantId;
	private EditText regionInput;
	private EditText buildingInput;
	private EditText roomInput;
	private ImageView backButton;
	private TextView titleView;
	private TextView cityText;
	private View confirmView;

	private PopupWindow popupWindow;
	/**
	 * Width of the default display in pixels, read once in onCreate. It becomes the popup's width.
	 */
	private int screenWidth;
	/**
	 * Taken from the popup's own width right after it is created, so it equals screenWidth.
	 */
	private int popupWidth;

	private boolean firstOpen = true;
	/**
	 * Changed only through setPopupShowing. Building the popup does not set it.
	 */
	private boolean popupShowing = false;
	private TypeAdapter typeAdapter;
	private BuildingAdapter buildingAdapter;

	private Handler buildHandler = new EditAddressBuildHandler(this);
	private Handler sendableHandler = new EditAddressSendableHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();
		merchantId = bundle.getString("MerchantId");

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_edit_address);
	}

	/**
	 * Suppresses the lint API-level check raised by setLayerType, which needs API level 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public void init() {
		this.backButton = (ImageView) findViewById(R.id.backButton);
		this.confirmView = findViewById(R.id.confirmView);
		this.titleView = (TextView) findViewById(R.id.title);
		this.cityText = (TextView) findViewById(R.id.text_city);

		this.titleView.setText("编辑地址");

		this.backButton.setVisibility(View.VISIBLE);

		this.regionInput = (EditText) findViewById(R.id.region);
		this.buildingInput = (EditText) findViewById(R.id.building);
		this.roomInput = (EditText) findViewById(R.id.room);

		this.backButton.setOnClickListener(new EditAddressBackListener(this));
		// TYPE_NULL makes the region non-editable from the keyboard, so input comes through clicks
		// handled by EditAddressInputClickListener.
		this.regionInput.setInputType(InputType.TYPE_NULL);
		this.regionInput
				.setOnClickListener(new EditAddressInputClickListener(this));

		View buildingTitleView = findViewById(R.id.building_text);
		// Draws this view on a software layer instead of a hardware one.
		buildingTitleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		View cityTextLayout = findViewById(R.id.city_layout);
		cityTextLayout
				.setOnClickListener(new EditAddressCityClickListener(this));

		View roomLayout = findViewById(R.id.room_layout);
		roomLayout.setOnClickListener(new EditAddressRoomClickListener(this));

		confirmView.setOnClickListener(new EditAddressConfirmListener(this));
	}

	/**
	 * Builds a new popup and both adapters on every call, replacing any earlier ones. It does not
	 * show the popup or change popupShowing.
	 */
	public static void showBuildingPopup(EditAddressActivity activity,
			BuildCellResp buildCellResp) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View popUpView = layoutInflater.inflate(R.layout.layout_list_popup,
				null, false);
		ListView typeListLv = (ListView) popUpView
				.findViewById(R.id.listView_type);
		ListView buildingListLv = (ListView) popUpView
				.findViewById(R.id.listView_building);

		// 建筑物类型
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add("写字楼");
		typeArray.add("小区");
		activity.typeAdapter = new TypeAdapter(activity, activity, typeArray);
		// Marks the first of the two fixed building types as selected.
		activity.typeAdapter.setSelectedIndex(0);
		typeListLv.setAdapter(activity.typeAdapter);

		// The listener receives the whole response and the building ListView along with the
		// activity.
		typeListLv.setOnItemClickListener(new BuildingTypeClickListener(
				activity, buildCellResp, buildingListLv));

		activity.buildingAdapter = new BuildingAdapter(activity, activity,
				buildCellResp.building);
		buildingListLv.setAdapter(activity.buildingAdapter);

		// 初始化弹出框
		activity.popupWindow = new PopupWindow(popUpView, activity.screenWidth,
				LayoutParams.WRAP_CONTENT, false);
		activity.popupWindow.setOutsideTouchable(true);

		// On older Android versions a PopupWindow dismisses on outside touches only when it has a
		// background, so an empty BitmapDrawable is set alongside setOutsideTouchable.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);

		activity.popupWidth = activity.popupWindow.getWidth();

		activity.popupWindow
				.setOnDismissListener(new PopupDismissListener(activity));
	}

	public static void requestSendable(EditAddressActivity activity) {
		// For merchant M the URL is .../Address/sendable/mid/M. The reply is parsed as
		// BuildCellResp and handed to sendableHandler.
		String url = "http://www.morningmeal.example/Address/sendable/mid/"
				+ activity.merchantId;
		CommonController.getInstance().get(url, activity,
				activity.sendableHandler, BuildCellResp.class);
	}

	public static View getConfirmView(EditAddressActivity activity) {
		return activity.confirmView;
	}

	public static TextView getCityText(EditAddressActivity activity) {
		return activity.cityText;
	}

	public static EditText getRegionInput(EditAddressActivity activity) {
		return activity.regionInput;
	}

	public static EditText getBuildingInput(EditAddressActivity activity) {
		return activity.buildingInput;
	}

	public static EditText getRoomInput(EditAddressActivity activity) {
		return activity.roomInput;
	}

	/**
	 * firstOpen starts true and is only ever cleared.
	 */
	public static boolean isFirstOpen(EditAddressActivity activity) {
		return activity.firstOpen;
	}

	public static void markNotFirstOpen(EditAddressActivity activity) {
		activity.firstOpen = false;
	}

	public static void setPopupShowing(EditAddressActivity activity, boolean showing) {
		activity.popupShowing = showing;
	}

	public static boolean isPopupShowing(EditAddressActivity activity) {
		return activity.popupShowing;
	}

	public static PopupWindow getPopupWindow(EditAddressActivity activity) {
		return activity.popupWindow;
	}

	public static int getScreenWidth(EditAddressActivity activity) {
		return activity.screenWidth;
	}

	public static int getPopupWidth(EditAddressActivity activity) {
		return activity.popupWidth;
	}

	public static TypeAdapter getTypeAdapter(EditAddressActivity activity) {
		return activity.typeAdapter;
	}

	public static void setBuildingAdapter(EditAddressActivity activity,
			BuildingAdapter adapter) {
		activity.buildingAdapter = adapter;
	}

	public static BuildingAdapter getBuildingAdapter(EditAddressActivity activity) {
		return activity.buildingAdapter;
	}

	public static Handler getBuildHandler(EditAddressActivity activity) {
		return activity.buildHandler;
	}
}
