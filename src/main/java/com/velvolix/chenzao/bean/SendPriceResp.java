/*
 * Wraps the delivery fee, kept as a string such as 3.
 */
package com.velvolix.chenzao.bean;

public class SendPriceResp {

	/*
	 * "sendPrice": "3"
	 */
	
	public String sendPrice;
}
