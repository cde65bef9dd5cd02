/*
 * Carries a list of YangshengItem entries together with an int count.
 */
package com.dornemex.bean;

import java.util.List;

public class YangshengResp {
	public int count;
	public List<YangshengItem> lists;
}
