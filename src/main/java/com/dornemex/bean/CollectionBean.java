/*
 * Holds two separate lists, one of collected recipes and one of collected yangsheng entries.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable{

	public List<CollectionRecipe> collectionRecipes;
	
	public List<CollectionYangsheng> collectionYangshengs;
}
