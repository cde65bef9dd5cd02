/*
 * Serves the AlarmActivity web view: navigation stays inside the view, and each finished page
 * updates the header views.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornemex.chenzao.AlarmActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the horoscope page's links in its WebView. When the sign page has loaded, the header shows
 * the sign (the last part of /Alert/sign/s/{sign}) and today's date.
 */
public class SignWebViewClient extends WebViewClient {

	private AlarmActivity activity;

	public SignWebViewClient(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Uri uri = Uri.parse(url);
		// getPath can be null for some URLs, hence the check. For a path such as /Alert/sign/s/leo
		// the header shows "leo". The date line is refreshed on every finished page, sign page or
		// not.
		if (uri.getPath() != null && uri.getPath().startsWith("/Alert/sign/s/")) {
			AlarmActivity.getZodiacView(activity).setText(uri.getLastPathSegment());
		}
		AlarmActivity.getDateView(activity).setText(
				new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(new Date()));
	}
}
