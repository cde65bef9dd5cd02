/*
 * Holds an ad-image reply: a success string, an int count, an ad flag and AdImageItem entries
 * keyed by string.
 */
package com.velvolix.chenzao.bean;

import java.util.Map;

public class AdImageResp {
	/**
	 * status": "1",
    			"count": "2",
   				 "ad": "1", 是否展示广告图片
        		"list": {
	
	 */
	public String success;
	public int count;
	public String ad;
	public Map<String, AdImageItem>list;
}
