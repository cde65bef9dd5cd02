/*
 * Holds the single status string of an add-order reply.
 */
package com.velvolix.chenzao.bean;

public class AddOrderResp {
	/*
	 *     "status": "1"

	 */
	public String status;
}
