/*
 * Adapts ResponseCallBack to the screen: it shows a non-cancelable progress dialog while a request
 * runs and posts results to the main thread. A response whose CLBZ trims to "0" goes to uiSucess,
 * and any other goes to uiError with the CLJG text. Network errors become a short Chinese message
 * for uiFauile. Subclasses implement uiSucess and may override the rest.
 */
package com.nj.childhospital.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.BaseBean;

public abstract class UICallBack<Result extends BaseBean> extends  ResponseCallBack<Result>{

    String message;
    /**
     * Set by hide() or show() before the request is queued. It must not change before onFinish,
     * which dismisses only the dialog that onStart created.
     */
    boolean show = true;
    Handler mHandler;
    Context mContext;
    ProgressDialog progressDialog;
    public UICallBack(Context context){
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }
    public UICallBack hide(){
        this.show = false;
        return this;
    }

    public UICallBack show(String res){
        this.show = true;
        this.message = res;
        return this;
    }

    @Override
    public void onStart() {
        if(show){
            if(TextUtils.isEmpty(message)){
                message = mContext.getString(R.string.ch_progressmsg);
            }

            // An empty message falls back to the ch_progressmsg string, and the dialog cannot be
            // cancelled by the user.
            progressDialog = ProgressDialog.show(mContext,null,message,false,false);
        }

    }

    @Override
    public void onResponse(final Result response) {
        // A null response or a null CLBZ throws here; OkHttps catches that and calls onFauile.
        if("0".equals(response.getCLBZ().trim())){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uiSucess(response);
                }
            });
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uiError(response.getCLJG());
                }
            });

        }
    }

    @Override
    public void onFauile(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String error = "";
                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // first to get its own text; non-Volley exceptions get the generic message.
                if(e instanceof NoConnectionError){
                    error = "无法和服务器建立连接";
                }else if(e instanceof TimeoutError){
                    error = "与服务器建立连接超时";
                }else if(e instanceof ServerError){
                    error = "服务器读取数据超时";
                }else if(e instanceof NetworkError){
                    error = "网络连接失败";
                }else{
                    error = "网络异常";
                }
                uiFauile(error);
            }
        });

    }

    @Override
    public void onFinish() {
        if(show){
            progressDialog.dismiss();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiFinish();
            }
        });

    }
    public abstract void uiSucess(Result response);
    public void uiError(String error){
        Toast.makeText(mContext,error,Toast.LENGTH_LONG).show();
    }
    public void uiFauile(String error){
        Toast.makeText(mContext,error,Toast.LENGTH_LONG).show();
    }
    public void uiFinish(){

    }
}
