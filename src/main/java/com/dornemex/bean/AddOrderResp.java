/*
 * Carries only the status string that comes back after an order is added.
 */
package com.dornemex.bean;

public class AddOrderResp {

	public String status;
}
