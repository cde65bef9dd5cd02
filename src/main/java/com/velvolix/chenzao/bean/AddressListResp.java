package com.velvolix.chenzao.bean;

import java.util.List;

/**
 * count is a separate field, so it need not equal address.size().
 */
public class AddressListResp {
	/*
	 * count 数量
	 * address 地址列表
	 */
	public int count;
	public List<AddressItem>address;

}
