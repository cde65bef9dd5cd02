/*
 * Holds a status string and an info message from a reply.
 */
package com.velvolix.chenzao.bean;

public class BaseResp {
	public String status;
	public String info;

}
