/*
 * Plain holder for an app entry's name, description, link and picture.
 */
package com.velvolix.chenzao.bean;

public class AppsItem {
	 
	public String name;
	public String desc;
	public String url;
	public String pic;

}
