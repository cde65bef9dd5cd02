/*
 * Lets the user pick a birthday on a wheel date picker and stores the chosen date and the derived
 * age in shared preferences under user_birthday and user_age. The pair is written on every picker
 * update, on the back button, on the next button, and whenever the fragment is hidden or shown, so
 * the stored values track the wheel. The next button hides this fragment and adds
 * BodyWeightFragment on the back stack.
 */
package com.velvolix.chenzao.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.chenzao.fragment.SuperFragment;

/**
 * 设置生日
 */
public class BirthdayFragment extends SuperFragment {

    private RelativeLayout rlAppTop;
    private TextView tvText;
    private TextView tvRight;
    private TextView tvTop;
    private LinearLayout llTimePicker;
    private WheelMain wheelMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the activity's bottomList view for this step.
        activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.birthday_fragment, container, false);
        initView();
        return view;
    }

    private void initView() {
        /* 设置标题 */
        view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        tvTop = (TextView) view.findViewById(R.id.tvTop);
        tvTop.setText("您的记录");
        rlAppTop = (RelativeLayout) view.findViewById(R.id.rlAppTop);
        tvText = (TextView) view.findViewById(R.id.tvText);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        // A stored sex of "女" selects girl_color for the header and tvText; any other value
        // selects boy_color.
        if(SharedPreferenceUtil.getInfoString(context, "user_sex").equals("女")){
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.girl_color));
        } else {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.boy_color));
        }
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before popping so the latest wheel value is kept when returning.
                SharedPreferenceUtil.putInfoString(context, "user_birthday", wheelMain.getTime());
                SharedPreferenceUtil.putInfoString(context, "user_age", wheelMain.getAge());

                frgm.popBackStack();
            }
        });
        /* 设置日期选择器 */
        llTimePicker = (LinearLayout) view.findViewById(R.id.llTimePicker);
        wheelMain = new WheelMain(llTimePicker, new WheelMain.UpdateDateEvent() {
            @Override
            public void eventType() {
                SharedPreferenceUtil.putInfoString(context, "user_birthday", wheelMain.getTime());
                SharedPreferenceUtil.putInfoString(context, "user_age", wheelMain.getAge());
            }
        });

        /* 填充时间列表 */
        wheelMain.initDateTimePicker(45, 1, 1);
        /* 监听下一步点击 */
        tvRight.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                /* 保存生日及年龄 */
                SharedPreferenceUtil.putInfoString(context, "user_birthday", wheelMain.getTime());
                SharedPreferenceUtil.putInfoString(context, "user_age", wheelMain.getAge());

                /* 进入用户体重页面 */
                FragmentTransaction ft = frgm.beginTransaction();
                // Finding this fragment by tag requires that it was added with the tag
                // "BirthdayFragment". Hiding rather than replacing keeps it alive, so going back
                // returns to the same wheel position.
                ft.hide(frgm.findFragmentByTag("BirthdayFragment"));
                BodyWeightFragment bodyWeightFragment = new BodyWeightFragment();
                ft.add(R.id.fragmentRoot, bodyWeightFragment, "BodyWeightFragment");
                // Adding to the back stack lets popBackStack undo the add and show this fragment
                // again, which fires onHiddenChanged.
                ft.addToBackStack("BodyWeightFragment");
                ft.commit();
            }

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs for both hiding and showing, since hidden is not checked.
        SharedPreferenceUtil.putInfoString(context, "user_birthday", wheelMain.getTime());
        SharedPreferenceUtil.putInfoString(context, "user_age", wheelMain.getAge());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



}
