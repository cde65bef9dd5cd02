package com.velvolix.chenzao.bean;

/**
 * status and uid are strings, so compare status as text.
 */
public class UploadPicResp {
	/**
	 * "status": "1", //1成功 2失败
    "avatar": "https://1.png", //头像名称 为 uid.jpg
    "uid": "1" //当前用户id

	 */
	
	public String status;
	public String avatar;
	public String uid;

}
