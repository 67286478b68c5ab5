package com.nj.childhospital.model;

/**
 * Every field starts as an empty string rather than null, and no field is validated.
 */
public class UserData {

    public String	UserId="";
    public String	SFZ_NO=""; //身份证号
    public String	BIRTHDAY="";//YYYY-MM-DD
    public String	MOBILE_NO=""; //号码
    public String	SEX="";//   1男 2女 9未说明性别 
    public String	ADDRESS="";   //地址
    public String	PAT_NAME="";  //姓名
    public String	EMAIL="";     //邮件
    public String	QQ_NO="";     //QQ号
    public String	REGPAT_ID=""; //注册者ID
}
