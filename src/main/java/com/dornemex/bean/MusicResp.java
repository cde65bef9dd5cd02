/*
 * Carries a list of MusicItem entries under the name lists.
 */
package com.dornemex.bean;

import java.util.List;

public class MusicResp {

	public List<MusicItem> lists;
}
