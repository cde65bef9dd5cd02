/*
 * Serializable hot-breakfast entry; price and sale count stay strings, so parse them before any
 * arithmetic.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;

public class HotBreakfastItem implements Serializable {
	public String id;
	public String name;
	public String pic;
	public String thumb;
	public String price;
	public String merchant;
	public String chainid;
	public String sale_num;
	public String cname;
	
	@Override
	public String toString() {
		// Joins every field into one bracketed line; a null field prints as the text null through
		// string concatenation.
		return "[id="+id+" name="+name+" pic="+pic+" thumb"+thumb+" price="+price+" merchant="+merchant+" chainid"+chainid+" sale_num="+sale_num+" cname="+cname+"]";
	}
}
