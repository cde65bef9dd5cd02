/*
 * MerchantStoreItem subtype that sets its inherited id and name on construction.
 */
package com.velvolix.chenzao.bean;

public class CategoryBean extends MerchantStoreItem{
	
	public CategoryBean(String id,String name){
		this.id=id;
		this.name=name;
	}
	
	

}
