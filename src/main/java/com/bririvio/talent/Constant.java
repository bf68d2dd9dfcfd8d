/*
 * Holds shared constants: the dictionary category keys that SplashActivity sends as the cartid
 * parameter and also uses in cache file names and preference keys, two integer codes, and a
 * default share message.
 */
package com.bririvio.talent;

/**
 * @desc 常量定义类
 */
public final class Constant {

    public final static String JOB_TIME = "job_time";
    public final static String MONTY_PAY = "MonthPay";//月薪水平
    public final static String COMPANY_SCALE = "CompanyScale";//公司规模
    public final static String INDUSTRY = "Industry";//所属行业
    public final static String JOB_FUNCTION = "JobFunction";
    public final static String KIND = "kind";
    public static final String EDU_CATION = "Education";
    public static final String CERTIFICATE = "certificate";
    public static final String COUNTRY = "country";

    public static final int NEW_DATA = 10;
    public static final int EDIT_DATA = 11;
    public static final String EDU_LEVEL = "EduLevel";

    public static final String DEFAULT_SHARE_MSG = "昆山人才默认分享信息：大家好，我来自昆山人才客户端";

}
