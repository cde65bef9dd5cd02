/*
 * Wraps the list of HotBreakfastItem entries under the breakfasts field.
 */
package com.velvolix.chenzao.bean;

import java.util.List;

public class HotBreakfastResp {
	public List<HotBreakfastItem> breakfasts;
}
