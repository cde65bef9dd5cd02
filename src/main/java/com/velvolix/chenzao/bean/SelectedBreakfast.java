package com.velvolix.chenzao.bean;

/**
 * Used for both the selectedBreakfast and selectedRecipe lists. Unlike BreakfastItem, it is not
 * Serializable.
 */
public class SelectedBreakfast {
	/**
	 * selectedBreakfast: [
	 * 
		{
			id: "4",
			name: "西红柿",
			good_nums: "2",
			pic: "https://1.png",
			energy: "110",
			price: "3.10",
			weight: "100g",
			chainid: "1",
			merchant: "1"
		},
	 */
	
	public String id;
	public String name;
	public String good_nums;
	public String pic;
	public String energy;
	public String price;
	public String weight;
	public String chainid;
	public String merchant;
	public String health_level;
	public String merchantName;

}
