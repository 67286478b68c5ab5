/*
 * Holds one check or examination line read from a DAMED XML element. strict = false skips unknown
 * child elements and required = false leaves absent ones null. Every value, quantities and price
 * included, stays a String as received.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DAMED", strict = false)
public class PayDachkt {

    /** 诊断id*/
    @Element(required = false)
    public String DAID;
    /** 检查id*/
    @Element(required = false)
    public String CHKIT_ID;
    /**检查项目名称*/
    @Element(required = false)
    public String CHKIT_NAME;
    /**数量汇总*/
    @Element(required = false)
    public String CAMTALL;
    /**数量*/
    @Element(required = false)
    public String AMOUNT;
    /**单价*/
    @Element(required = false)
    public String PRICE;
    /**操作医生*/
    @Element(required = false)
    public String AUT_NAME;
    /**操作时间*/
    @Element(required = false)
    public String DATIME;
}
