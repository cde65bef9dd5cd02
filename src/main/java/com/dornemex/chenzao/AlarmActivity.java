/*
 * Runs the wake-up screen shown when an alarm fires: it clears the alarm's notification, stops the
 * alert service and fills optional panels for jokes, a horoscope page, health news and music, each
 * switched by a stored preference that defaults to on. Requests go out through CommonController
 * and their replies reach the four handlers, which get at the pager, list and player state through
 * the static accessors. initMediaPlayer plays the track at musicIndex from the stored music
 * response, while the completion and button listeners work on the same index and player. Leaving
 * goes through exit, which stops music and, when opened by the alarm itself, returns to
 * MainActivity.
 */
package com.dornemex.chenzao;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.JokesItem;
import com.dornemex.bean.JokesResp;
import com.dornemex.bean.MusicResp;
import com.dornemex.bean.YangshengResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.util.Utility;

import java.util.ArrayList;
import java.util.List;

import unnamed.JokesHandler;
import unnamed.NewsItemClickListener;
import unnamed.AlarmActivityBackClickListener;
import unnamed.MusicCompletionListener;
import unnamed.MusicHandler;
import unnamed.NewsHandler;
import unnamed.ProgressHandler;
import unnamed.AlarmCloseClickListener;
import unnamed.PreviousClickListener;
import unnamed.PauseClickListener;
import unnamed.MusicToggleClickListener;
import unnamed.NextClickListener;
import unnamed.JokesPagerAdapter;
import unnamed.SignWebViewClient;

public class AlarmActivity extends BaseActivity {

	private ImageView backButton;
	private ImageView alarmIcon;
	private WebView signWebView;
	private ImageView previousButton;
	private ImageView nextButton;
	private ImageView musicToggleButton;
	private ImageView pauseButton;
	private ImageView musicButton;
	private ImageView signButton;
	private ImageView backgroundImage;
	private RelativeLayout musicLayout;
	private LinearLayout jokesLayout;
	private LinearLayout newsLayout;
	private TextView zodiacView;
	private TextView dateView;
	private ViewPager jokesPager;
	private ListView listView;
	/**
	 * TextViews for the jokes pager; created empty in onCreate and filled by the helper classes
	 * through getPages.
	 */
	private List<TextView> pageTexts;
	private List<JokesItem> jokes;
	private JokesPagerAdapter pagerAdapter;
	private MusicResp musicResp;
	private MediaPlayer mediaPlayer;
	/**
	 * Index into musicResp.lists of the track to play; it must stay below that list's size before
	 * initMediaPlayer runs.
	 */
	private int musicIndex = 0;
	/**
	 * Starts true, and initMediaPlayer sets it true again after each successful start.
	 */
	private boolean playing = true;
	private boolean alarmEnabled = true;
	/**
	 * Kept for the helper classes through getPlayCount and setPlayCount; nothing in this class
	 * changes it.
	 */
	private int playCount = 0;
	/**
	 * Holds the "from_alarm" intent extra; exit opens MainActivity only when it equals
	 * "from_alarm".
	 */
	private String fromAlarm;
	/**
	 * Notification id to cancel; defaults to 1 when the intent carries no "id" extra.
	 */
	private int alarmId;
	private DisplayImageOptions imageOptions;

	private Handler jokesHandler = new JokesHandler(this);
	private Handler musicHandler = new MusicHandler(this);
	private Handler newsHandler = new NewsHandler(this);
	/**
	 * Receives an empty message 0 from initMediaPlayer before each new player is created.
	 */
	private Handler progressHandler = new ProgressHandler(this);

	// Static accessors used by the handler, adapter and listener classes
	public static ImageView getPauseButton(AlarmActivity activity) {
		return activity.pauseButton;
	}

	public static List getJokes(AlarmActivity activity) {
		return activity.jokes;
	}

	public static void setJokes(AlarmActivity activity, List jokes) {
		activity.jokes = jokes;
	}

	public static ViewPager getJokesPager(AlarmActivity activity) {
		return activity.jokesPager;
	}

	public static List getPages(AlarmActivity activity) {
		return activity.pageTexts;
	}

	public static void setMediaPlayer(AlarmActivity activity, MediaPlayer mediaPlayer) {
		activity.mediaPlayer = mediaPlayer;
	}

	public static MediaPlayer getMediaPlayer(AlarmActivity activity) {
		return activity.mediaPlayer;
	}

	public static void setPlaying(AlarmActivity activity, boolean playing) {
		activity.playing = playing;
	}

	public static boolean isPlaying(AlarmActivity activity) {
		return activity.playing;
	}

	public static void setMusicIndex(AlarmActivity activity, int musicIndex) {
		activity.musicIndex = musicIndex;
	}

	public static int getMusicIndex(AlarmActivity activity) {
		return activity.musicIndex;
	}

	public static void setPlayCount(AlarmActivity activity, int playCount) {
		activity.playCount = playCount;
	}

	public static int getPlayCount(AlarmActivity activity) {
		return activity.playCount;
	}

	public static void setMusicResp(AlarmActivity activity, MusicResp musicResp) {
		activity.musicResp = musicResp;
	}

	public static MusicResp getMusicResp(AlarmActivity activity) {
		return activity.musicResp;
	}

	public static TextView getZodiacView(AlarmActivity activity) {
		return activity.zodiacView;
	}

	public static TextView getDateView(AlarmActivity activity) {
		return activity.dateView;
	}

	public static DisplayImageOptions getImageOptions(AlarmActivity activity) {
		return activity.imageOptions;
	}

	public static void setPagerAdapter(AlarmActivity activity, JokesPagerAdapter pagerAdapter) {
		activity.pagerAdapter = pagerAdapter;
	}

	public static JokesPagerAdapter getPagerAdapter(AlarmActivity activity) {
		return activity.pagerAdapter;
	}

	public static ListView getListView(AlarmActivity activity) {
		return activity.listView;
	}

	public static void setAlarmEnabled(AlarmActivity activity, boolean alarmEnabled) {
		activity.alarmEnabled = alarmEnabled;
	}

	public static boolean isAlarmEnabled(AlarmActivity activity) {
		return activity.alarmEnabled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageTexts = new ArrayList<TextView>();
		// Shared image options: the same placeholder drawable for loading, empty and failed
		// images, cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_defback)
				.showImageForEmptyUri(R.drawable.ic_defback).showImageOnFail(R.drawable.ic_defback).cacheInMemory(true).cacheOnDisc(true).build();
		Intent intent = getIntent();
		alarmId = intent.getIntExtra("id", 1);
		fromAlarm = getIntent().getStringExtra("from_alarm");

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancelling by the same id removes the alarm's notification as soon as this screen opens.
		mNotificationManager.cancel(alarmId);
		Intent alert = new Intent("com.dornemex.chenzao.clock.ALARM_ALERT");
		// Stopping by this action stops the service the alert intent resolves to, so the ringing
		// ends when the screen opens.
		stopService(alert);

		// Jokes are fetched once per creation, unlike news and music, which are fetched on every
		// resume; jokesLayout and alarmIcon must already be assigned by init at this point.
		if (SharedPreferenceUtil.getInfoBoolean(AlarmActivity.this, "is_jokes_open", true)) {
			CommonController.getInstance().get("http://www.morningmeal.example/Alert", AlarmActivity.this, jokesHandler, JokesResp.class);
			jokesLayout.setVisibility(View.VISIBLE);
			alarmIcon.setVisibility(View.VISIBLE);
		} else {
			jokesLayout.setVisibility(View.GONE);
			alarmIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exit();
	}

	/**
	 * Static entry for listeners, so closing from a button takes the same path as Back.
	 */
	public static void finishAlarm(AlarmActivity activity) {
		activity.exit();
	}

	private void exit() {
		// Music is only stopped here; the player is released in onStop, and only when it is still
		// playing.
		stopPlayMusic();
		finish();
		// isEmpty guards against null, so only an intent carrying exactly "from_alarm" sends the
		// user on to MainActivity.
		if(!TextUtils.isEmpty(fromAlarm) && fromAlarm.equals("from_alarm")){
			startActivity(new Intent(AlarmActivity.this, MainActivity.class));
		}
		// Called after finish and startActivity so the slide-right transition replaces the default
		// one.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void init() {
		TextView titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("起床闹钟");
		backgroundImage = (ImageView) findViewById(R.id.iv_background_img);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// inSampleSize 2 decodes at half width and half height, a quarter of the pixels; if the
		// file is missing decodeFile returns null and the view shows no image.
		opt.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(Utility.getShareImagePath(AlarmActivity.this), opt);
		backgroundImage.setImageBitmap(bitmap);
		backButton = (ImageView) findViewById(R.id.back_img);
		previousButton = (ImageView) findViewById(R.id.alarm_previous_img);
		nextButton = (ImageView) findViewById(R.id.alarm_next_img);
		musicToggleButton = (ImageView) findViewById(R.id.alarm_music_toggle_img);
		pauseButton = (ImageView) findViewById(R.id.alarm_auto_music_img);
		musicButton = (ImageView) findViewById(R.id.iv_music_img);
		signButton = (ImageView) findViewById(R.id.iv_sign_img);
		alarmIcon = (ImageView) findViewById(R.id.alarm_icon_img);
		signWebView = (WebView) findViewById(R.id.sign_wv);

		zodiacView = (TextView) findViewById(R.id.tv_zodiac_txt);
		dateView = (TextView) findViewById(R.id.tv_solaryear_txt);
		jokesPager = (ViewPager) findViewById(R.id.alarm_jokes_vp);
		WebSettings webSettings = signWebView.getSettings();
		listView = (ListView) findViewById(R.id.alarm_news_lv);
		musicLayout = (RelativeLayout) findViewById(R.id.alarm_music_rl);
		jokesLayout = (LinearLayout) findViewById(R.id.alarm_jokes_ll);
		newsLayout = (LinearLayout) findViewById(R.id.alarm_news_ll);
		// JavaScript is enabled for the horoscope page loaded below.
		webSettings.setJavaScriptEnabled(true);
		SignWebViewClient client = new SignWebViewClient(this);
		String birthday = SharedPreferenceUtil.getInfoString(AlarmActivity.this, "user_birthday");  
		// With no birthday stored the page opens without the horoscope.
		if (SharedPreferenceUtil.getInfoBoolean(AlarmActivity.this, "is_xingzuo_open", true) && !TextUtils.isEmpty(birthday)) {
			// zodiac sign from the month and day of the yyyyMMdd birthday
			String month = birthday.substring(4, 6);
			// The birthday must be at least eight digits in yyyyMMdd order; a shorter or
			// non-numeric value makes substring or parseInt throw.
			String day = birthday.substring(6, 8);
			String date = month+day;
			// Month and day are read as one MMDD number: "19900815" gives "08" + "15" = "0815",
			// which parses to 815 and falls in 723 to 822.
			int num = Integer.parseInt(date);
			String zodiac = "";
			  
			   // Ranges are MMDD spans in calendar order; anything unmatched, such as 1222 to 1231
			   // and 101 to 119, falls through to the last sign.
			   if (num >= 321 && num <= 419) {  
				   zodiac = "白羊座";  
			   } else if (num >= 420 && num <= 520) {  
				   zodiac = "金牛座";  
			   } else if (num >= 521 && num <= 621) {  
				   zodiac = "双子座";  
			   } else if (num >= 622 && num <= 722) {  
				   zodiac = "巨蟹座";  
			   } else if (num >= 723 && num <= 822) {  
				   zodiac = "狮子座";  
			   } else if (num >= 823 && num <= 922) {  
				   zodiac = "处女座";  
			   } else if (num >= 923 && num <= 1023) {  
				   zodiac = "天秤座";  
			   } else if (num >= 1024 && num <= 1122) {
				   zodiac = "天蝎座";  
			   } else if (num >= 1123 && num <= 1221) {  
				   zodiac = "射手座";  
			   } else if (num >= 120 && num <= 218) {  
				   zodiac = "水瓶座";  
			   } else if(num >= 219 && num <= 320){  
				   zodiac = "双鱼座";  
			   }else{
				   zodiac = "摩羯座";
			   }
			
			// The client is set only in this branch, together with the page load it serves.
			signWebView.setWebViewClient(client);
			// The sign name is appended to the request path as it stands.
			String url = "http://www.morningmeal.example/Alert/sign/s/" + zodiac;
			signWebView.loadUrl(url);
			signWebView.setVisibility(View.VISIBLE);
			signButton.setVisibility(View.VISIBLE);
		} else {
			signWebView.setVisibility(View.GONE);
			signButton.setVisibility(View.GONE);
		}

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AlarmCloseClickListener(AlarmActivity.this));
		previousButton.setOnClickListener(new PreviousClickListener(AlarmActivity.this));
		pauseButton.setOnClickListener(new PauseClickListener(AlarmActivity.this));
		musicToggleButton.setOnClickListener(new MusicToggleClickListener(AlarmActivity.this));
		nextButton.setOnClickListener(new NextClickListener(AlarmActivity.this));
		listView.setOnItemClickListener(new NewsItemClickListener(AlarmActivity.this));
		// A view holds a single click listener, so this one replaces the AlarmCloseClickListener
		// set on back_img a few lines above.
		findViewById(R.id.back_img).setOnClickListener(new AlarmActivityBackClickListener(AlarmActivity.this));
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.alarm);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SharedPreferenceUtil.getInfoBoolean(AlarmActivity.this, "is_news_open", true)) {
			// News and music are requested on each resume, so returning to this screen reloads
			// both panels.
			CommonController.getInstance().get("http://www.morningmeal.example/Healthinfo/index/page/1", AlarmActivity.this, 2, newsHandler, YangshengResp.class);
			newsLayout.setVisibility(View.VISIBLE);
		} else {
			newsLayout.setVisibility(View.GONE);
		}

		if (SharedPreferenceUtil.getInfoBoolean(AlarmActivity.this, "is_music_open", true)) {
			// The reply reaches musicHandler, which is given this activity to store the response
			// and drive playback.
			CommonController.getInstance().get("http://www.morningmeal.example/Alert/music", AlarmActivity.this, musicHandler, MusicResp.class);
			musicLayout.setVisibility(View.VISIBLE);
			musicButton.setVisibility(View.VISIBLE);
		} else {
			musicLayout.setVisibility(View.GONE);
			musicButton.setVisibility(View.GONE);
		}
		
		System.out.println("onResume");
	}

	public static Handler getProgressHandler(AlarmActivity activity) {
		return activity.progressHandler;
	}

	/**
	 * Requires musicResp to be set first; with a null or empty track list no player is created.
	 */
	public void initMediaPlayer() {
		if (musicResp.lists != null && musicResp.lists.size() > 0) {
			progressHandler.sendEmptyMessage(0);
			// MediaPlayer.create prepares synchronously and returns null on failure, in which case
			// no listener, start or wake mode is applied.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(musicResp.lists.get(musicIndex).url));
			if (mediaPlayer != null) {
				// Registered before start so the end of the track reaches MusicCompletionListener.
				mediaPlayer.setOnCompletionListener(new MusicCompletionListener(AlarmActivity.this));
				startPlayMusic();
				playing = true;
				// A partial wake lock keeps the CPU running during playback; it needs the
				// WAKE_LOCK permission.
				mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
			}
		}

	}

	public void startPlayMusic() {
		// Requires a non-null player; with looping off the completion listener fires at the end of
		// each track.
		mediaPlayer.start();
		mediaPlayer.setLooping(false);
	}

	public void stopPlayMusic() {
		if (mediaPlayer != null) {
			// A stopped player must be prepared again before it can restart; releaseMediaPlayer
			// frees it instead.
			mediaPlayer.stop();
		}
	}

	public void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// Nulled so later null checks skip the released player.
			mediaPlayer = null;
			System.out.println("releaseMediaPlayer");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only a player that is still playing is stopped and released here; one already stopped or
		// paused stays allocated.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			stopPlayMusic();
			releaseMediaPlayer();
		}

	}

	
}
