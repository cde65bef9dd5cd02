/*
 * Serializable frame entry: title, image URL, link id, link type and target URL.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;

public class FrameItem  implements Serializable{

	public String title;
	
	public String imageUrl;
	
	public String linkid;
	
	public String linktype;//如果是 url 才展示界面
	
	public String url;
	
}
