/*
 * Carries a list of JokesItem entries together with an int count.
 */
package com.dornemex.bean;

import java.util.List;

public class JokesResp {

	public int count;
	
	public List<JokesItem> jokes;
}
