/*
 * Carries two lists of time strings, one for today and one for tomorrow.
 */
package com.dornemex.bean;

import java.util.List;

public class SendTimeResp {

	public List<String> today;
	
	public List<String> tomorrow;
}
