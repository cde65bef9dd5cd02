package com.velvolix.chenzao.bean;

import java.util.List;

public class SelectedBreakfastResp {
	/*
	 * "selectedBreakfast": [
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
		...
	],
	selectedRecipe: [
		{
   				  id: "4",
   				  name: "西红柿",
   				  pic: "https://1.png",
   				  energy: "180",
   				  price: "10",
   				  weight: "150g",
   				  chainid: "1",
   				  merchant: "1"
   		},
		...
	]


	 */

	public List<SelectedBreakfast> selectedBreakfast;
	/**
	 * Recipes reuse SelectedBreakfast, so any field added there also appears on every recipe.
	 */
	public List<SelectedBreakfast> selectedRecipe;

}
