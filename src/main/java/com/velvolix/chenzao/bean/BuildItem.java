/*
 * Holds one name; BuildCellResp uses it for both buildings and cells.
 */
package com.velvolix.chenzao.bean;

public class BuildItem {
	/**
	 *  {
       "name": "四层城堡D5红"
    },
	 */
	
	public String name;

}
