/*
 * A reply whose status is not "yes" leaves every view as it was. On success each field is written
 * straight into home's views. Only temp is changed, by adding a ℃ suffix, and only weather1 is
 * mapped, by iconOf, to a drawable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.Weatherinfo;
import com.dornemex.bean.WeatherinfoResp;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * Reply to /Api/weather: on status "yes", fills the date and weather blocks. temp is the current
 * temperature, date_y/week the date, day the lunar date, wind and result (humidity) the
 * conditions, index_cl the tip; weather1 (the sky, e.g. 晴转多云) picks the icon.
 */
public class WeatherHandler extends Handler {

	private HomeFragment fragment;

	public WeatherHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		WeatherinfoResp resp = (WeatherinfoResp) msg.obj;
		if (!"yes".equals(resp.status)) {
			return;
		}
		Weatherinfo weather = resp.weather;
		HomeFragment.getCityText(fragment).setText(weather.city);
		// For example, temp "12" is shown as 12℃.
		HomeFragment.getTemperatureText(fragment).setText(weather.temp + "℃");
		HomeFragment.getDateText(fragment).setText(weather.date_y);
		HomeFragment.getWeekText(fragment).setText(weather.week);
		HomeFragment.getLunarText(fragment).setText(weather.day);
		HomeFragment.getWindText(fragment).setText(weather.wind);
		HomeFragment.getHumidityText(fragment).setText(weather.result);
		HomeFragment.getTipText(fragment).setText(weather.index_cl);
		HomeFragment.getWeatherImage(fragment).setImageResource(iconOf(weather.weather1));
	}

	/**
	 * Checks run in a fixed order, so a mixed sky takes the first match: snow beats rain, and rain
	 * beats cloud. Anything unmatched, null included, falls back to sunny. For example, 雨夹雪
	 * contains 雪 and gets snow, and 晴转多云 contains 云 and gets cloudy.
	 */
	private static int iconOf(String sky) {
		if (sky == null) {
			return R.drawable.weather_sunny;
		}
		if (sky.contains("雪")) {
			return R.drawable.weather_snow;
		}
		if (sky.contains("雨")) {
			return R.drawable.weather_rain;
		}
		if (sky.contains("云") || sky.contains("阴")) {
			return R.drawable.weather_cloudy;
		}
		return R.drawable.weather_sunny;
	}
}
