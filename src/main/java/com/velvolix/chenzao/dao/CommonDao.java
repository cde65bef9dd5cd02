/*
 * Fetches raw response strings through Common and turns them into typed objects with the single
 * Gson instance inherited from BaseDao. Nothing is caught here: exceptions and null results pass
 * up to CommonController, which treats both as a failed request.
 */
package com.velvolix.chenzao.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.velvolix.chenzao.bean.AppsItem;
import com.velvolix.chenzao.bean.FrameItem;
import com.velvolix.chenzao.bean.HuoDongItem;
import com.velvolix.chenzao.bean.UploadPicResp;
import com.dornemex.util.Common;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ParserError", "ParserError"})
public class CommonDao implements BaseDao {

    /**
     * @param url
     *            访问地址
     * @param map
     *            请求参数
     * @param context
     *            调用Activity
     * @param resultClass
     *            返回类型
     * @param <T>
     *            基于T的通用方法
     *            
     * @return 返回T类型
     */
    public static <T> T post(final String url, final Map<String, String> map, final Context context, final Class<T> resultClass) {
        final String result = Common.post(url, map, context);
        // Gson returns null when the response string is null, and the controller then reports that
        // as a network error.
        return gson.fromJson(result, resultClass);
    }

    /**
     * @param url
     *            访问地址
     * @param context
     *            调用Activity
     * @param resultClass
     *            返回类型
     * @param <T>
     *            基于T的通用方法
     *
     * @return 返回T类型
     */
    public static <T> T get(final String url, final Context context, final Class<T> resultClass) {
        final String result = Common.requestApi(url, context);
        Log.d("result = " , result);
        return gson.fromJson(result, resultClass);
    }

    /**
     * 获取城市列表
     * @param <T>
     */
    public static <T> T getCity(final String url, final Context context) {
        final String result = Common.requestApi(url, context);
        // A TypeToken is used because a Class object cannot express List<String>. The result is
        // returned as an unchecked T, so a caller expecting another type gets a ClassCastException
        // where it assigns the value.
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(result, type);
    }

    public static <T> T getFrame(final String url, final Context context) {
        final String result = Common.requestApi(url, context);
        // Parses a JSON object into a map from its keys to FrameItem values, again returned as an
        // unchecked T.
        Type type = new TypeToken<HashMap<String, FrameItem>>() {}.getType();
        return gson.fromJson(result, type);
    }

    public static UploadPicResp getUploadImageUrl(final Bitmap bmp, final String url, final Context context) throws Exception {
        final String result = Common.uploadImage(url, bmp, context);
        // Common.uploadImage sends the bitmap, and its reply is parsed as UploadPicResp.
        return gson.fromJson(result, UploadPicResp.class);
    }

    public static List<AppsItem> getAppList(final Context context) throws Exception {
        // The endpoint is fixed here, so callers supply only the context.
        final String appsResult = Common.requestApi("http://www.service.example/Api/apps", context);
        List<AppsItem> appItems = gson.fromJson(appsResult, new TypeToken<List<AppsItem>>(){}.getType());
        return appItems;
    }

    public static List<HuoDongItem> getHuoDongList(final Context context) throws Exception {
        final String huodongResult = Common.requestApi("http://service.example/Api/getActivity", context);
        // Parsed the same way as getAppList, into a list of HuoDongItem.
        List<HuoDongItem> huodongItems = gson.fromJson(huodongResult, new TypeToken<List<HuoDongItem>>(){}.getType());
        return huodongItems;
    }
}
