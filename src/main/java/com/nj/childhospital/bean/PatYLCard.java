/*
 * Holds one patient card read from a CARD XML element and turns its type code into a display
 * label.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CARD", strict = false)
public class PatYLCard {

    @Element(required = false)
    public String PAT_ID;
    @Element(required = false)
    public String YLCARD_NO;
    @Element(required = false)
    public String YLCARTD_TYPE;
    @Element(required = false)
    public String MOBILE_NO;
    @Element(required = false)
    public String PAT_NAME;

    /**
     * Maps YLCARTD_TYPE "0" to no card, "1" to in-hospital card, "2" to medical insurance card and
     * "3" to citizen card. Any other value, including null, returns an empty string, and calling
     * equals on the literal avoids a null dereference.
     */
    public String getCardType(){
        String cardType="";
        if("0".equals(YLCARTD_TYPE)){
            cardType="无卡";
        }else if("1".equals(YLCARTD_TYPE)){
            cardType="院内卡";
        }else if("2".equals(YLCARTD_TYPE)){
            cardType="医保卡";
        }else if("3".equals(YLCARTD_TYPE)){
            cardType="市民卡";
        }
        return cardType;
    }
}
