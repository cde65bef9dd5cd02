/*
 * Holds a name and a status, both kept as text.
 */
package com.velvolix.chenzao.bean;

public class HuoDongItem {

	public String name;
	public String status;

}
