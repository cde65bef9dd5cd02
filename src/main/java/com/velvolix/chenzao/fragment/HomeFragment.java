/*
 * Builds the home screen: two promoted recipes, a banner image and a row of merchant tiles.
 * onCreate prepares the image options and the bottom-bar state, and onCreateView finds the views.
 * onActivityCreated runs after the views exist and starts two GET requests through
 * CommonController, whose responses come back as msg.obj to handlerSelectRecipe and handlerFocus.
 * Those handlers fill the recipe images and names, or load the banner and resize it once its
 * bitmap arrives. Each tile opens MerchantActivity with a merchant id and name as extras.
 */
package com.velvolix.chenzao.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.velvolix.chenzao.MerchantActivity;
import com.velvolix.chenzao.R;
import com.dornemex.chenzao.UILApplication;
import com.velvolix.chenzao.bean.FocusResp;
import com.velvolix.chenzao.bean.SelectedBreakfastResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.ScreenInfo;
import com.dornemex.chenzao.fragment.SuperFragment;

public class HomeFragment extends SuperFragment {

    /**
     * initView reads this field, so onCreateView must assign it before calling initView.
     */
    private View view;
    private UILApplication uilApplication;
    /**
     * Shared by every displayImage call in this screen and built once in onCreate.
     */
    private DisplayImageOptions options;
    private SelectedBreakfastResp selectedBreakfastResp;

    private ImageView ivRecipeOne;
    private ImageView ivRecipeTwo;

    private TextView tvRecipeNameOne;
    private TextView tvRecipeNameTwo;

    private TextView tvCity;
    private TextView tvData;
    private TextView tvTemp;
    private TextView tvWind;
    private ImageView ivWeatherIndex;

    private TextView tvPMValue;
    private TextView tvPMLevel;
    private TextView tvPMRemind;
    private ImageView ivSendBreakfastLogo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any response arrives, since both handlers pass options to displayImage.
        initData();
        uilApplication = (UILApplication) activity.getApplication();
        CurrentBottomState.changeBottomButtonsState(activity, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start here rather than in onCreate, so the views found in onCreateView
        // exist when a handler fills them. Each request is given its handler and the response
        // class that handler casts msg.obj to.
        CommonController.getInstance().get("http://www.morningmeal.example/Recipe/selected", context, handlerSelectRecipe, SelectedBreakfastResp.class);
        CommonController.getInstance().get("http://www.morningmeal.example/Api/focus", context, handlerFocus, FocusResp.class);

    }

    private void initData() {
        // The ic_stub drawable is shown while loading, for an empty URI and on failure; loaded
        // images are cached in memory and on disc.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub).cacheInMemory(true).cacheOnDisc(true).build();
    }

    private Handler handlerSelectRecipe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null msg.obj leaves both recipe slots unchanged.
            selectedBreakfastResp =(SelectedBreakfastResp) msg.obj;
            if(selectedBreakfastResp != null){
                // Only the first two entries of selectedRecipe are shown; a slot with no entry is left as it was.
                if (selectedBreakfastResp.selectedRecipe.size() > 0) {
                    imageLoader.displayImage(selectedBreakfastResp.selectedRecipe.get(0).pic,ivRecipeOne,options);
                    tvRecipeNameOne.setText(selectedBreakfastResp.selectedRecipe.get(0).name);
                }
                if (selectedBreakfastResp.selectedRecipe.size() > 1) {
                    imageLoader.displayImage(selectedBreakfastResp.selectedRecipe.get(1).pic,ivRecipeTwo,options);
                    tvRecipeNameTwo.setText(selectedBreakfastResp.selectedRecipe.get(1).name);
                }

            }
        }
    };
    private Handler handlerFocus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With a null response nothing is loaded into the banner.
            FocusResp foResp = (FocusResp) msg.obj;
            if (foResp != null){
                // The listener is needed only for onLoadingComplete; the other three callbacks do
                // nothing.
                imageLoader.displayImage(foResp.focus,ivSendBreakfastLogo,options,new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {


                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // keep the image's aspect ratio across the screen width
                        int pxHeight = (int) ((ScreenInfo.getScreenInfo(activity).widthPixels - Common.px2dip(context, 20)) * loadedImage.getHeight() * 1.0 / loadedImage.getWidth());
                        // Width matches the parent and the height is the computed value. The 20
                        // taken off the width above corresponds to the two side margins of 10 set
                        // below, so the height fits the width the image actually gets.
                        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pxHeight);
                        sp_params.leftMargin = Common.px2dip(context, 10);
                        sp_params.rightMargin = Common.px2dip(context, 10);
                        sp_params.topMargin = Common.px2dip(context, 10);
                        ivSendBreakfastLogo.setLayoutParams(sp_params);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_home_fragment, container, false);
        initView();
        return view;
    }


    private void initView() {
        ivRecipeOne = (ImageView) view.findViewById(R.id.ivRecipeOne);
        ivRecipeTwo = (ImageView) view.findViewById(R.id.ivRecipeTwo);
        ivSendBreakfastLogo = (ImageView) view.findViewById(R.id.ivSendBreakfastLogo);
        ivSendBreakfastLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivWeatherIndex = (ImageView) view.findViewById(R.id.ivWeatherIndex);
        tvRecipeNameOne = (TextView) view.findViewById(R.id.tvRecipeNameOne);
        tvRecipeNameTwo = (TextView) view.findViewById(R.id.tvRecipeNameTwo);
        tvCity = (TextView) view.findViewById(R.id.tvCity);
        tvData = (TextView) view.findViewById(R.id.tvData);
        tvTemp = (TextView) view.findViewById(R.id.tvTemp);
        tvWind = (TextView) view.findViewById(R.id.tvWind);
        tvPMValue = (TextView) view.findViewById(R.id.tvPMValue);
        tvPMLevel = (TextView) view.findViewById(R.id.tvPMLevel);
        tvPMRemind = (TextView) view.findViewById(R.id.tvPMRemind);

        view.findViewById(R.id.ivNearBreakfast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MerchantActivity with an empty paizi_id and paizi_name, unlike the brand
                // tiles below.
                Intent intent = new Intent(activity, MerchantActivity.class);
                intent.putExtra("paizi_id", "");
                intent.putExtra("paizi_name", "");
                startActivity(intent);
            }
        });
        // Each of the four brand tiles sends its own fixed paizi_id together with the display name
        // shown for it.
        view.findViewById(R.id.ivHomeOne).setOnClickListener(new View.OnClickListener() {//一品三笑
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MerchantActivity.class);
                intent.putExtra("paizi_id", "37");
                intent.putExtra("paizi_name","一品三笑");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ivHomeTwo).setOnClickListener(new View.OnClickListener() {//嘉和一品
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MerchantActivity.class);
                intent.putExtra("paizi_id", "5");
                intent.putExtra("paizi_name","嘉和一品");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ivHomeThree).setOnClickListener(new View.OnClickListener() {//麦当劳
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MerchantActivity.class);
                intent.putExtra("paizi_id", "4");
                intent.putExtra("paizi_name","麦当劳");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ivHomeFour).setOnClickListener(new View.OnClickListener() {//永和大王
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MerchantActivity.class);
                intent.putExtra("paizi_id", "11");
                intent.putExtra("paizi_name","永和大王");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show. It restores the bottom bar that BodyHeightFragment and
        // BodyWeightFragment hide in onCreate, and resets the bottom buttons with the same state 1
        // as onCreate.
        CurrentBottomState.changeBottomButtonsState(activity, 1);
        activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
    }
}
