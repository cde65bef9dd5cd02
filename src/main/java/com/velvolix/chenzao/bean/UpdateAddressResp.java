package com.velvolix.chenzao.bean;

/**
 * Repeats BaseResp's status and info fields without extending it.
 */
public class UpdateAddressResp {
	/*
	 * 添加地址或者修改地址的时候，返回的信息是个json 的
	"{"info":"..."}"成功
"{"info":"..."}"失败

	 */
	
	public String status;
	public String info;
}
