/*
 * One selected dish with merchant and merchantName fields, and price and good_nums kept as
 * Strings. It fills both lists of SelectedBreakfastResp and also the BreakfastDetail field of
 * BreakfastDetailResp.
 */
package com.dornemex.bean;

/**
 * selected breakFast
 */
public class SelectedBreakfast {

	public String id;
	
	public String merchantName;
	
	public String merchant;
	
	public String name;
	
	public String price;
	
	public String pic;
	
	public String energy;
	
	public String weight;
	
	public String good_nums;
	
	public String health_level;
	
	public String chainid;
}
