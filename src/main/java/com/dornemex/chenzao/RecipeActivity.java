/*
 * Shows recipes on four ViewPager pages, with a row of tabs and a cursor image under the current
 * tab. init sets up the pager with RecipePagerAdapter, works out the cursor geometry from the
 * screen width and the cursor bitmap, and puts click listeners on the four tabs. Classes built
 * with this activity can reach the pages, the recipe views and the current index through the
 * static accessors. updateTabColors restyles the tabs for a position, and startCursorAnimation
 * slides the cursor.
 */
package com.dornemex.chenzao;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.view.ChinaRecipeView;
import com.dornemex.chenzao.view.InvetionRecipeView;
import com.dornemex.chenzao.view.SpecialRecipeView;
import com.dornemex.chenzao.view.WestRecipeView;
import com.dornemex.util.ScreenInfo;

import unnamed.RecipeBackClickListener;
import unnamed.RecipePageChangeListener;
import unnamed.ChinaTabClickListener;
import unnamed.WestTabClickListener;
import unnamed.SpecialTabClickListener;
import unnamed.InventionTabClickListener;
import unnamed.RecipePagerAdapter;

public class RecipeActivity extends BaseActivity {
	private ViewPager viewPager;
	private TextView titleView;
	private ChinaRecipeView chinaView;
	private WestRecipeView westView;
	private SpecialRecipeView specialView;
	private InvetionRecipeView inventionView;
	private View chinaPage;
	private View westPage;
	private View specialPage;
	private View inventionPage;
	
	/**
	 * Distance in pixels from one tab's cursor position to the next, set in init.
	 */
	private int cursorStep;
	/**
	 * Used for the offscreen page limit and to divide the screen width; updateTabColors itself
	 * handles exactly four positions.
	 */
	private int tabCount = 4;
	private RecipePagerAdapter pagerAdapter;
	/**
	 * Starts at 0 and changes only through setCurrentIndex.
	 */
	private int currentIndex;
	/**
	 * Left margin that centres the cursor under the first tab.
	 */
	private int cursorInitialOffset;
	/**
	 * Distances of the third and fourth tabs from the first, two and three steps away.
	 */
	private int cursorOffset2;
	private int cursorOffset3;
	private ImageView cursorView;
	/**
	 * Width of the cursor drawable's bitmap, read in init.
	 */
	private int cursorWidth;
	
	/**
	 * Static accessors take the activity so other classes built with it can read and set these
	 * private fields.
	 */
	public static ViewPager getViewPager(RecipeActivity activity) {
		return activity.viewPager;
	}
	
	public static void setCurrentIndex(RecipeActivity activity, int currentIndex) {
		activity.currentIndex = currentIndex;
	}
	
	public static int getCurrentIndex(RecipeActivity activity) {
		return activity.currentIndex;
	}
	
	public static int getCursorStep(RecipeActivity activity) {
		return activity.cursorStep;
	}
	
	public static int getCursorOffset2(RecipeActivity activity) {
		return activity.cursorOffset2;
	}
	
	public static int getCursorOffset3(RecipeActivity activity) {
		return activity.cursorOffset3;
	}
	
	public static int getCursorInitialOffset(RecipeActivity activity) {
		return activity.cursorInitialOffset;
	}
	
	/**
	 * The recipe views and page views start null and are set only through these setters.
	 */
	public static void setChinaView(RecipeActivity activity, ChinaRecipeView chinaView) {
		activity.chinaView = chinaView;
	}
	
	public static ChinaRecipeView getChinaView(RecipeActivity activity) {
		return activity.chinaView;
	}
	
	public static void setWestView(RecipeActivity activity, WestRecipeView westView) {
		activity.westView = westView;
	}
	
	public static WestRecipeView getWestView(RecipeActivity activity) {
		return activity.westView;
	}
	
	public static void setSpecialView(RecipeActivity activity, SpecialRecipeView specialView) {
		activity.specialView = specialView;
	}
	
	public static SpecialRecipeView getSpecialView(RecipeActivity activity) {
		return activity.specialView;
	}
	
	public static void setInventionView(RecipeActivity activity, InvetionRecipeView inventionView) {
		activity.inventionView = inventionView;
	}
	
	public static InvetionRecipeView getInventionView(RecipeActivity activity) {
		return activity.inventionView;
	}
	
	public static void setChinaPage(RecipeActivity activity, View chinaPage) {
		activity.chinaPage = chinaPage;
	}
	
	public static View getChinaPage(RecipeActivity activity) {
		return activity.chinaPage;
	}
	
	public static void setWestPage(RecipeActivity activity, View westPage) {
		activity.westPage = westPage;
	}
	
	public static View getWestPage(RecipeActivity activity) {
		return activity.westPage;
	}
	
	public static void setSpecialPage(RecipeActivity activity, View specialPage) {
		activity.specialPage = specialPage;
	}
	
	public static View getSpecialPage(RecipeActivity activity) {
		return activity.specialPage;
	}
	
	public static void setInventionPage(RecipeActivity activity, View inventionPage) {
		activity.inventionPage = inventionPage;
	}
	
	public static View getInventionPage(RecipeActivity activity) {
		return activity.inventionPage;
	}
	
	public static int getTabCount(RecipeActivity activity) {
		return activity.tabCount;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}


	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_recipe);
	}


	@Override
	public void init() {
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText("营养食谱");
		findViewById(R.id.back_left).setVisibility(View.VISIBLE);
		findViewById(R.id.back_left).setOnClickListener(new RecipeBackClickListener(this));
		
		//初始化viewpager
		pagerAdapter = new RecipePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 4 is more than the 3 other pages, so all four pages stay alive once created.
		viewPager.setOffscreenPageLimit(tabCount);	//显示viewpager的页面个数
		viewPager.setOnPageChangeListener(new RecipePageChangeListener(this));
		
		//初始化游标
	      cursorView = (ImageView) findViewById(R.id.cursor);
	      
	      // Decodes the whole cursor bitmap only to read its width for the centring below.
	      cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();
	      
	        //这里先获取屏幕分辨
			ScreenInfo screenInfo = ScreenInfo.getScreenInfo(this);
			//获取到游标的初始偏移量
			cursorInitialOffset = (screenInfo.widthPixels/tabCount-cursorWidth)/2;
			// Worked example in integer pixels: a 1080-wide screen and a 60-wide cursor give (270
			// - 60) / 2 = 105, so step = 105 * 2 + 60 = 270, one tab width, and the offsets are
			// 540 and 810. Integer division can lose a pixel: 1000 and 61 give 94 and a step of
			// 249, not 250.
			Matrix matrix = new Matrix();
			// The image matrix only takes effect when the cursor ImageView uses the MATRIX scale
			// type; it shifts the drawn image inside the view.
			matrix.postTranslate(cursorInitialOffset, 0);
			cursorView.setImageMatrix(matrix);
			// The step is one tab's width rounded down: the margin on both sides plus the cursor.
			cursorStep = cursorInitialOffset*2+cursorWidth;
			cursorOffset2 = cursorStep*2;
			cursorOffset3 = cursorStep*3;
		
		// Each tab has its own listener built with this activity.
		findViewById(R.id.chinatab_txt).setOnClickListener(new ChinaTabClickListener(this));
		findViewById(R.id.westtab_txt).setOnClickListener(new WestTabClickListener(this));
		findViewById(R.id.specialtab_txt).setOnClickListener(new SpecialTabClickListener(this));
		findViewById(R.id.inventiontab_txt).setOnClickListener(new InventionTabClickListener(this));

	}
	
	/**
	 * The selected tab gets tab_text_selected and the other three get tab_text_normal. A position
	 * outside 0..3 leaves every color as it was.
	 */
	public static void updateTabColors(RecipeActivity activity,int position){
		// Each call looks up the four tab views again with findViewById.
		switch (position) {
		case 0:
			((TextView)activity.findViewById(R.id.chinatab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			((TextView)activity.findViewById(R.id.westtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.specialtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.inventiontab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			break;
		case 1:
			((TextView)activity.findViewById(R.id.chinatab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.westtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			((TextView)activity.findViewById(R.id.specialtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.inventiontab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			break;
		case 2:
			((TextView)activity.findViewById(R.id.chinatab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.westtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.specialtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			((TextView)activity.findViewById(R.id.inventiontab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			break;
		case 3:
			((TextView)activity.findViewById(R.id.chinatab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.westtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.specialtab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			((TextView)activity.findViewById(R.id.inventiontab_txt)).setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			break;

		default:
			break;
		}
		
	}
	//游标跟随滑动效果
	 public static void startCursorAnimation(RecipeActivity activity,float translateX,int offset)
	 {
	        //TranslateAnimation是Animation的子类
	        //四个参数分别是起始点的X坐标，终点的X坐标，起始点Y坐标，终点的Y坐标
	        TranslateAnimation anim = new TranslateAnimation(
	        		translateX, offset,
	        		0, 0);
	        // Runs for 200 ms from translateX to offset, both measured from the view's laid-out
	        // position and not from where the last animation left it. fillAfter keeps the last
	        // frame drawn, so the caller must pass the cursor's current offset as translateX or
	        // the cursor jumps before it slides. Only the drawn position changes; the view's
	        // layout position stays the same.
	        anim.setDuration(200);
	        //这个方法的意思是设置动画结束后，组件的状态为动画最后一个状态    
	        anim.setFillAfter(true);
	        //正式的开始这个动画
	        activity.cursorView.startAnimation(anim);
	 }


}
