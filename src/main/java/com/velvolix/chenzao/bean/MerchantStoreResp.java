package com.velvolix.chenzao.bean;

import java.util.List;

/**
 * stores may contain CategoryBean instances, since CategoryBean extends MerchantStoreItem.
 */
public class MerchantStoreResp{
     public List<MerchantStoreItem> stores;
}

/*
 * "category": {
    				"id": "1",//项目id，默认为吃早餐
    				"stores": [//商家分类集合
                        {
                            "id": "1",
                            "name": "中式早餐"
                         },
    					...
    				]
    			}
 */
