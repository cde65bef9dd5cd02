/*
 * Lists today's and tomorrow's delivery slots as plain range strings such as 11:15-12:00.
 */
package com.velvolix.chenzao.bean;

import java.util.List;

public class SendTimeResp {

	/**
	 * "today": [
		"11:15-12:00",
		"12:00-12:45"
	],
	"tomorrow": [
		"08:15-09:00",
		"09:00-09:45",
		"09:45-10:30"
	]
	 */
	
	
	public List<String> today;
	public List<String> tomorrow;
}
