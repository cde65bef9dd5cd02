/*
 * Serializable Sina profile: id, name, avatar URL and gender, all strings.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;

public class SinaUser implements Serializable{

               public String id;
	           public String name;
               public String profile_image_url;
               public String gender;

}
