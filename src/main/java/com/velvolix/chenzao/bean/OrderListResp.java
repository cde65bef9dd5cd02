package com.velvolix.chenzao.bean;

import java.util.List;

public class OrderListResp {
	/*
	 *     "count": "1",
        "orders": [
            {
              "id": "1",
              "uid": "1",
              "orderno": "1234567890",
              "realname": "...",
              "phone": "...",
              "address": "7号楼102",
              "breakfast_price": "10.00",
              "send_price": "2.00",
              "payway": "1",
              "remark": "尽快送到",
              "delivery_time": "12:00",
              "status": "0",
              "createtime": "...",
              "merchant": {
                  // Merchant
              }
            }
        ]

	 */
	
	public int count;
	/**
	 * count is separate from orders, so it need not equal orders.size(); loop over the list rather
	 * than trusting count.
	 */
	public List<OrderItem>orders;

}
