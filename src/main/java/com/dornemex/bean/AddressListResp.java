/*
 * Carries a list of AddressItem entries together with an int count.
 */
package com.dornemex.bean;

import java.util.List;

public class AddressListResp {

	public int count;
	
	public List<AddressItem> address;
}
