/*
 * Carries a list of OrderItem entries together with an int count.
 */
package com.dornemex.bean;

import java.util.List;

public class OrderListResp {

	public int count;
	
	public List<OrderItem> orders;
}
