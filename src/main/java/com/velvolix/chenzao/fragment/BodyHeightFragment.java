/*
 * Lets the user pick a body height on a scrolling staff and stores it under the USER_HEIGHT
 * preference key. Each value the staff reports goes through mHandler, which updates the shown
 * number, the heightValueString field and the stored preference. The back button and the next
 * button also save that field. initView runs from onCreateView and must finish before onResume,
 * onHiddenChanged or onBackStackChanged touch the staff. The next button puts BirthdayFragment on
 * the back stack, so back returns here.
 */
package com.velvolix.chenzao.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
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
import com.dornemex.chenzao.view.StaffView;
import com.dornemex.chenzao.fragment.SuperFragment;

/**
 * 身高
 */
@SuppressLint("NewApi")
public class BodyHeightFragment extends SuperFragment implements FragmentManager.OnBackStackChangedListener {

    private TextView tvTop, tvRight;
    private TextView tvHeightValue,tvText;
    private StaffView staff;
    private String heightValueString;
    private LinearLayout staff_linear;
    private RelativeLayout rlAppTop;
    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * fragment. Every value the staff reports is shown, kept in the field and written to
     * preferences here, so the stored height follows each move of the staff.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tvHeightValue.setText(msg.obj + "");
            heightValueString = msg.obj + "";
            SharedPreferenceUtil.putInfoString(context, "USER_HEIGHT", heightValueString);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the activity's bottom bar while this screen is in use;
        // HomeFragment.onHiddenChanged sets it visible again.
        activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.body_height_fragment, container, false);
        initView();
        return view;
    }

    @SuppressLint("NewApi")
    private void initView() {
        view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        tvTop = (TextView) view.findViewById(R.id.tvTop);
        tvHeightValue = (TextView) view.findViewById(R.id.weight_value);
        tvTop.setText("您的记录");
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        rlAppTop = (RelativeLayout) view.findViewById(R.id.rlAppTop);
        tvText=(TextView) view.findViewById(R.id.tvText);
        // The colour theme depends on the stored user_sex: girl_color only when it is exactly "女",
        // and boy_color for any other value.
        if (SharedPreferenceUtil.getInfoString(context, "user_sex").equals("女")) {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.girl_color));
            tvHeightValue.setTextColor(getResources().getColor(R.color.girl_color));
        } else {
            rlAppTop.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvText.setBackgroundColor(getResources().getColor(R.color.boy_color));
            tvHeightValue.setTextColor(getResources().getColor(R.color.boy_color));
        }
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save is skipped only while the shown text is "25". heightValueString is set
                // only by mHandler, so it stays null until the staff has reported a value.
                if (!tvHeightValue.getText().equals("25")) {
                    SharedPreferenceUtil.putInfoString(context, "USER_HEIGHT", heightValueString);
                }
                frgm.popBackStack();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // heightValueString is empty until the staff has reported at least once in this
                // instance, so the user must move the staff before going on.
                if (TextUtils.isEmpty(heightValueString)) {
                    MentionUtil.showToast(context, "请选择身高");
                } else {
                    // The staff is set to draw above the window, so it is hidden first or it would
                    // stay over the next screen.
                    staff.setVisibility(View.GONE);
                    SharedPreferenceUtil.putInfoString(context, "USER_HEIGHT", heightValueString);
                    FragmentTransaction ft = frgm.beginTransaction();//FragmentTransaction  事务管理
                    // Finds this fragment by the tag BodyHeightFragment, so it must have been
                    // added under that tag.
                    ft.hide(frgm.findFragmentByTag("BodyHeightFragment"));//隐藏当前Fragment
                    BirthdayFragment birthdayFragment = new BirthdayFragment();
                    ft.add(R.id.fragmentRoot, birthdayFragment, "BirthdayFragment");
                    ft.addToBackStack("BirthdayFragment");
                    ft.commit();//提交事务
                }
            }
        });
        // This local reads the stored value only to place the staff; the heightValueString field
        // is left as it was.
        String heightValueString = SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT");
        float userHeight = 0;
        if (TextUtils.isEmpty(heightValueString)) {
            userHeight = 160;
        } else {
            // The staff starts one below the stored value because the callback truncates and adds
            // one back. Stored "170" starts the staff at 169, and a report of 169.7 becomes 169 +
            // 1 = 170. With nothing stored the staff starts at 160. A stored value that is not a
            // number makes parseFloat throw NumberFormatException.
            userHeight = Float.parseFloat(heightValueString);
            userHeight = userHeight - 1;
        }
        staff_linear = (LinearLayout) view.findViewById(R.id.staff_linear);
        staff = new StaffView(activity, userHeight, 1f, "km", new StaffView.UpdateResult() {
            @Override
            public void eventType(float upHeight) {
                int heightValue = (int) upHeight;
                final Message msg = mHandler.obtainMessage();
                msg.obj = heightValue + 1;
                mHandler.sendMessage(msg);
            }
        });
        staff.setBackgroundColor(getResources().getColor(R.color.activity_bg));
        staff.setZOrderOnTop(true);
        staff.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Kept invisible until onResume shows it.
        staff.setVisibility(View.INVISIBLE);
        staff_linear.addView(staff);
    }

    @Override
    public void onResume() {
        super.onResume();
        staff.setVisibility(View.VISIBLE);
        staff_linear.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            staff.setVisibility(View.VISIBLE);
        } else {
            staff.setVisibility(View.GONE);
        }
        // Writes the field on both hide and show, including null when the staff has not reported
        // yet.
        SharedPreferenceUtil.putInfoString(context, "USER_HEIGHT", heightValueString);
    }


    @Override
    public void onBackStackChanged() {
        // Hides the staff whenever this listener is called for a back-stack change.
        staff.setVisibility(View.GONE);
    }

}
