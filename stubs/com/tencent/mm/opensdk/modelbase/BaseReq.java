/*
 * Stand-in for the WeChat open SDK (not served; WeChat Pay is a billing service): the base of a
 * request handed to WeChat. Only the members the app uses.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
