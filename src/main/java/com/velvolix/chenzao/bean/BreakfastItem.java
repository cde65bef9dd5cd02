package com.velvolix.chenzao.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole item can be passed along as one object. Price, nums and the nutrient
 * values are strings; they may be null and must be parsed before any math.
 */
public class BreakfastItem implements Serializable{
	
	/**
	 * {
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
	
	public String id;
	public String parentId;
	public String pic;
	public String thumb;
	public String name;
	public String energy;
	public String weight;
	public String health_level;
	public String na;
	public String nums;
	public String price;
	public String chainid;
	public String merchant;
	
	public String ca;//敏感
	public String cb;//碳水
	public String fa;//燥热
	public String pro;//蛋白质
	
	public boolean isZan;//是否已点赞过
	
	public String orderNum;//经典早餐的点赞数 叫 orderNum
	public String parentName;//记录该早餐是属于哪个 菜系的 经典早餐

}
