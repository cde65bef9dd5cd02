package com.velvolix.chenzao.bean;

/**
 * code is an int while status is a string, so check each one on its own.
 */
public class CodeResp {
	/*
	 *success": "2", //1成功，2失败
    “code”:"0"   //0未验证成功，1验证成功

	 */
	public int code;
	public String status;

}
