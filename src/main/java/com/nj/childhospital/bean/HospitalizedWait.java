/*
 * Holds one inpatient waiting-list entry parsed from a WAIT XML element: department, deadline,
 * registration date, diagnosis, notes and status. All fields are optional strings under a
 * non-strict root, so missing tags stay null and extra tags are ignored.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "WAIT", strict = false)
public class HospitalizedWait {

    @Element(required = false)
    public String HOS_ID;//, 医院 id

    @Element(required = false)
    public String DEPT_CODE;//, 科室编码

    @Element(required = false)
    public String DEPT_NAME;//,科室名称

    @Element(required = false)
    public String DEADLINE;//, 预约期限

    @Element(required = false)
    public String HOS_NAME;//, 医院名称

    @Element(required = false)
    public String DESCR;//,	描述

    @Element(required = false)
    public String HIN_TIEMRES;//,住院登记日期

    @Element(required = false)
    public String DIAGONOSE;//, 诊断

    @Element(required = false)
    public String REASON;//, 备注

    @Element(required = false)
    public String STATUS;//, 状态 0，受理，2，取消，1， 结束。
}
