/*
 * Carries two BuildItem lists, one named building and one named cell.
 */
package com.dornemex.bean;

import java.util.List;

public class BuildCellResp {

	public List<BuildItem> building;
	
	public List<BuildItem> cell;
}
