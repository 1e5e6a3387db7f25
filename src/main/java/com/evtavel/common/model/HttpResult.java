/*
 * Generic wrapper that exposes a response payload of type T.
 */
package com.evtavel.common.model;

/**
 * REST接口的返回体，data里是消息（code、msg、key、token、data）
 */
public class HttpResult<T> {
    public T data;
}
