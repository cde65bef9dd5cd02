/*
 * Lets the user pick a city and hands it back to the caller. onCreate starts a request for the
 * city list. When the handler gets the list, it shows two header rows, with the located city from
 * the application object under the first header and the fetched cities under the second. Tapping a
 * row that is not a header returns its text and closes the screen with a slide-back animation.
 */
package com.velvolix.chenzao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;
import com.dornemex.chenzao.UILApplication;

public class CityListActivity extends BaseActivity {

	private ImageView ivBack;
	/**
	 * Rows in display order, headers included; filled only when the city request answers.
	 */
	private List<String> allList = new ArrayList<String>();
	private ListView lvComment;
	private DataAdapter dataAdapter;
	private UILApplication uilApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uilApplication = (UILApplication) getApplication();
		// The handler later sets the adapter on lvComment, so init must have bound it before a
		// reply arrives.
		getData();
	}

	@Override
	public void init() {
		lvComment = (ListView) findViewById(R.id.lvComment);

		lvComment.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Text comes from the adapter, so it matches the row that was drawn at this
				// position.
				String cityName = (String) parent.getAdapter().getItem(position);
				
				// Section headers contain "城市" and are not selectable
				if (!cityName.contains("城市")) {
					Intent data = new Intent();
					data.putExtra("cityName", cityName);
					// The caller must check for result code 20 and read the "cityName" extra.
					setResult(20, data);
					CityListActivity.this.finish();
					overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
				}
			}
		});

		((TextView) findViewById(R.id.tvTop)).setText("城市");
		ivBack = (ImageView) findViewById(R.id.ivBack);

		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.city_list_activity);
	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A null list leaves the list view without an adapter.
			List<String> result = (List<String>) msg.obj;
			if (null != result) {
				// Example: located city X and fetched [A, B] give the rows 定位城市, X, 其他城市, A, B.
				allList.add("定位城市");
				allList.add(uilApplication.cityName);
				allList.add("其他城市");
				allList.addAll(result);
				dataAdapter = new DataAdapter(CityListActivity.this,
						R.layout.city_list_item, allList);
				lvComment.setAdapter(dataAdapter);
			}
		}

	};

	private void getData() {
		String urlString = "http://www.morning-app.example/Api/city";

		CommonController.getInstance().getCity(urlString, this, handler);
	}

	class DataAdapter extends ArrayAdapter<String> {
		/**
		 * Layout id kept for inflating rows in getView.
		 */
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId, List<String> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			// The inflater is taken from the enclosing activity.
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final String bean = getItem(position);

			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
			TextView tvCity = ViewHolder.get(convertView, R.id.tvCity);

			// Entries containing "城市" are section headers, the rest are city names
			if (bean.contains("城市")) {
				tvTitle.setText(bean);
				tvTitle.setVisibility(View.VISIBLE);

				// Both views have their visibility set on every call because a recycled row may
				// have been drawn as the other kind before.
				tvCity.setVisibility(View.GONE);
			} else {
				tvCity.setText(bean);
				tvCity.setVisibility(View.VISIBLE);

				tvTitle.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
