/*
 * Carries the send price as a String rather than a number.
 */
package com.dornemex.bean;

public class SendPriceResp {

	public String sendPrice;
}
