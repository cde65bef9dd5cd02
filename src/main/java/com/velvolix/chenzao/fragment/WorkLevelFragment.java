/*
 * Lets the user choose one of three work levels ("轻度", "中度", "重度") and then submits their profile.
 * The sex and level are read from shared preferences before the view is built, and they decide the
 * colours and images the page starts with. Each of the three image taps redraws all three options
 * and saves the new level at once. The right-hand header button reads the other profile values,
 * sends them in one GET request, saves the level again and replaces this page with MyInfoFragment
 * on the back stack.
 */
package com.velvolix.chenzao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.AnimationUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.fragment.SuperFragment;

public class WorkLevelFragment extends SuperFragment {
    private android.widget.RelativeLayout rlAppTop;
    private android.widget.ImageView ivHardwork;
    private android.widget.ImageView ivZhongdu;
    private android.widget.ImageView ivQingdu;
    private TextView tvTop, tvRight;
    private View.OnClickListener listener;
    /**
     * level starts as "轻度", but initView replaces it with the stored "user_worklevel" value. sex
     * is read in onCreate and used by every selection handler to pick the boy or girl resources.
     */
    private String uuidString, level = "轻度", sex;
    private android.widget.TextView tvQingdu;
    private android.widget.TextView tvZhongdu;
    private android.widget.TextView tvHarddu;
    private TextView tvText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device id is kept in uuidString and becomes the uuid segment of the profile URL
        // built when tvRight is tapped.
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        uuidString = tm.getDeviceId();
        // Hides the host activity's bottomList while this page is open. The lookup goes through
        // the activity because that view is not in this fragment's layout.
        activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
        // onCreate runs before onCreateView, so sex is already set when initView branches on it
        // below.
        sex = SharedPreferenceUtil.getInfoString(context, "user_sex");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.work_level_fragment, container, false);
        initView();
        return view;
    }

    private void initView() {
        view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        tvTop = (TextView) view.findViewById(R.id.tvTop);
        tvTop.setText("您的记录");
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        // The stored level decides which option is drawn as selected. It is also the value sent
        // when tvRight is tapped unless the user picks another option first.
        level = SharedPreferenceUtil.getInfoString(context, "user_worklevel");
        ivQingdu = (ImageView) view.findViewById(R.id.ivQingdu);
        ivZhongdu = (ImageView) view.findViewById(R.id.ivZhongdu);
        ivHardwork = (ImageView) view.findViewById(R.id.ivHardwork);
        rlAppTop = (android.widget.RelativeLayout) view.findViewById(R.id.rlAppTop);
        tvText = (TextView) view.findViewById(R.id.tvText);
        tvQingdu = (android.widget.TextView) view.findViewById(R.id.tvQingdu);
        tvZhongdu = (android.widget.TextView) view.findViewById(R.id.tvZhongdu);
        tvHarddu = (android.widget.TextView) view.findViewById(R.id.tvHarddu);
        // Only "男" selects the boy colours and images; any other stored value takes the girl
        // branch.
        if (sex.equals("男")) {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.boy_color));
            // This is set before the level check. So if the stored level matches none of the three
            // strings, the first image still shows its boy form, and no label is coloured.
            ivQingdu.setImageResource(R.drawable.qingdunans);
            // Each branch gives one option its sex-specific image and coloured label and gives the
            // other two their plain images. Labels are not reset here, so they keep the colour set
            // in the layout.
            if (level.equals("轻度")) {
                ivQingdu.setImageResource(R.drawable.qingdunans);
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                ivHardwork.setImageResource(R.drawable.hardwork);
                tvQingdu.setTextColor(getResources().getColor(R.color.boy_color));
            } else if (level.equals("中度")) {
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivZhongdu.setImageResource(R.drawable.zhongdunans);
                ivHardwork.setImageResource(R.drawable.hardwork);
                tvZhongdu.setTextColor(getResources().getColor(R.color.boy_color));
            } else if (level.equals("重度")) {
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                ivHardwork.setImageResource(R.drawable.hardworknans);
                tvHarddu.setTextColor(getResources().getColor(R.color.boy_color));
            }
        } else {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.girl_color));
            ivQingdu.setImageResource(R.drawable.qingdunvs);
            if (level.equals("轻度")) {
                ivQingdu.setImageResource(R.drawable.qingdunvs);
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                ivHardwork.setImageResource(R.drawable.hardwork);
                tvQingdu.setTextColor(getResources().getColor(R.color.girl_color));
            } else if (level.equals("中度")) {
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivZhongdu.setImageResource(R.drawable.zhongdunvs);
                ivHardwork.setImageResource(R.drawable.hardwork);
                tvZhongdu.setTextColor(getResources().getColor(R.color.girl_color));
            } else if (level.equals("重度")) {
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                ivHardwork.setImageResource(R.drawable.hardworknvs);
                tvHarddu.setTextColor(getResources().getColor(R.color.girl_color));
            }
        }
        // The three tap handlers keep the same rule. The tapped option gets the sex-specific image
        // and colour, and the other two go back to plain images and black labels. For example,
        // tapping ivZhongdu with sex "男" shows zhongdunans, turns tvZhongdu boy_color and shows
        // qingdu and hardwork.
        ivQingdu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sex.equals("男")) {
                    ivQingdu.setImageResource(R.drawable.qingdunans);
                    tvQingdu.setTextColor(getResources().getColor(R.color.boy_color));
                } else {
                    ivQingdu.setImageResource(R.drawable.qingdunvs);
                    tvQingdu.setTextColor(getResources().getColor(R.color.girl_color));
                }

                tvZhongdu.setTextColor(getResources().getColor(R.color.black));
                tvHarddu.setTextColor(getResources().getColor(R.color.black));
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                ivHardwork.setImageResource(R.drawable.hardwork);
                // The field and the preference are updated together, so the choice is saved even
                // if the user goes back without tapping tvRight.
                level = "轻度";
                SharedPreferenceUtil.putInfoString(context, "user_worklevel", "轻度");
            }

        });
        ivZhongdu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sex.equals("男")) {
                    ivZhongdu.setImageResource(R.drawable.zhongdunans);
                    tvZhongdu.setTextColor(getResources().getColor(R.color.boy_color));
                } else {
                    ivZhongdu.setImageResource(R.drawable.zhongdunvs);
                    tvZhongdu.setTextColor(getResources().getColor(R.color.girl_color));
                }

                tvQingdu.setTextColor(getResources().getColor(R.color.black));
                tvHarddu.setTextColor(getResources().getColor(R.color.black));
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivHardwork.setImageResource(R.drawable.hardwork);
                level = "中度";
                SharedPreferenceUtil.putInfoString(context, "user_worklevel", "中度");
            }

        });
        ivHardwork.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sex.equals("男")) {
                    ivHardwork.setImageResource(R.drawable.hardworknans);
                    tvHarddu.setTextColor(getResources().getColor(R.color.boy_color));
                } else {
                    ivHardwork.setImageResource(R.drawable.hardworknvs);
                    tvHarddu.setTextColor(getResources().getColor(R.color.girl_color));
                }

                tvQingdu.setTextColor(getResources().getColor(R.color.black));
                tvZhongdu.setTextColor(getResources().getColor(R.color.black));
                ivQingdu.setImageResource(R.drawable.qingdu);
                ivZhongdu.setImageResource(R.drawable.zhongdu);
                level = "重度";
                SharedPreferenceUtil.putInfoString(context, "user_worklevel", "重度");
            }

        });
        // One listener serves both header controls and tells them apart by view id. ivBack only
        // pops the back stack, and tvRight submits.
        listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivBack:
                        frgm.popBackStack();
                        break;
                    case R.id.tvRight:
                        // This local sex hides the field and is read again from preferences. It is
                        // turned into the gender segment: "男" becomes "M", and anything else
                        // becomes "F".
                        String sex = SharedPreferenceUtil.getInfoString(context, "user_sex");
                        if (sex.equals("男")) {
                            sex = "M";
                        } else {
                            sex = "F";
                        }
                        String height = SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT");
                        String weight = SharedPreferenceUtil.getInfoString(context, "user_weight");
                        String birthday = SharedPreferenceUtil.getInfoString(context, "user_birthday");
                        // Every value is added to the URL path as it is, with no encoding. A
                        // missing preference adds whatever getInfoString returns for it.
                        String url = "http://www.app-backend.example/User/info/uuid/" + uuidString + "/work/" + level
                                + "/gender/" + sex + "/height/" + height + "/weight/" + weight
                                + "/birthday/" + birthday;
                        // The request is sent with no callback here, so the page change below does
                        // not wait for it or depend on its result.
                        CommonController.getInstance().get(url, context);
                        // Clears the "is_first_click_my" flag once the profile has been submitted.
                        SharedPreferenceUtil.putInfoBoolean(context, "is_first_click_my", false);
                        SharedPreferenceUtil.putInfoString(context, "user_worklevel", level);
                        FragmentTransaction ft = frgm.beginTransaction();
                        // Hiding by tag assumes this fragment was added under the tag
                        // "WorkLevelFragment". The transition animation is set on the transaction
                        // before the add, so it applies to the swap.
                        ft.hide(frgm.findFragmentByTag("WorkLevelFragment"));
                        AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
                        MyInfoFragment myInfoFragment = new MyInfoFragment();
                        ft.add(R.id.fragmentRoot, myInfoFragment, "MyInfoFragment");
                        // The back stack entry means a back press removes MyInfoFragment and shows
                        // this hidden page again.
                        ft.addToBackStack("MyInfoFragment");
                        ft.commit();
                        break;
                }
            }
        };
        // ivBack is made visible in initView before the listener is attached, so both header
        // controls are live once the view is built.
        view.findViewById(R.id.ivBack).setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
