/*
 * Concrete request that exchanges XML using Simple XML's Persister: handleParam writes the
 * parameter object to an XML string, and handleResult rebuilds an instance of clazz from the
 * decrypted reply. Instances come only from the Builder, whose URL defaults to the
 * childhospital.service system property or else a built-in address.
 */
package com.nj.childhospital.net;

import com.nj.childhospital.common.HLog;

import java.io.ByteArrayOutputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class XMLRequest<Result> extends CustomRequest{

    Serializer serializer;


    private XMLRequest(Builder builder){
        this.url = builder.url;
        this.param = builder.param;
        this.clazz = (Class<Result>)builder.clazz;
        this.callBack = (ResponseCallBack<Result>)builder.callBack;
        serializer = new Persister();
    }
    @Override
    public String handleParam() {
        String s = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            serializer.write(param, baos);
             // The bytes are decoded with the platform default charset; on a serialization error
             // the method returns null.
             s = new String(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();     }
        return s;
    }

    @Override
    public Result handleResult(String response) {
        Object t = null;
        try {
            // &lt; and &gt; are turned back into angle brackets, then every & becomes &amp;, so
            // "&lt;A&gt;" becomes "<A>". A parse error is printed and yields null.
            String res = response.replace("&lt;","<").replace("&gt;",">").replace("&","&amp;");
            HLog.d("test",res);
            t = serializer.read(clazz,res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Result) t;
    }

    public static class Builder<Result>{
        private String url = System.getProperty("childhospital.service", "http://app.example:9001/Service.asmx/BusinessWCApp");
        private Object param ;
        private Class<Result> clazz;
        private ResponseCallBack<Result> callBack;

        public Builder url(String url) {
            // Null is rejected at once; the other fields stay null unless set, and build does not
            // check them.
            if (url == null) throw new IllegalArgumentException("url == null");
            this.url = url;
            return this;
        }
        public Builder param(Object param) {
            this.param=param;
            return this;
        }
        public Builder clazz(Class<Result> clazz) {
            this.clazz=clazz;
            return this;
        }
        public Builder callback(ResponseCallBack<Result> callBack) {
            this.callBack=callBack;
            return this;
        }
        public XMLRequest build() {
            return new XMLRequest<Result>(this);
        }

    }
}
