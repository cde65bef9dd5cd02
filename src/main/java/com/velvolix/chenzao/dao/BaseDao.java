/*
 * Gives every implementing DAO one shared Gson instance, implicitly static and final.
 */
package com.velvolix.chenzao.dao;

import com.google.gson.Gson;

/**
 * 类描述：BaseDao
 */
public interface BaseDao {
    Gson gson = new Gson();
}
