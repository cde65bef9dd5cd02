package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

public class BreakfastResp implements Serializable{
	//后台返回的数据主要是 列表数据 lists 还有一个count 参数
	public int count;
	
	/**
	 * count is separate, so lists may hold fewer entries than count; index by lists.size().
	 */
	public List<BreakfastItem>lists;

}
