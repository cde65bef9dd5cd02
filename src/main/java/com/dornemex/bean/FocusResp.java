/*
 * Carries only a focus value, which is kept as a String.
 */
package com.dornemex.bean;

public class FocusResp {

	public String focus;
}
