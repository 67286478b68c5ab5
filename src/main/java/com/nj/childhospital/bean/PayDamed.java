/*
 * Holds one medicine line read from a DAMED XML element, the same element name PayDachkt reads.
 * strict = false skips unknown child elements and required = false leaves absent ones null. Every
 * value, amounts included, stays a String, so any arithmetic needs an explicit parse.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DAMED", strict = false)
public class PayDamed {

    /** 诊断id*/
    @Element(required = false)
    public String DAID;
    /** 药品id*/
    @Element(required = false)
    public String MED_ID;
    /**药品名名称*/
    @Element(required = false)
    public String MED_NAME;
    /**规格*/
    @Element(required = false)
    public String MED_GG;
    /**数量汇总*/
    @Element(required = false)
    public String CAMTALL;
    /**数量*/
    @Element(required = false)
    public String CAMT;
    /**单价*/
    @Element(required = false)
    public String PRICE;
    /**总金额*/
    @Element(required = false)
    public String AMOUNT;
    /**用法*/
    @Element(required = false)
    public String USAGE;
    /**次数*/
    @Element(required = false)
    public String TIMES;
    /**操作医生*/
    @Element(required = false)
    public String AUT_NAME;
    /**操作时间*/
    @Element(required = false)
    public String DATIME;
    /**合组id*/
    @Element(required = false)
    public String GROUPID;
    /**处方单号*/
    @Element(required = false)
    public String PRENO;
    /**操作医生*/
    @Element(required = false)
    public String AUT_NAMEALL;

}
