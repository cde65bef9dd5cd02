package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * count is separate from lists.size(); iterate the list instead.
 */
public class MerchantResp implements Serializable{
	
	/*
	 *    "count": "1",     "lists":[
            {
                 // merchant detail entry 中的属性
            }
        ]
	 */
	
	public int count;
	
	public List<MerchantItem>lists;
	

}
