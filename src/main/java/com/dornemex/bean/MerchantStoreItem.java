/*
 * Holds only id and name strings; CategoryBean extends it and sets both in its constructor.
 */
package com.dornemex.bean;

public class MerchantStoreItem {

	public String id;
	
	public String name;
}
