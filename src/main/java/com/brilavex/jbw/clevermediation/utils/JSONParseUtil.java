/*
 * Static helpers that parse JSON text with fastjson into a list or an object of the given class.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * json解析
 */

public class JSONParseUtil {
    /**
     * 解析数组
     *
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // Null or empty text returns null rather than an empty list; otherwise fastjson's result
        // is copied into a new ArrayList.
        return TextUtils.isEmpty(json) ? null : new ArrayList<T>(JSONArray.parseArray(json, clazz));
    }
    /*
* 解析Object
 */

    public static <T> T parseObject(String json, Class<T> clazz) {

        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json, clazz);
    }
}
