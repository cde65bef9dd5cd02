package com.velvolix.chenzao.bean;

/**
 * Holds one ad image; the start and end times and the id stay text, so callers must parse them.
 */
public class AdImageItem {
	/**
	 * "id": "1",
			"title": "限时抢购",
			"image_url": "...",
			"linkid": "1",
			"linktype": "url",
			"starttime": "...",
			"endtime": "...",
			"url": "..."
	 */
	public String id;
	public String title;
	public String imageUrl;
	public String starttime;
	public String endtime;
}
