/*
 * Holds a request's endpoint, parameter, result class and callback; subclasses serialize the
 * parameter and parse the response.
 */
package com.nj.childhospital.net;

public abstract class CustomRequest<Params, Result> {
    public String url;
    public Params param;
    public Class<Result> clazz;
    public ResponseCallBack<Result> callBack;
    public abstract Result handleResult(String response);
    public abstract String handleParam();
}
