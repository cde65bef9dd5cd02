package com.velvolix.chenzao.bean;

import java.io.Serializable;

/**
 * Serializable city entry. isabroad is a string flag, so compare it as text.
 */
public class CityListItem implements Serializable{
	/**
	 * "key": "hb",
        "name": "湖北省",
        "appid": "...",
        "guideid": "...",
        "list_image": "http://1.png",
        "isabroad": "1"
        
	 */
	public String key;
	public String name;
	public String appid;
	public String guideid;
	public String list_image;
	public String isabroad;

}
