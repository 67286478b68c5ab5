/*
 * Holds one fee line read from an ITEM XML element: item id, name, type, spec, unit, count, unit
 * cost and total JE. Absent elements leave their field null and unknown ones are skipped; amounts
 * remain Strings, so parse them before computing.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ITEM", strict = false)
public class PayFeeItem {

    /** 项目id*/
    @Element(required = false)
    public String ITEM_ID;
    /** 项目名称*/
    @Element(required = false)
    public String ITEM_NAME;
    /**项目类别*/
    @Element(required = false)
    public String ITEM_TYPE;
    /**规格*/
    @Element(required = false)
    public String ITEM_GG;
    /**单位*/
    @Element(required = false)
    public String ITEM_UNIT;
    /**数量*/
    @Element(required = false)
    public String COUNT;
    /**单价*/
    @Element(required = false)
    public String COST;
    /**总金额*/
    @Element(required = false)
    public String JE;
}
