/*
 * Pairs one MerchantDetail with its list of BreakfastCategorys.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantDetailResp  implements Serializable{

	public MerchantDetail detail;
	
	public List<BreakfastCategorys> breakfast_categorys;
}
