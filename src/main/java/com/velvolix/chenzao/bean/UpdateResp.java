/*
 * Holds a status and info text, plus the url described beside it.
 */
package com.velvolix.chenzao.bean;

public class UpdateResp {
	
	public String status;
	public String info;
	public String url;//后台下载地址

}
