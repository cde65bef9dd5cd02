/*
 * Collects the server endpoint strings, nearly all built from public_url plus a path. Entries
 * ending in a slash are prefixes that expect the caller to append a value; for example, ORDERLIST
 * + "42" gives public_url + "/Order/my/uid/42".
 */
package com.velvolix.chenzao.util;

import com.dornemex.util.Common;

public class ChenzaoApi {
	/**
	 * As a compile-time constant, public_url and every plain concatenation with it are copied into
	 * the classes that use them, so a change here takes effect only once those classes are
	 * recompiled.
	 */
	public final static String public_url="http://www.morning-meal.example";
	/**
	 * Not a compile-time constant, because it calls Common.encode; it is computed when this class
	 * is first initialized, and any exception from that call surfaces at that point.
	 */
	public final static String WEATHER_PM=public_url+"/Api/pm25/city/"+Common.encode("北京");
	/**
	 * Names its host directly instead of using public_url, so changing public_url does not move
	 * this endpoint.
	 */
	public final static String HUODONG="http://morning-meal.example/Api/getActivity";
	public final static String APP_LIST=public_url+"/Api/apps";
	public final static String USER_INFO=public_url+"/User/info";
	public final static String INIT = public_url+"/Api/init";
	public final static String UPLOADURL=public_url+"/User/avatar";
	/**
	 * The order number is appended after /orderno/.
	 */
	public final static String GETORDERDETAIL=public_url+"/Order/detail/orderno/";
	public final static String ORDERLIST=public_url+"/Order/my/uid/";
	public final static String ADDORDER=public_url+"/Order/add";
	public final static String GETMUSIC=public_url+"/Alert/music";
	public final static String GETSENDPRICE=public_url+"/Api/sendPrice/price/";
	public final static String GETBUILDCELL=public_url+"/Address/sendable/mid/";
	public final static String DELADDRESS=public_url+"/Address/del/uid/";
	public final static String GETADDRESSLIST=public_url+"/Address/my/uid/";
	public final static String UPDATEADDRESSTIME=public_url+"/Address/updateTime/aid/";
	public final static String ADDADDRESS=public_url+"/Address/add/uid/";
	public final static String LOGIN=public_url+"/User/login";
	public final static String REGISTER=public_url+"/User/register";
	public final static String GETCHAINSTORE=public_url+"/Merchant/chainstore";
	public final static String GETNEARBYMERCHANT=public_url+"/Merchant12/index";
	public final static String GETMERCHANTDETAIL=public_url+"/Merchant12/detail";
	public final static String GETTAKEOUTMERCHANT=public_url+"/Merchant2/sale/area/";
	public final static String ZAN=public_url+"/Breakfast/good";
	public final static String GETCODE=public_url+"/User/sendSms/mobile/";
	public final static String CITYLIST=public_url+"/Api/city";
	public final static String UPLOADMERCHANTINFO=public_url+"/Merchant/uploadInfo";
	public final static String UPLOADMERCHANTPIC=public_url+"/Merchant/uploadImg";
	public final static String UPLOADBREAKFASTINFO=public_url+"/Breakfast/uploadInfo";
	public final static String UPLOADBREAKFASTPIC=public_url+"/Breakfast/uploadImg";
	public final static String GETRECIPE=public_url+"/Recipe/index/category";
	public final static String GETCOMMENTLIST=public_url+"/Comment/index/mid/";
	public final static String GETADIMAGES=public_url+"/Api/ads";
	public final static String GETHOTBREAKFAST=public_url+"/Merchant2/recommendBreakfast";
	public final static String GETYANGSHENGLIST=public_url+"/Healthinfo/index";
	public final static String GETBREAKFASTDETAIL=public_url+"/Breakfast/detail";
	public final static String FEEDBACK=public_url+"/Feedback";
	public final static String GETRECIPEDETAIL=public_url+"/Recipe/detail";
	public final static String ETJOKES=public_url+"/Alert";
	public final static String ZANCOMMEND=public_url+"/Comment/good/cid/";
	public final static String MERCHANTCOMMENT=public_url+"/Comment/add";
	public final static String GETSENDTIME=public_url+"/Api/sendTime";
}
