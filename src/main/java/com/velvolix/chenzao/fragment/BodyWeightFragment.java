/*
 * Lets the user pick a body weight on a scrolling staff and stores it under the user_weight
 * preference key, working like the height screen. Staff reports go through mHandler into the shown
 * number, the weightValuesString field and preferences. The back button saves the field unless the
 * shown text is "25" and pops the back stack. The next button requires a reported value and pushes
 * WorkLevelFragment on the back stack. initView runs from onCreateView and must finish before
 * onResume or onHiddenChanged touch the staff.
 */
package com.velvolix.chenzao.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.view.WeightStaffView;
import com.dornemex.chenzao.fragment.SuperFragment;

/**
 * 体重
 */
public class BodyWeightFragment extends SuperFragment {

    private TextView tvTop, tvRight;
    private TextView tvWeightValue, tvText;
    private WeightStaffView staff;
    private String weightValuesString;
    private LinearLayout staff_linear;
    private RelativeLayout rlAppTop;


    /**
     * Each posted value replaces the shown text and the field and is written at once, so the
     * stored weight follows every report of the staff.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tvWeightValue.setText(msg.obj + "");
            weightValuesString = msg.obj + "";
            SharedPreferenceUtil.putInfoString(context, "user_weight", weightValuesString);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.body_weight_fragment, container, false);
        initView();
        return view;
    }

    private void initView() {
        view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        tvTop = (TextView) view.findViewById(R.id.tvTop);
        tvWeightValue = (TextView) view.findViewById(R.id.weight_value);
        tvTop.setText("您的记录");
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        rlAppTop = (RelativeLayout) view.findViewById(R.id.rlAppTop);
        tvText = (TextView) view.findViewById(R.id.tvText);
        if (SharedPreferenceUtil.getInfoString(context, "user_sex").equals("女")) {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvWeightValue.setTextColor(getResources().getColor(R.color.girl_color));
        } else {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvWeightValue.setTextColor(getResources().getColor(R.color.boy_color));
        }
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!tvWeightValue.getText().equals("25")) {
                    SharedPreferenceUtil.putInfoString(context, "user_weight", weightValuesString);
                }
                frgm.popBackStack();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is set only by mHandler, so it is empty until the staff has reported
                // in this instance.
                if (TextUtils.isEmpty(weightValuesString)) {
                    MentionUtil.showToast(context, "请选择体重");
                } else {
                    // Hidden before the transaction because the staff draws on top of the window
                    // and would cover WorkLevelFragment.
                    staff.setVisibility(View.GONE);
                    SharedPreferenceUtil.putInfoString(context, "user_weight", weightValuesString);
                    FragmentTransaction ft = frgm.beginTransaction();//FragmentTransaction  事务管理
                    ft.hide(frgm.findFragmentByTag("BodyWeightFragment"));//隐藏当前Fragment
                    WorkLevelFragment workLevelFragment = new WorkLevelFragment();
                    ft.add(R.id.fragmentRoot, workLevelFragment, "WorkLevelFragment");
                    ft.addToBackStack("WorkLevelFragment");
                    ft.commit();//提交事务
                }
            }
        });
        // This local is used only to place the staff; the field of the same name is not set here.
        // With nothing stored the staff starts at 50.
        String weightValuesString = SharedPreferenceUtil.getInfoString(context, "user_weight");
        //没有记录时默认50
        float userWeight = 0;
        if (TextUtils.isEmpty(weightValuesString)) {
            userWeight = 50;
        } else {
            userWeight = Float.parseFloat(weightValuesString);
            // One is taken off here and added back after truncation in the callback. Stored "60"
            // starts the staff at 59, and a report of 59.4 becomes 59 + 1 = 60.
            userWeight = userWeight - 1;
        }
        staff_linear = (LinearLayout) view.findViewById(R.id.staffLinear);
        // Empties the container so it holds only the staff made here.
        staff_linear.removeAllViews();
        staff = new WeightStaffView(activity, userWeight, 1f, "kg", new WeightStaffView.UpdateResult() {
            @Override
            public void eventType(float upWeight) {
                int weightValues = (int) upWeight;
                final Message msg = mHandler.obtainMessage();
                msg.obj = weightValues + 1;
                mHandler.sendMessage(msg);
            }
        });
        staff.setBackgroundColor(getResources().getColor(R.color.activity_bg));
        staff.setZOrderOnTop(true);
        staff.getHolder().setFormat(PixelFormat.TRANSPARENT);
        staff_linear.addView(staff);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the container is shown here. The staff is hidden only by the next button, and
        // onHiddenChanged shows it again on return.
        staff_linear.setVisibility(View.VISIBLE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            staff.setVisibility(View.VISIBLE);
        }
        // Runs on hide and on show, and writes the field even when it is still null.
        SharedPreferenceUtil.putInfoString(context, "user_weight", weightValuesString);
    }
}
