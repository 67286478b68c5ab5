package com.nj.childhospital.common;

public class HConstant {

    /** 设备号，启动时读取 */
    public static String IMEI = "";

    /** 分页大小 */
    public static int PAGESIZE = 10;

    /** 银联支付环境："00" 正式，"01" 测试 */
    public static String TNServerMode = "01";
}
