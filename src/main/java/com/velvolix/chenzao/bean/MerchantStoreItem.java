/*
 * Base id and name pair, extended by CategoryBean and listed in MerchantStoreResp.
 */
package com.velvolix.chenzao.bean;

public class MerchantStoreItem {

	public String id;
	public String name;
}
