package com.evtavel.idn.carshare;

import java.io.Serializable;

//code: 请求状态码
//msg：描述
//key : 验证token的钥匙(可能为空)
//token : 验证token
//data : 数据
public class Message<T> implements Serializable {
    /**
     * A code above 0 counts as success in ResultSubscriber; 0 or below goes to onFail.
     */
    public int code;
    public String msg;
    public String key;
    public String token;
    public T data;
}
