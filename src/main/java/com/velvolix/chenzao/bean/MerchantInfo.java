/*
 * Serializable merchant summary keyed by mid rather than id, with prices, sale count and status
 * all held as strings.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;

public class MerchantInfo implements Serializable {
	/**
	 * "mid": "1",
               "chainid": "1",
               "name": "...",
               "logo": "https://1.png",
               "area": "9",
                "start_price": "10.00",
                "send_price": "5.00",
                "sale_num": "0",
                "status": "1",
                "free_price": "500"
	 */

	public String mid;
	public String chainid;
	public String name;
	public String logo;
	public String area;
	/**
	 * Prices stay text in the form 10.00, so callers must parse them before adding or comparing.
	 */
	public String start_price;
	public String send_price;
	public String sale_num;
	public String status;
	public String free_price;
}
