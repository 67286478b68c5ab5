/*
 * Sends a CustomRequest as an encrypted, signed form POST through one shared Volley queue and
 * reports the outcome to the request's callback. addRequestForm calls onStart, serializes and
 * encrypts the parameter, and queues a StringRequest. The reply is decrypted, parsed by
 * handleResult and passed to onResponse, while any network error or exception reaches onFauile,
 * and onFinish follows in both cases. init must run before any request is queued, since the queue
 * is static. Requests carry a tag so that cancle can drop a whole group at once.
 */
package com.nj.childhospital.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nj.childhospital.common.EncryptUtils;
import com.nj.childhospital.common.HLog;

import java.util.HashMap;
import java.util.Map;

public class OkHttps<Result> {

	static OkHttps mInstance;

	private static RequestQueue mRequestQueue;

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}
	private OkHttps() {

	}

	public static OkHttps getInstance() {
		if (mInstance == null) {
			synchronized (OkHttps.class) {
				if (mInstance == null) {
					mInstance = new OkHttps();
				}
			}
		}
		return mInstance;
	}

	public void addRequestForm(Object tag, final CustomRequest myrequest) {

		myrequest.callBack.onStart();
		try {
			String param = myrequest.handleParam();
			HLog.d("test", param);
			final String xmlStr = EncryptUtils.encrypt(param);
			// The signature is the MD5 of the encrypted text followed by EncryptUtils.KEY, and it
			// is sent alongside that text.
			final String signature = xmlStr + EncryptUtils.KEY;
			StringRequest stringRequest = new StringRequest(Request.Method.POST, myrequest.url, new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {

					// A failure while decrypting, while parsing, or inside the callback itself
					// also ends in onFauile and then onFinish.
					try {
						HLog.i("test","net response:"+ s);
						String res = EncryptUtils.descyptNamespace(s);

						Result t = (Result) myrequest.handleResult(res);
						myrequest.callBack.onResponse(t);
						myrequest.callBack.onFinish();
					} catch (Exception e) {
						HLog.d("test", "net onResponse Exception");
						myrequest.callBack.onFauile(e);
						myrequest.callBack.onFinish();
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {

					myrequest.callBack.onFauile(volleyError);
					myrequest.callBack.onFinish();
					HLog.d("test", "net onFailure");
				}

			}) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("xmlStr", xmlStr);
					params.put("user_ID", "YOUR_USER_ID");
					params.put("Signature", EncryptUtils.MD5String(signature));

					return params;
				}
			};
			stringRequest.setTag(tag);

			// With Volley's DefaultRetryPolicy this allows one retry, and the multiplier of 1.0
			// doubles the timeout: 30000 ms for the first try, then 60000 ms.
			int socketTimeout = 30000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					1, 1.0f);
			stringRequest.setRetryPolicy(policy);
			mRequestQueue.add(stringRequest);

		} catch (Exception e) {

			HLog.d("test", "net Exception");
			myrequest.callBack.onFauile(e);
			myrequest.callBack.onFinish();
			e.printStackTrace();
		}
	}

	public void cancle(Object tag){
		if(tag!=null){
			mRequestQueue.cancelAll(tag);
		}
	}
	
}
