package com.dornemex.bean;

public class BreakfastDetailResp {

	public MerchantDetail merchant;
	
	/**
	 * Read from the JSON key "BreakfastDetail", capital B included.
	 */
	public SelectedBreakfast BreakfastDetail;
}
