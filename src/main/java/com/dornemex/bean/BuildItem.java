/*
 * Holds a single name, and both lists of BuildCellResp are made of it.
 */
package com.dornemex.bean;

public class BuildItem {

	public String name;
}
