/*
 * Drives the "more" settings page. It shows the cache size, login state and app version, binds the
 * share, feedback, about, logout, clear-image and publish entries to listener classes, and fills a
 * recommended-app list. The app-list request starts in onCreate with appListHandler. loadAppList
 * installs the resulting list, and it needs onCreateView to have run so appListView exists. The
 * login label is rebuilt from shared preferences on every resume and every hidden-state change,
 * and the Umeng page calls in onResume and onPause bracket the time the page is visible. Feedback
 * and About Us open as screens stacked on top of this one.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.more.AboutUsFragment;
import com.dornemex.chenzao.fragment.more.FeedBackFragment;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.AnimationUtil;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.util.Utility;

import java.io.File;
import java.util.List;

import unnamed.MainHandler;
import unnamed.AppListHandler;
import unnamed.AppItemClickListener;
import unnamed.ShareClickListener;
import unnamed.FeedbackClickListener;
import unnamed.AboutUsClickListener;
import unnamed.LogoutClickListener;
import unnamed.ClearImageClickListener;
import unnamed.PublishMenuClickListener;
import unnamed.AppListAdapter;

public class MoreFragment extends SuperFragment {

    private TextView cacheSizeText, loginText, versionText;

    /**
     * Cached login state, refreshed from SharedPreferenceUtil in onCreate and refreshLoginText and
     * also writable through setLoggedIn.
     */
    private boolean loggedIn = false;

    private ListView appListView;

    private DisplayImageOptions displayOptions;

    public Handler mainHandler = new MainHandler(this);

    private Handler appListHandler = new AppListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.more_fragment, container, false);

        ((TextView) view.findViewById(R.id.loadingText)).setText("更多");
        cacheSizeText = (TextView) view.findViewById(R.id.cacheSizeText);

        loginText = (TextView) view.findViewById(R.id.loginText);

        versionText = (TextView) view.findViewById(R.id.versionText);
        // The version line is the version name with a "V" in front.
        versionText.setText("V" + Common.getVersionName(context));
        appListView = (ListView) view.findViewById(R.id.appListView);
        view.findViewById(R.id.shareLayout).setOnClickListener(
                new ShareClickListener(this));
        view.findViewById(R.id.feedbackLayout).setOnClickListener(
                new FeedbackClickListener(this));
        view.findViewById(R.id.aboutUsLayout).setOnClickListener(
                new AboutUsClickListener(this));
        view.findViewById(R.id.logoutLayout).setOnClickListener(
                new LogoutClickListener(this));
        view.findViewById(R.id.clearImageLayout).setOnClickListener(
                new ClearImageClickListener(this));

        view.findViewById(R.id.publishMenuLayout).setOnClickListener(
                new PublishMenuClickListener(this));

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggedIn = SharedPreferenceUtil.isLogin(context);
        // The options use the same default picture for loading, empty URI and failure, with memory
        // and disc caching, and are exposed through getDisplayOptions.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_big)
                .showImageForEmptyUri(R.drawable.default_img_big)
                .showImageOnFail(R.drawable.default_img_big).cacheInMemory(true)
                .cacheOnDisc(true).build();
        // Index 4 marks this page in the bottom buttons; HomeFragment uses 1.
        CurrentBottomState.changeBottomButtonsState(activity, 4);
        // Started in onCreate, before the view exists; the list itself is applied only by
        // loadAppList.
        CommonController.getInstance().getAppList(context, appListHandler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike HomeFragment this runs on both hide and show: editBreakfast is made visible and
        // the login label recomputed either way.
        activity.findViewById(R.id.editBreakfast).setVisibility(View.VISIBLE);
        refreshLoginText();
    }

    /**
     * Rereads the stored login state each time, so a login or logout done elsewhere shows up here.
     * Logged in gives "退出登录" and logged out gives "请登录"; loginText must already be assigned.
     */
    private void refreshLoginText(){
        loggedIn = SharedPreferenceUtil.isLogin(context);
        if (loggedIn) {
            loginText.setText("退出登录");
        } else {
            loginText.setText("请登录");
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        refreshLoginText();
        
        // 友盟统计
        MobclickAgent.onPageStart("更多"); // 统计页面
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The size is computed once when the activity is created; other classes can update the
        // label through getCacheSizeText.
        File cacheFile = StorageUtils.getCacheDirectory(context);
        String cacheSize = Common.getPathSize(cacheFile);
        // Any size string starting with ".00" is treated as an empty cache; anything else is shown
        // after the "已缓存:" prefix.
        if (cacheSize.startsWith(".00")) {
            cacheSizeText.setText("已清空缓存");
        } else {
            cacheSizeText.setText("已缓存:" + cacheSize);
        }
    }

    public static TextView getCacheSizeText(MoreFragment moreFragment) {
        return moreFragment.cacheSizeText;
    }

    public static TextView getLoginText(MoreFragment moreFragment) {
        return moreFragment.loginText;
    }

    public static void setLoggedIn(MoreFragment moreFragment, boolean loggedIn) {
        moreFragment.loggedIn = loggedIn;
    }

    public static boolean isLoggedIn(MoreFragment moreFragment) {
        return moreFragment.loggedIn;
    }

    /**
     * Requires this page to have been added under the tag "more". It is hidden rather than
     * removed, and the back-stack entry lets Back pop the feedback screen and reveal this page
     * again.
     */
    public static void showFeedbackFragment(MoreFragment moreFragment) {
        FragmentTransaction transaction = moreFragment.frgm
                .beginTransaction();
        transaction.hide(moreFragment.frgm.findFragmentByTag("more"));
        AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
        transaction.add(R.id.mainLayout, new FeedBackFragment(), "feedback_fragment");
        transaction.addToBackStack("feedback_fragment");
        transaction.commit();
    }

    /**
     * Same sequence as showFeedbackFragment with AboutUsFragment, so Back returns to this page.
     */
    public static void showAboutUsFragment(MoreFragment moreFragment) {
        FragmentTransaction transaction = moreFragment.frgm
                .beginTransaction();
        transaction.hide(moreFragment.frgm.findFragmentByTag("more"));
        AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
        transaction.add(R.id.mainLayout, new AboutUsFragment(), "about_us_fragment");
        transaction.addToBackStack("about_us_fragment");
        transaction.commit();
    }

    public static DisplayImageOptions getDisplayOptions(MoreFragment moreFragment) {
        return moreFragment.displayOptions;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("更多"); // 统计页面
    }

    /**
     * The list is a raw List passed straight to AppListAdapter. Any exception while building or
     * setting the adapter is printed and swallowed, and the list is sized and given its item
     * listener anyway.
     */
    public static void loadAppList(MoreFragment moreFragment, List appRecommendList) {
        try{
            AppListAdapter appListAdapter = new AppListAdapter(moreFragment,moreFragment.getActivity(), appRecommendList);
            moreFragment.appListView.setAdapter(appListAdapter);
        } catch (Exception e) {
            System.out.println("e=" + e);
        }
        // 按子项高度设置 ListView 的高度
        Utility.setListViewHeightBasedOnChildren(moreFragment.appListView);       

        // The item listener gets this fragment so it can reach its state through the static
        // accessors.
        moreFragment.appListView.setOnItemClickListener(new AppItemClickListener(moreFragment));
    }

}
