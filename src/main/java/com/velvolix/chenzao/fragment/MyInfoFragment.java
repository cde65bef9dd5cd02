/*
 * Shows the stored profile (sex, birthday, height in cm, weight in kg and work level) and opens
 * one editor fragment per row. Each row hides this fragment by its tag "MyInfoFragment" and adds
 * the editor with a back-stack entry named after the editor's tag. initData re-reads every value
 * from SharedPreferenceUtil in onResume and on every hide or show. Whatever is stored when this
 * fragment reappears after an editor is popped is therefore shown.
 */
package com.velvolix.chenzao.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.dornemex.util.AnimationUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.fragment.SuperFragment;

/**
 * 	个人资料的fragment
 * 	
 *
 */
public class MyInfoFragment extends SuperFragment
{
	private TextView tvSex, tvBirthday, tvHeight, tvWeight, tvWorLevel,tvTop;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.my_info_fragment, container, false);
		
		initView();
		
		return view;
	}

	private void initView()
	{
		view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvTop.setText("个人资料");
		
		tvSex = (TextView) view.findViewById(R.id.tvSex);
		tvBirthday = (TextView) view.findViewById(R.id.tvBirthday);
		tvHeight = (TextView) view.findViewById(R.id.tvHeight);
		tvWeight = (TextView) view.findViewById(R.id.tvWeight);
		tvWorLevel = (TextView) view.findViewById(R.id.tvWorLevel);
		
		view.findViewById(R.id.ivBack).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The back button first pops the top entry, then pops each editor's entry by name
				// inclusively, which also removes every entry above it. A name that is not on the
				// stack pops nothing, so the stack unwinds past whichever editor entries were
				// recorded under these names.
				frgm.popBackStack();
				frgm.popBackStack("WorkLevelFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				frgm.popBackStack("BodyWeightFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				frgm.popBackStack("BirthdayFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				frgm.popBackStack("BodyHeightFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				frgm.popBackStack("SexFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		});
		
		view.findViewById(R.id.rlSex).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				// Hiding by tag relies on this fragment having been added under "MyInfoFragment",
				// as MyCenterFragment does.
				ft.hide(frgm.findFragmentByTag("MyInfoFragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				SexFragment sexFragment = new SexFragment();
				ft.add(R.id.fragmentRoot, sexFragment, "SexFragment");
				// Each editor's back-stack name matches one of the names the back button pops, so
				// it is cleared on the way back.
				ft.addToBackStack("SexFragment");
				ft.commit();
			}
		});
		
		view.findViewById(R.id.rlBirthday).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("MyInfoFragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				BirthdayFragment birthdayFragment = new BirthdayFragment();
				ft.add(R.id.fragmentRoot, birthdayFragment, "BirthdayFragment");
				ft.addToBackStack("BirthdayFragment");
				ft.commit();
			}
		});
		
		view.findViewById(R.id.rlBodyHeight).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("MyInfoFragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				BodyHeightFragment bodyHeightFragment = new BodyHeightFragment();
				ft.add(R.id.fragmentRoot, bodyHeightFragment, "BodyHeightFragment");
				ft.addToBackStack("BodyHeightFragment");
				ft.commit();
			}
		});
		
		view.findViewById(R.id.rlBodyWeight).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("MyInfoFragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				BodyWeightFragment bodyWeightFragment = new BodyWeightFragment();
				ft.add(R.id.fragmentRoot, bodyWeightFragment, "BodyWeightFragment");
				ft.addToBackStack("BodyWeightFragment");
				ft.commit();
			}
		});
		
		view.findViewById(R.id.rlWorkLevel).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("MyInfoFragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				
				WorkLevelFragment workLevelFragment = new WorkLevelFragment();
				ft.add(R.id.fragmentRoot, workLevelFragment, "WorkLevelFragment");
				ft.addToBackStack("WorkLevelFragment");
				ft.commit();
			}
		});
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		initData();
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		
		// The bottom bar is made visible on both hide and show.
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
		initData();
	}
	
	/**
	 * Needs initView to have run, since the text views are looked up there. Height and weight get
	 * cm and kg suffixes, so an empty stored value still shows the unit alone.
	 */
	private void initData()
	{
		tvSex.setText(SharedPreferenceUtil.getInfoString(context, "user_sex"));
		tvBirthday.setText(SharedPreferenceUtil.getInfoString(context, "user_birthday"));
		tvHeight.setText(SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT")+"cm");
		tvWeight.setText(SharedPreferenceUtil.getInfoString(context, "user_weight")+"kg");
		tvWorLevel.setText(SharedPreferenceUtil.getInfoString(context, "user_worklevel"));
	}
}
