package com.dornemex.bean;

public class BreakfastDetailResp {

	public MerchantDetail merchant;
	
	/**
	 * The field name starts with a capital B; renaming it changes the name seen by reflection.
	 */
	public SelectedBreakfast BreakfastDetail;
}
