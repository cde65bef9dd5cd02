package com.dornemex.bean;

/**
 * The class name is kept as spelled.
 */
public class NewsDetaiResp {

	public NewsDetail detail;
}
