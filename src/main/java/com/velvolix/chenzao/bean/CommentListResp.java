/*
 * Comment list reply: an int count beside the CommentItem entries.
 */
package com.velvolix.chenzao.bean;

import java.util.List;

public class CommentListResp {

	public int count;
	public List<CommentItem>comments;
}
