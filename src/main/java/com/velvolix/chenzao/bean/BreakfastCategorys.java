package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category with its breakfasts. breakfastNum is text and separate from breakfast.size(). The
 * items must stay Serializable.
 */
public class BreakfastCategorys implements Serializable{

	/**
	 * "id": "2",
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
      ]
	 */
	
	public String id;
	public String name;
	public String breakfastNum;
	
	public List<BreakfastItem>breakfast;

}
