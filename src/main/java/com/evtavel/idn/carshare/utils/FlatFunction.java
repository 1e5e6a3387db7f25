/*
 * Adapts an HttpResult holding a JSONObject into a typed Message: the JSON is turned back into
 * text and parsed by MyMessageUtils.readMessage for the stored class.
 */
package com.evtavel.idn.carshare.utils;

import com.alibaba.fastjson.JSONObject;
import com.evtavel.common.model.HttpResult;
import com.evtavel.idn.carshare.Message;

import io.reactivex.functions.Function;

public class FlatFunction<T> implements Function<HttpResult<JSONObject>, Message<T>>{
    private final Class<T> type ;

    public FlatFunction(Class<T> type ) {
        this.type = type;
    }

    @Override
    public Message<T> apply(HttpResult<JSONObject> bean) throws Exception {
        return MyMessageUtils.readMessage(bean.data.toString(), type);
    }
}
