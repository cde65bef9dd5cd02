/*
 * Shows the wake-up screen: a JavaScript-enabled web page and, under it, a pager of jokes fetched
 * from the server that turns on its own. The jokes response goes to pageHandler. startAutoPlay
 * then draws one indicator dot per joke, installs the pager adapter and page listener, and posts
 * the first timer message after two seconds. Touch state pauses the turning: markTouching sets
 * touching, and endTouch clears it and posts one more timer message after a second, but only if
 * markNeedsRefresh was called in the meantime. The static methods give the listener and handler
 * classes access to this private state.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.bean.JokesItem;
import com.dornemex.bean.JokesResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmBackClickListener;
import unnamed.AlarmPageChangeListener;
import unnamed.AlarmPageHandler;
import unnamed.AlarmPagerAdapter;
import unnamed.AlarmPagerTouchListener;
import unnamed.AlarmSettingClickListener;
import unnamed.AlarmTimerHandler;
import unnamed.AlarmWebViewClient;

public class AlarmFragment extends SuperFragment {

    /**
     * Loads its page through an AlarmWebViewClient that holds this fragment.
     */
    private WebView webView;
    private ImageView alarmButton;
    private ImageView backButton;
    private LinearLayout dotsContainer;
    /**
     * Set through setJokesItems; updateDots reads its size, so it must be set before
     * startAutoPlay.
     */
    private List<JokesItem> jokesItems;
    private List<TextView> pageTexts;
    /**
     * One-shot flag: scheduleRefresh consumes it and posts at most one timer message each time it
     * is set.
     */
    private boolean needsRefresh;
    /**
     * Set by markTouching, cleared by scheduleRefresh and read through isTouching.
     */
    private boolean touching;
    private ViewPager viewPager;
    /**
     * Stored and read only through setCurrentPage and getCurrentPage.
     */
    private int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the view, so getPages never returns null; this class never adds to it.
        pageTexts = new ArrayList<TextView>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.alarm, container, false);

        TextView title = ((TextView) view.findViewById(R.id.title_text));
        title.setText("起床闹钟");
        backButton = (ImageView) view.findViewById(R.id.back_image);
        alarmButton = (ImageView) view.findViewById(R.id.alarm_image);
        webView = (WebView) view.findViewById(R.id.alarm_webview);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebViewClient client = new AlarmWebViewClient(this);
        webView.setWebViewClient(client);
        webView.loadUrl("http://www.wakeup-service.example/Alert/sign");

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AlarmBackClickListener(this));
        alarmButton.setVisibility(View.VISIBLE);
        alarmButton.setOnClickListener(new AlarmSettingClickListener(this));
        viewPager.setOnTouchListener(new AlarmPagerTouchListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The JokesResp result is delivered to pageHandler.
        CommonController.getInstance().get("http://www.wakeup-service.example/Alert", context, pageHandler,
                JokesResp.class);
    }

    public static Handler getTimerHandler(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.timerHandler;
    }

    public static List getJokesItems(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.jokesItems;
    }

    public static List getPages(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.pageTexts;
    }

    public static void markTouching(AlarmFragment fragmentAlarm) {
        fragmentAlarm.touching = true;
    }

    public static void endTouch(AlarmFragment fragmentAlarm) {
        fragmentAlarm.scheduleRefresh();
    }

    public static ViewPager getViewPager(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.viewPager;
    }

    public static boolean isTouching(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.touching;
    }

    public static void setCurrentPage(AlarmFragment fragmentAlarm, int selectedPage) {
        fragmentAlarm.currentPage = selectedPage;
    }

    public static int getCurrentPage(AlarmFragment fragmentAlarm) {
        return fragmentAlarm.currentPage;
    }

    public static void setJokesItems(AlarmFragment fragmentAlarm, List jokesItems) {
        fragmentAlarm.jokesItems = jokesItems;
    }

    public static void markNeedsRefresh(AlarmFragment fragmentAlarm) {
        fragmentAlarm.needsRefresh = true;
    }

    /**
     * Order matters here: updateDots needs jokesItems and the view, and scheduleRefresh runs last,
     * so touching ends up false.
     */
    public static void startAutoPlay(AlarmFragment fragmentAlarm) {
        fragmentAlarm.timerHandler.sendEmptyMessageDelayed(0, 2000);
        fragmentAlarm.updateDots(0);
        fragmentAlarm.viewPager.setAdapter(new AlarmPagerAdapter(fragmentAlarm));
        fragmentAlarm.viewPager.setOnPageChangeListener(new AlarmPageChangeListener(fragmentAlarm));
        fragmentAlarm.scheduleRefresh();
    }

    public static void selectDot(AlarmFragment fragmentAlarm, int position) {
        fragmentAlarm.updateDots(position);
    }

    // 更新指示器状态
    private void updateDots(int index) {
        // The first call builds the dots, one per joke, with the given index focused. Later calls
        // only swap images on the existing children, so the joke count must not grow after the
        // first call.
        if (dotsContainer == null) {
            dotsContainer = (LinearLayout) view.findViewById(R.id.dots);
            for (int i = 0; i < jokesItems.size(); i++) {
                ImageView dot = new ImageView(activity);
                if (i == index) {
                    dot.setImageResource(R.drawable.dot_focused);
                } else {
                    dot.setImageResource(R.drawable.dot_normal);
                }
                // Seven density-independent pixels on each side, converted to pixels: at density 2
                // that is 14.
                int paddingLR = (int) (7 * ScreenInfo.getScreenInfo(activity).density);
                dot.setPadding(paddingLR, 0, paddingLR, 0);
                dotsContainer.addView(dot);
            }
        } else {
            for (int i = 0; i < jokesItems.size(); i++) {
                if (i == index) {
                    ((ImageView) dotsContainer.getChildAt(i)).setImageResource(R.drawable.dot_focused);
                } else {
                    ((ImageView) dotsContainer.getChildAt(i)).setImageResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * Built while the fragment is constructed, each with this fragment passed in.
     */
    private Handler pageHandler = new AlarmPageHandler(this);
    private Handler timerHandler = new AlarmTimerHandler(this);

    /**
     * touching is cleared on every call, but a timer message is posted only when needsRefresh was
     * set.
     */
    private void scheduleRefresh() {
        touching = false;
        if (needsRefresh) {
            needsRefresh = false;
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
