package com.dornemex.bean;

/**
 * Weatherinfo response bean
 * that contain Weatherinfo
 */
public class WeatherinfoResp extends BaseResp {
    
	/**
	 * status and info are inherited from BaseResp.
	 */
	public Weatherinfo weather;

}
