/*
 * Request hooks; onStart and onFinish are optional no-ops, while the other two are required.
 */
package com.nj.childhospital.net;

public abstract class ResponseCallBack<Result> {
	public void onStart(){};
	public abstract void onResponse(Result response);
	public abstract void onFauile(Exception e);
	public void onFinish(){};
}
