package com.dornemex.chenzao.adapter;

import com.dornemex.bean.CategoryBean;

/**
 * Passed to CategoryAdapter's constructor; each call receives one CategoryBean.
 */
public interface CategoryAdapter$ItemClickEvent
{
  public abstract void eventType(CategoryBean bean);
}
