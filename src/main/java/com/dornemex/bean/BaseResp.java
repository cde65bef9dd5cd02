package com.dornemex.bean;

/**
 * WeatherinfoResp extends this class, so renaming status or info changes that class as well.
 */
public class BaseResp {

	public String status;
	
	public String info;
}
