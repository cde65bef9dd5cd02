/*
 * Holds a user's id, name, gender and profile_image_url, and all four are Strings.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class SinaUser implements Serializable{

	public String id;
	
	public String name;
	
	public String profile_image_url;
	
	public String gender;
}
