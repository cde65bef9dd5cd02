package com.dornemex.bean;

import java.io.Serializable;

public class QQUser implements Serializable{

	/**
	 * Field names are kept exactly as they stand, underscores included.
	 */
	public String figureurl_qq_2;
	
	public String nickname;
	
	public String gender;
}
