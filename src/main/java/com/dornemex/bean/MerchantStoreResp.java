/*
 * Carries the list of MerchantStoreItem entries under the name stores.
 */
package com.dornemex.bean;

import java.util.List;

public class MerchantStoreResp {

	public List<MerchantStoreItem> stores;
}
