/*
 * Maps the reply's integer pm25 to a grade label and a drawable through a chain of inclusive upper
 * bounds. It then writes both to the home fragment's air quality text and image.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.PMResp;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * Reply to /Api/pm25: shows the PM2.5 value with its air quality grade (优 up to 35, 良 up to 75,
 * then 轻度, 中度, 重度 and 严重污染 above 115, 150 and 250) and the grade's colour mark.
 */
public class PmHandler extends Handler {

	private HomeFragment fragment;

	public PmHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int pm25 = ((PMResp) msg.obj).pm25;
		String grade;
		int mark;
		// The bounds are inclusive: 35 is 优, 36 is 良 and 151 is 重度污染; values above 250 fall to the
		// last branch.
		if (pm25 <= 35) {
			grade = "优";
			mark = R.drawable.pm_level_1;
		} else if (pm25 <= 75) {
			grade = "良";
			mark = R.drawable.pm_level_2;
		} else if (pm25 <= 115) {
			grade = "轻度污染";
			mark = R.drawable.pm_level_3;
		} else if (pm25 <= 150) {
			grade = "中度污染";
			mark = R.drawable.pm_level_4;
		} else if (pm25 <= 250) {
			grade = "重度污染";
			mark = R.drawable.pm_level_5;
		} else {
			grade = "严重污染";
			mark = R.drawable.pm_level_6;
		}
		// Example: a value of 80 shows "PM2.5 80 轻度污染".
		HomeFragment.getAirQualityText(fragment).setText("PM2.5 " + pm25 + " " + grade);
		HomeFragment.getPmImage(fragment).setImageResource(mark);
	}
}
