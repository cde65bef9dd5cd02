package com.dornemex.bean;

/**
 * Response of the health article detail request (Healthinfo/detail).
 */
public class NewsDetaiResp {

	public NewsDetail detail;
}
