/*
 * One frame entry made of title, imageUrl, url, linkid and linktype strings.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class FrameItem implements Serializable{

	public String title;
	
	public String imageUrl;
	
	public String linkid;
	
	public String linktype;
	
	public String url;
}
