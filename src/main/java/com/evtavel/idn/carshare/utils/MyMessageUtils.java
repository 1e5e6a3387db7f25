/*
 * Wraps outgoing request parameters with the current user's id and a derived token, and parses a
 * response JSON string back into a typed Message.
 */
package com.evtavel.idn.carshare.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavel.idn.carshare.Message;
import com.evtavel.idn.util.UserParams;

import java.util.Map;

/**
 * 租车REST接口的消息封装与解析
 */
public class MyMessageUtils {

    /**
     * 请求消息：key 为用户id，token 为会话token的MD5，data 为请求参数
     */
    public static Message<Map<String, Object>> addBody(Map<String, Object> map) {
        Message<Map<String, Object>> message = new Message<>();
        message.key = UserParams.INSTANCE.getUser_id();
        message.token = MessageEncrypt.Token(UserParams.INSTANCE.getS_token());
        message.data = map;
        return message;
    }

    /**
     * 解析应答消息 {"code","msg","key","token","data"}，data 转成 type
     */
    public static <T> Message<T> readMessage(String json, Class<T> type) {
        JSONObject object = JSON.parseObject(json);
        Message<T> message = new Message<>();
        // getIntValue yields 0 when code is absent, which ResultSubscriber counts as failure
        // because only a code above zero succeeds.
        message.code = object.getIntValue("code");
        message.msg = object.getString("msg");
        message.key = object.getString("key");
        message.token = object.getString("token");
        // fastjson converts data to the given class; a missing data field leaves message.data
        // null.
        message.data = object.getObject("data", type);
        return message;
    }
}
