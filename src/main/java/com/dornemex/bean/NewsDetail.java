/*
 * Full record of one article, carried by NewsDetaiResp, with content, author, views and timestamps
 * all kept as Strings.
 */
package com.dornemex.bean;

public class NewsDetail {

	public String id;
	
	public String title;

	public String category;
	
	public String content;
	
	public String author;
	
	public String description;
	
	public String pic;
	
	public String ddd;
	
	public String views;
	
	public String createtime;
	
	public String updatetime;
}
