package com.dornemex.bean;

/**
 * Status and info of a response; WeatherinfoResp extends this class.
 */
public class BaseResp {

	public String status;
	
	public String info;
}
