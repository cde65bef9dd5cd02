package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so detail and every category with its breakfasts must stay serializable; all the
 * nested types shown are.
 */
public class MerchantDetailResp  implements Serializable{

    /*
     * 
     * "breakfast_categorys": [
    {
      "id": "2",
      "name": "热销小吃",
      "breakfast": [
        {
          "id": "1",
          "sell_num": "899",
          "nums": "2",
          "name": "贝果",
          "thumb": "https://1.png",
          "pic": "https://1.png",
          "price": "6.3",
          "cb": "5"
        }

	 */

	public MerchantDetail detail;
	
	public List<BreakfastCategorys>breakfast_categorys;

}
