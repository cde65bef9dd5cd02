/*
 * Shows a list of city names fetched from the server. onCreate sends the city request through
 * CommonController and passes cityHandler with it. init wires the list's item clicks and the back
 * button to their listener objects. The adapter, list view, application object and name list are
 * private, and other classes reach them only through the static accessors, which take the activity
 * as their first argument.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolix.chenzao.controller.CommonController;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityAdapter;
import unnamed.CityBackListener;
import unnamed.CityItemClickListener;
import unnamed.CityListHandler;

public class CityListActivity extends BaseActivity {
	private CityAdapter cityAdapter;
	private ImageView backButton;
	private ListView cityListView;
	/**
	 * Starts empty. getCityNames returns this same list object, so anything a caller adds to it
	 * changes what this activity holds.
	 */
	private List<String> cityNames = new ArrayList<String>();

	private Handler cityHandler = new CityListHandler(this);
	private UILApplication myApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myApplication = (UILApplication) getApplication();

		String url = "http://www.morningmeal.example/Api/city";
		CommonController.getInstance().getCity(url, this, cityHandler);
	}

	@Override
	public void init() {
		cityListView = (ListView) findViewById(R.id.listView);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		// 设置标题
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("城市");

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CityBackListener(this));
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_city);
	}

	/**
	 * Nothing in this class creates an adapter, so cityAdapter stays null until this setter is
	 * called.
	 */
	public static void setCityAdapter(CityListActivity activity,
			CityAdapter adapter) {
		activity.cityAdapter = adapter;
	}

	public static CityAdapter getCityAdapter(CityListActivity activity) {
		return activity.cityAdapter;
	}

	public static ListView getCityListView(CityListActivity activity) {
		return activity.cityListView;
	}

	public static UILApplication getMyApplication(CityListActivity activity) {
		return activity.myApplication;
	}

	public static List getCityNames(CityListActivity activity) {
		return activity.cityNames;
	}
}
