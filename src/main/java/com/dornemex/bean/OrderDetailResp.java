/*
 * Pairs a status string with a single OrderItem.
 */
package com.dornemex.bean;

public class OrderDetailResp {

	public String status;
	
	public OrderItem order;
}
