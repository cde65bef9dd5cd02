/*
 * Builds the home screen. It inflates the layout, keeps references to the banner, weather,
 * air-quality, date and tip views, and starts four asynchronous requests once the host activity
 * exists. Each request is given its own Handler field and a response class. The separate handler
 * and listener classes fill the views and react to taps, and they reach the fragment's private
 * fields only through the static accessors at the bottom. The requests start in onActivityCreated,
 * which Android calls after onCreateView, so every view field is already assigned by the time any
 * handler can touch it.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.FocusResp;
import com.dornemex.bean.PMResp;
import com.dornemex.bean.SelectedBreakfastResp;
import com.dornemex.bean.WeatherinfoResp;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.UILApplication;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.CurrentBottomState;

import unnamed.SelectedBreakfastHandler;
import unnamed.ChufangClickListener;
import unnamed.ChezhanClickListener;
import unnamed.BianminClickListener;
import unnamed.TuijianClickListener;
import unnamed.FocusHandler;
import unnamed.WeatherHandler;
import unnamed.PmHandler;
import unnamed.MenuImageClickListener;
import unnamed.TodayClickListener;
import unnamed.WeatherClickListener;
import unnamed.TopMenuClickListener;
import unnamed.BannerClickListener;

public class HomeFragment extends SuperFragment {

	private View rootView;

	private ImageView bannerImage, weatherImage, menuImage, pmImage;

	private TextView temperatureText, cityText, dateText, weekText, lunarText,
			airQualityText, windText, humidityText, tipText;

	private DisplayImageOptions displayOptions;

	private UILApplication app;

	private SelectedBreakfastResp selectedBreakfast;



	/**
	 * The four handlers are field initializers bound to this instance, so they exist before any
	 * lifecycle callback and can be passed to the requests in onActivityCreated.
	 */
	private Handler selectedBreakfastHandler = new SelectedBreakfastHandler(
			this);

	private Handler focusHandler = new FocusHandler(this);

	private Handler weatherHandler = new WeatherHandler(this);

	private Handler pmHandler = new PmHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One options object is shared by every image load on this page. It shows the same default
		// picture while loading, for an empty URI and on failure, and it caches results in memory
		// and on disc.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_img_big)
				.showImageForEmptyUri(R.drawable.default_img_big)
				.showImageOnFail(R.drawable.default_img_big).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// The cast requires the application object to be a UILApplication; its cityNumber field is
		// appended to the weather request path below.
		app = (UILApplication) activity.getApplication();
		// Index 1 marks the home entry in the bottom buttons; MoreFragment passes 4 for its own
		// page.
		CurrentBottomState.changeBottomButtonsState(activity, 1);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The selected-breakfast result is kept only through setSelectedBreakfast, which the
		// handler classes can reach.
		CommonController.getInstance().get("http://www.app.example/Recipe/selected", context,
				selectedBreakfastHandler, SelectedBreakfastResp.class);

		// 获取空气质量信息
		CommonController.getInstance().get(ChenzaoApi.WEATHER_PM, context,
				pmHandler, PMResp.class);

		// 获取天气信息
		CommonController.getInstance().get(
				"http://www.app.example/Api/weather/city/" + app.cityNumber, context, weatherHandler,
				WeatherinfoResp.class);
		
		// The focus request feeds focusHandler; like the other three calls it returns immediately
		// and its result is handled asynchronously.
		CommonController.getInstance().get(
				"http://www.app.example/Api/focus", context, focusHandler,
				FocusResp.class);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.home_fragment, container, false);
		bannerImage = (ImageView) rootView.findViewById(R.id.bannerImage);
		weatherImage = (ImageView) rootView.findViewById(R.id.weatherImage);
		menuImage = (ImageView) rootView.findViewById(R.id.menuImage);
		menuImage.setOnClickListener(new MenuImageClickListener(this));
		pmImage = (ImageView) rootView.findViewById(R.id.pmImage);
		temperatureText = (TextView) rootView.findViewById(R.id.temperatureText);
		cityText = (TextView) rootView.findViewById(R.id.cityText);
		dateText = (TextView) rootView.findViewById(R.id.dateText);
		weekText = (TextView) rootView.findViewById(R.id.weekText);
		lunarText = (TextView) rootView.findViewById(R.id.lunarText);
		airQualityText = (TextView) rootView.findViewById(R.id.airQualityText);
		windText = (TextView) rootView.findViewById(R.id.windText);
		humidityText = (TextView) rootView.findViewById(R.id.humidityText);
		tipText = (TextView) rootView.findViewById(R.id.tipText);
		// The eight tappable regions each get a listener constructed with this fragment, so the
		// listener can read the same fields through the static accessors.
		rootView.findViewById(R.id.todayLayout).setOnClickListener(new TodayClickListener(this));
		rootView.findViewById(R.id.weatherLayout).setOnClickListener(new WeatherClickListener(this));
		rootView.findViewById(R.id.topMenuLayout).setOnClickListener(new TopMenuClickListener(this));
		rootView.findViewById(R.id.bannerLayout).setOnClickListener(new BannerClickListener(this));
		rootView.findViewById(R.id.chufangLayout).setOnClickListener(new ChufangClickListener(this));
		rootView.findViewById(R.id.chezhanLayout).setOnClickListener(new ChezhanClickListener(this));
		rootView.findViewById(R.id.bianminLayout).setOnClickListener(new BianminClickListener(this));
		rootView.findViewById(R.id.tuijianLayout).setOnClickListener(new TuijianClickListener(this));
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// onCreate runs only once, so when the fragment is shown again after being hidden the
		// bottom-button state and the editBreakfast button are re-applied here; hiding does
		// nothing.
		if (!hidden) {
			CurrentBottomState.changeBottomButtonsState(activity, 1);
			activity.findViewById(R.id.editBreakfast).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * These static accessors read the live fields, so they return null until onCreate (options,
	 * app) or onCreateView (views) has run.
	 */
	public static DisplayImageOptions getDisplayOptions(HomeFragment homeFragment) {
		return homeFragment.displayOptions;
	}

	public static ImageView getBannerImage(HomeFragment homeFragment) {
		return homeFragment.bannerImage;
	}

	public static ImageView getWeatherImage(HomeFragment homeFragment) {
		return homeFragment.weatherImage;
	}

	public static ImageView getPmImage(HomeFragment homeFragment) {
		return homeFragment.pmImage;
	}

	public static ImageView getMenuImage(HomeFragment homeFragment) {
		return homeFragment.menuImage;
	}

	public static TextView getTemperatureText(HomeFragment homeFragment) {
		return homeFragment.temperatureText;
	}

	public static TextView getCityText(HomeFragment homeFragment) {
		return homeFragment.cityText;
	}

	public static TextView getDateText(HomeFragment homeFragment) {
		return homeFragment.dateText;
	}

	public static TextView getWeekText(HomeFragment homeFragment) {
		return homeFragment.weekText;
	}

	public static TextView getLunarText(HomeFragment homeFragment) {
		return homeFragment.lunarText;
	}

	public static TextView getAirQualityText(HomeFragment homeFragment) {
		return homeFragment.airQualityText;
	}

	public static TextView getWindText(HomeFragment homeFragment) {
		return homeFragment.windText;
	}
	
	public static TextView getHumidityText(HomeFragment homeFragment) {
		return homeFragment.humidityText;
	}

	public static TextView getTipText(HomeFragment homeFragment) {
		return homeFragment.tipText;
	}

	public static UILApplication getApp(HomeFragment homeFragment) {
		return homeFragment.app;
	}

	public static SelectedBreakfastResp getSelectedBreakfast(HomeFragment homeFragment) {
		return homeFragment.selectedBreakfast;
	}

	/**
	 * This is the only place selectedBreakfast is assigned; getSelectedBreakfast returns null
	 * until a caller stores a response.
	 */
	public static void setSelectedBreakfast(HomeFragment homeFragment, SelectedBreakfastResp selectedBreakfast) {
		homeFragment.selectedBreakfast = selectedBreakfast;
	}

	
}
