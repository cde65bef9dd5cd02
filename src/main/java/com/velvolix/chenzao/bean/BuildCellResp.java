package com.velvolix.chenzao.bean;

import java.util.List;

/**
 * building and cell share the BuildItem shape, so each entry carries only a name.
 */
public class BuildCellResp {
	/**
	 * "building": [
      {
        "name": "四层城堡D"
      }
    ],
    "cell": [
      {
        "name": "四层城堡D5红"
      },
	 */
	public List<BuildItem>building;
	public List<BuildItem>cell;

}
