/*
 * One collected recipe entry with an id, a title and an image url.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class CollectionRecipe implements Serializable{

	public String id;
	
	public String title;
	
	public String image_url;
}
