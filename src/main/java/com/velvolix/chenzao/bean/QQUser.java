/*
 * Serializable QQ profile: nickname, gender and the figureurl_qq_2 avatar link, all strings.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;

public class QQUser implements Serializable{

	/*
	 *
	 *"nickname":"...",
"gender":"mail"；
"figureurl_qq_2"：原图头像

	 */
	public String nickname;
	public String gender;
	public String figureurl_qq_2;
}
