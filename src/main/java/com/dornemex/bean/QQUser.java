package com.dornemex.bean;

import java.io.Serializable;

public class QQUser implements Serializable{

	/**
	 * Field names are the JSON keys of the QQ user info, underscores included.
	 */
	public String figureurl_qq_2;
	
	public String nickname;
	
	public String gender;
}
