/*
 * Parses JSON object text into a map using fastjson.
 */
package com.evtavel.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * json工具
 */
public class JsonUtils {

    /**
     * json字符串转Map：嵌套对象仍是Map（toString为json），数组toString为json，整数为Integer
     */
    public static Map<String, Object> jsonToMap(String json) {
        // Malformed text throws fastjson's JSONException.
        return JSON.parseObject(json);
    }
}
