/*
 * Serializable group of CityListItem entries, keyed by string, under a group name.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.Map;

public class CityListGroup  implements Serializable{

	public String groupName;
	public Map<String, CityListItem>list;
}
