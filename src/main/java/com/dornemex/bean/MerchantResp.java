/*
 * Carries a list of MerchantItem entries, named lists, together with an int count.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantResp  implements Serializable{

	public int count;
	
	public List<MerchantItem> lists;
}
