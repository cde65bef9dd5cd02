/*
 * Wraps the single focus string of a reply, kept as text.
 */
package com.velvolix.chenzao.bean;

public class FocusResp {
	/*
	 *-1未收藏，1已收藏
	 */

	public String focus;
}
