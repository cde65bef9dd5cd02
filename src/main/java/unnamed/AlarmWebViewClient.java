/*
 * Keeps every link inside the WebView; the constructor ignores its fragment.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Keeps the links of the horoscope page inside the alarm page's WebView.
 */
public class AlarmWebViewClient extends WebViewClient {

	public AlarmWebViewClient(AlarmFragment fragment) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading here stops the system from handing the link to another app.
		return true;
	}
}
