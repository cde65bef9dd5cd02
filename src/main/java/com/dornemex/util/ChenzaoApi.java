/*
 * Central list of server endpoint URLs, each made by appending a path to public_url. Except
 * WEATHER_PM, every value is a compile-time constant that the compiler copies into calling
 * classes, so a change to public_url reaches only the classes that are recompiled. Paths ending in
 * a slash expect the caller to append a parameter such as a uid, mid, aid, cid, order number or
 * mobile number.
 */
package com.dornemex.util;

/**
 * API接口
 *
 */
public class ChenzaoApi {
	//baseurl
	public static final String public_url = "http://www.api-server.example";

	public static final String LOGIN = public_url + "/User/login";

	public static final String REGISTER = public_url + "/User/register";
	
	/**
	 * The mobile number is appended right after the trailing slash, as GETCODE + mobile.
	 */
	public static final String GETCODE = public_url + "/User/sendSms/mobile/";
	
	//图片上传
	public static final String UPLOADURL = public_url + "/User/avatar";
	
	//App列表
	public static final String APP_LIST = public_url + "/Api/apps";
	
	//城市列表
	public static final String CITYLIST = public_url + "/Api/city";
	
	//笑话
	public static final String ETJOKES = public_url + "/Alert";
	
	//用户信息
	public static final String USER_INFO = public_url + "/User/info";
	
	//广告图片
	public static final String GETADIMAGES = public_url + "/Api/ads";
	
	//初始化
	public static final String INIT = public_url + "/Api/init";
	
	/**
	 * Calling Common.encode makes this value non-constant, so it is computed once when ChenzaoApi
	 * is initialised, with the city segment fixed to that encoded name.
	 */
	public static final String WEATHER_PM = public_url + "/Api/pm25/city/"+Common.encode("北京");
	
	public static final String GETCHAINSTORE = public_url + "/Merchant/chainstore";
	
	public static final String GETNEARBYMERCHANT = public_url + "/Merchant12/index";
	
	public static final String GETSENDTIME = public_url + "/Api/sendTime";
	
	public static final String GETSENDPRICE = public_url + "/Api/sendPrice/price";
	
	//新增收货地址
	public static final String ADDADDRESS = public_url + "/Address/add/uid/";

	//收货地址列表
	public static final String GETADDRESSLIST = public_url + "/Address/my/uid/";
	
	//更新某个收获地址的时间
	public static final String UPDATEADDRESSTIME = public_url + "/Address/updateTime/aid/";
	
	//删除收货地址
	public static final String DELADDRESS = public_url + "/Address/del/uid/";
	
	//是否配送到相应小区
	public static final String GETBUILDCELL = public_url + "/Address/sendable/mid/";
	
	//增加订单
	public static final String ADDORDER = public_url + "/Order/add";
	
	//商家详情
	public static final String GETMERCHANTDETAIL = public_url + "/Merchant12/detail";

	//早餐详情
	public static final String GETBREAKFASTDETAIL = public_url + "/Breakfast/detail";
	
	//商家评论
	public static final String GETCOMMENTLIST = public_url + "/Comment/index/mid/";
	
	//商家评论添加
	public static final String MERCHANTCOMMENT = public_url + "/Comment/add";
	
	//赞评论
	public static final String ZANCOMMEND = public_url + "/Comment/good/cid/";
	
	//赞
	public static final String ZAN = public_url + "/Breakfast/good";
	
	/**
	 * Qualifying with ChenzaoApi refers to the same field as the bare public_url above; both forms
	 * produce identical strings.
	 */
	public static final String GETMUSIC = ChenzaoApi.public_url + "/Alert/music";
	
	public static final String GETRECIPE = ChenzaoApi.public_url + "/Recipe/index/category";
	
	public static final String GETRECIPEDETAIL = ChenzaoApi.public_url + "/Recipe/detail";
	
	public static final String FEEDBACK = ChenzaoApi.public_url + "/Feedback";
	
	public static final String GETYANGSHENGLIST = ChenzaoApi.public_url + "/Healthinfo/index";
	
	public static final String UPLOADMERCHANTINFO = ChenzaoApi.public_url + "/Merchant/uploadInfo";
	
	public static final String UPLOADMERCHANTPIC = ChenzaoApi.public_url + "/Merchant/uploadImg";
	
	//上传早餐信息
	public static final String UPLOADBREAKFASTINFO = ChenzaoApi.public_url + "/Breakfast/uploadInfo";

	//上传早餐图片
	public static final String UPLOADBREAKFASTPIC = ChenzaoApi.public_url + "/Breakfast/uploadImg";
	
	//获取个人订单详情
	public static final String GETORDERDETAIL = ChenzaoApi.public_url + "/Order/detail/orderno/";
	
	/**
	 * Like GETORDERDETAIL, the caller appends the parameter after the trailing slash, here a uid,
	 * as ORDERLIST + uid.
	 */
	public static final String ORDERLIST = ChenzaoApi.public_url + "/Order/my/uid/";
}
