/*
 * Shows a fixed page of six merchant feature tiles, each an image with a label, under a "商家特色"
 * header with back and info buttons. onCreate looks up every view and attaches one listener per
 * tile plus the two header buttons. Those listener classes receive the activity and reach the
 * images, labels and tag list only through the static accessors. Leaving the screen plays the
 * zoom_in and zoom_out animation pair.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpecialBackClickListener;
import unnamed.SpecialHeaderClickListener;
import unnamed.SpecialItem1ClickListener;
import unnamed.SpecialItem2ClickListener;
import unnamed.SpecialItem3ClickListener;
import unnamed.SpecialItem4ClickListener;
import unnamed.SpecialItem5ClickListener;
import unnamed.SpecialItem6ClickListener;

public class MerchantSpecialActivity extends Activity
{

	private TextView titleText;
	private ImageView backButton , headerIcon;
	private ImageView image1 , image2 , image3 , image4 , image5 , image6;
	private TextView label1 , label2 , label3 , label4 , label5 , label6;
	/**
	 * Starts empty and is never filled inside this class; outside listeners get it through
	 * getTagList.
	 */
	private List<String> tagList = new ArrayList<String>();
	
	// 供外部监听器访问的字段存取方法
	public static ImageView getImage6 ( MerchantSpecialActivity activity )
	{
		return activity.image6;
	}
	
	public static ImageView getImage5 ( MerchantSpecialActivity activity )
	{
		return activity.image5;
	}
	
	public static ImageView getImage4 ( MerchantSpecialActivity activity )
	{
		return activity.image4;
	}
	
	public static ImageView getImage3 ( MerchantSpecialActivity activity )
	{
		return activity.image3;
	}
	
	public static ImageView getImage2 ( MerchantSpecialActivity activity )
	{
		return activity.image2;
	}
	
	public static ImageView getImage1 ( MerchantSpecialActivity activity )
	{
		return activity.image1;
	}
	
	public static TextView getLabel1 ( MerchantSpecialActivity activity )
	{
		return activity.label1;
	}
	
	public static TextView getLabel2 ( MerchantSpecialActivity activity )
	{
		return activity.label2;
	}
	
	public static TextView getLabel3 ( MerchantSpecialActivity activity )
	{
		return activity.label3;
	}
	
	public static TextView getLabel4 ( MerchantSpecialActivity activity )
	{
		return activity.label4;
	}
	
	public static TextView getLabel5 ( MerchantSpecialActivity activity )
	{
		return activity.label5;
	}
	
	public static TextView getLabel6 ( MerchantSpecialActivity activity )
	{
		return activity.label6;
	}
	
	/**
	 * Returns the list itself, so a change made by one listener is seen by every other caller.
	 */
	public static List getTagList ( MerchantSpecialActivity activity )
	{
		return activity.tagList;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.merchant_special_activity );
		
		
		titleText = (TextView) findViewById(R.id.share_title_text);
		label1 = (TextView) findViewById ( R.id.spec_label_1 );
		label2 = (TextView) findViewById ( R.id.spec_label_2 );
		label3 = (TextView) findViewById ( R.id.spec_label_3 );
		label4 = (TextView) findViewById ( R.id.spec_label_4 );
		label5 = (TextView) findViewById ( R.id.spec_label_5 );
		label6 = (TextView) findViewById ( R.id.spec_label_6 );
		
		titleText.setText ( "商家特色" );
		
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setVisibility ( View.VISIBLE );
		backButton.setOnClickListener ( new SpecialBackClickListener(this) );
		
		// The shared header icon is made visible, given the about icon and wired to
		// SpecialHeaderClickListener.
		headerIcon = (ImageView) findViewById(R.id.header_icon_image);
		
		image6 = (ImageView) findViewById(R.id.img_spec_6);
		image5 = (ImageView) findViewById(R.id.img_spec_5);
		image4 = (ImageView) findViewById(R.id.img_spec_4);
		image3 = (ImageView) findViewById(R.id.img_spec_3);
		image2 = (ImageView) findViewById(R.id.img_spec_2);
		image1 = (ImageView) findViewById(R.id.img_spec_1);
		
		headerIcon.setVisibility ( View.VISIBLE );
		headerIcon.setImageResource ( R.drawable.about_icon );
		headerIcon.setOnClickListener ( new SpecialHeaderClickListener(this) );
		
		// Clicks are attached to the item_spec_N views rather than to the image fields, with one
		// listener class per tile.
		findViewById(R.id.item_spec_1).setOnClickListener ( new SpecialItem1ClickListener(this) );
		findViewById(R.id.item_spec_2).setOnClickListener ( new SpecialItem2ClickListener(this) );
		findViewById(R.id.item_spec_3).setOnClickListener ( new SpecialItem3ClickListener(this) );
		findViewById(R.id.item_spec_4).setOnClickListener ( new SpecialItem4ClickListener(this) );
		findViewById(R.id.item_spec_5).setOnClickListener ( new SpecialItem5ClickListener(this) );
		findViewById(R.id.item_spec_6).setOnClickListener ( new SpecialItem6ClickListener(this) );
	}
	@Override
	public void onBackPressed ()
	{
		// Calling overridePendingTransition right after finishing replaces the default exit
		// animation with zoom_in and zoom_out.
		super.onBackPressed ();
		finish ();
		overridePendingTransition ( R.anim.zoom_in , R.anim.zoom_out );
	}
	
}
