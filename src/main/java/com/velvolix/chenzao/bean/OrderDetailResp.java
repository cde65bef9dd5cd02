/*
 * Pairs a status string with a single OrderItem.
 */
package com.velvolix.chenzao.bean;

public class OrderDetailResp {
	/*
	 *  "status": "1",
    	"order": {
            
            },
	
	 */
	
	public String status;
	public OrderItem order;

}
