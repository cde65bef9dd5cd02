package com.dornemex.bean;

/**
 * for local category, just local data, do't need create extra bean 
 */
public class CategoryBean extends MerchantStoreItem{

	/**
	 * Declaring this constructor removes the implicit no-arg one. It fills the public fields
	 * inherited from MerchantStoreItem.
	 */
	public CategoryBean(String id,String name){
		this.id = id;
		this.name = name;
	}
}
