/*
 * Carries a list of CommentItem entries together with an int count.
 */
package com.dornemex.bean;

import java.util.List;

public class CommentListResp {

	public int count;
	
	public List<CommentItem> comments;
}
