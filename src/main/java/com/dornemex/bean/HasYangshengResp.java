/*
 * Carries only a status string, and no other response data is kept.
 */
package com.dornemex.bean;

public class HasYangshengResp {

	public String status;
}
