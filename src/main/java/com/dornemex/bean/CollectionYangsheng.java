/*
 * One collected entry with an id, a title, a description and an image url.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class CollectionYangsheng implements Serializable{

	public String id;
	
	public String image_url;
	
	public String description;
	
	public String title;
}
