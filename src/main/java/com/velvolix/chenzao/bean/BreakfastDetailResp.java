package com.velvolix.chenzao.bean;

/**
 * Not Serializable, unlike MerchantDetail; the SelectedBreakfast it holds is not Serializable
 * either.
 */
public class BreakfastDetailResp {
	/*
	 * //"id": "1",
      "name": "贝果",
      "energy": "156",
      "na": "378",
      "fa": "6.5",
      "cb": "30.2",
      "ca": "2.3",
      "pic": "https:\/\/1.png",
      "thumb": "https:\/\/1.png",
      "pro": "8.8",
      "weight": "10.5g/100g",
      "health_level": "中等健康",
      "price": "3",
      "chainid": "1",
      "merchant": "1"
      	"merchant": {

	 */

	public SelectedBreakfast BreakfastDetail;
	public MerchantDetail merchant;
}
