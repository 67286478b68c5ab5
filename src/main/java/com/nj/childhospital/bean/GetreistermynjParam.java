/*
 * Builds the request object for the GETREISTERMYNJ call: a ROOT element whose HEADER carries the
 * fixed CZLX and TYPE values and whose BODY holds the patient details. Callers go through build(),
 * which fills the terminal serial from HConstant.IMEI, so only the user and patient fields are
 * passed in.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetreistermynjParam {
    @Element(name = "HEADER")
    public Header header=new Header();
    @Element(name = "BODY")
    public Body body;


    public static class Header {
        @Element()
        public String CZLX ="0";
        @Element()
        public String TYPE ="GETREISTERMYNJ";
    }


    public static class Body {
        public String lTERMINAL_SN;
        public String USER_ID;
        public String MOBILE_NO;
        public String SEX;
        public String PAT_NAME;
        public String SFZ_NO;

        /**
         * Arguments are positional and all Strings, so swapping two at a call site still compiles
         * but puts values into the wrong fields.
         */
        public Body(String lTERMINAL_SN, String USER_ID, String MOBILE_NO,String SEX, String PAT_NAME,  String SFZ_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.USER_ID = USER_ID;
            this.MOBILE_NO = MOBILE_NO;
                        this.SEX = SEX;
            this.PAT_NAME = PAT_NAME;
                        this.SFZ_NO = SFZ_NO;
        }
    }
    public static GetreistermynjParam build( String USER_ID, String MOBILE_NO,String SEX, String PAT_NAME,  String SFZ_NO){
        GetreistermynjParam param=new GetreistermynjParam();
        param.body=new Body(HConstant.IMEI,USER_ID,MOBILE_NO,SEX,PAT_NAME,SFZ_NO);
        return param;
    }
}
