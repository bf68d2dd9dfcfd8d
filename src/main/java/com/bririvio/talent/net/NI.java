/*
 * Holds the request URLs and shared paging keys as static constants for the network layer. Most
 * endpoint constants are built once, during class initialisation, by getMCA, which appends the
 * three query values m, c and a to the HOST base. A few are complete literal URLs on a separate
 * host and port and are not built from HOST. Callers use the constants directly as request
 * addresses. START and LIMIT are parameter names for a paged window, and DEFAULT_START and
 * LIMIT_NUM are preset values for them.
 */
package com.bririvio.talent.net;

/**
 * 网络访问接口
 *
 */
public final class NI {

    /**
     * Together with the final class, the private constructor keeps NI from being instantiated or
     * subclassed, so it is only ever used through its static members.
     */
    private NI(){};

    /***************************	通用参数	*************************/
    /** 起始项  */
    public static final String START = "start";
    /** 每次取多少数据  */
    public static final String LIMIT = "limit";

    /**
     * 测试、正式,动态数据。m、c、a
     */
    private static final String HOST = "http://service.example:9527/index.php?";
    private static final String HOST_TEST = "http://test.service.example:7030/index.php?";

    /**
     * getMCA is called from static field initialisers, yet it always sees HOST set. HOST is a
     * constant expression (a static final String literal), which Java initialises before any other
     * static field, so the order of fields in this class does not matter. Every result is stored
     * in a static final field and stays fixed for the life of the process.
     */
    private static String getMCA(String m,String c,String a) {
        StringBuilder sb = new StringBuilder();
        // Arguments are appended verbatim, with no URL encoding or case change, and HOST already
        // ends in '?', so no separator is added before m. For example, getMCA("job", "api",
        // "search") yields HOST followed by m=job&c=api&a=search; an argument holding & or = would
        // add extra query pairs.
        sb.append(HOST).append("m=").append(m).append("&c=").append(c).append("&a=").append(a);
        return sb.toString();
    }

    /** 通用拼接 */
    public static final String System_Api_Recommand_app = "http://portal.example:88/index.php?m=system&c=api&a=recommand_app";
    /**
     * Like the line above and System_Api_Check_version, this is a complete literal URL rather than
     * a getMCA result, so editing HOST leaves these three unchanged; System_Api_Check_version also
     * carries a fixed appid value in its query.
     */
    public static final String Member_Api_Feedback = "http://portal.example:88/index.php?m=system&c=api&a=feedback";

    /** 更新app */
    public static final String System_Api_Check_version = "http://portal.example:88/index.php?m=system&c=api&a=check_version&appid=11";


    //------------------------------------个人
    public static final String Resume_Api_Resume_Reply = getMCA("resume", "api", "resume_reply");
    /** 企业设置查看更新      resume_looked_update  */
    public static final String Resume_Api_Resume_Looked_Update = getMCA("resume","api","resumeLookedUpdate");
    /** 完善简历	finish_resume  */
    public static final String Resume_Api_Finish_Resume = getMCA("resume", "api","finish_resume");
    /**HR回复更新hr_msgUpdate */
    public static final String hr_msgUpdate_url = getMCA("Resume","api","hr_msgUpdate");

    //猎头
    /** 猎头   */
    public static final String Job_Api_Headhunters = getMCA("job", "api", "headhunters");
    /** 猎头职位详情  */
    public static final String Job_Api_HuntPositionInfo = getMCA("job","api","huntPositionInfo");

    /** 消息列表 */
    public static final String Resume_Api_Hr_Msglist = getMCA("resume", "api", "hr_msglist");
    /** 浏览信息    */
    public static final String Resume_Api__Resume_looked = getMCA("resume", "api", "resume_looked");
    /** 投递和感兴趣列表   */
    public static final String Resume_Api_Application = getMCA("resume", "api", "application");
    /** 收藏列表和谁看过我	*/
    public static final String Resume_Api_Collect_List = getMCA("resume","api","collect_list");
    //---------------------------------------------


    //------------------------------------人才资讯
    /** 获取最新的人才通告或人才资讯时间  	*/
    public static final String talent_Api_Lasttalenttime = getMCA("talent", "api", "lasttalenttime");
    /** 获取人才通告和人才资讯列表 	*/
    public static final String talent_Api_talentList = getMCA("talent", "api", "talentList");
    //---------------------------------------------
    //------------------------------------首页
    //人才通告
    /** 人才通告 	*/
    public static final String Talent_Api_Announcement= getMCA("talent", "api", "announcement");

    //人才服务
    /**人才服务列表 */
    public static final String TalentService_Api_SelectServiceList = getMCA("TalentService", "api", "SelectServiceList");
    /**文章内容*/
    public static final String TalentService_api_SelectServiceContent = getMCA("TalentService", "api", "SelectServiceContent");
    /**服务详情上传的图片*/
    public static final String TalentService_api_SelectPxImage = getMCA("TalentService", "api", "SelectPxImage");
    //---------------------------------------------


    //----------------------------------------------我的资料
    /**完善简历，基本信息 	*/
    public static final String Resume_Api_SaveProfile = getMCA("resume", "api", "saveProfile");
    /**修改求职意向 	*/
    public static final String Resume_Api_SaveIntension = getMCA("resume", "api", "saveIntension");
    /**新增/修改教育背景 	*/
    public static final String Resume_Api_SaveEducation = getMCA("resume", "api", "saveEducation");
    /**新增/修改工作经验 	*/
    public static final String Resume_Api_SaveWork = getMCA("resume", "api", "saveWork");
    /**编辑自我评价 	*/
    public static final String Resume_Api_SaveSelfCom = getMCA("resume", "api", "saveSelfCom");
    //--------------------
    /** 上传视频	*/
    public static final String Resume_Api_UploadVideo = getMCA("resume", "api", "UploadVideo");
    //---------------------------------------------


    //------------------------------------主页面

    //首页，人才招聘
    /**删除公告 人才招聘、收藏页面、兼职职位等 	*/
    public static final String Job_Api_CommonDel = getMCA("job", "api", "CommonDel");
    /**申请职位 	*/
    public static final String Job_Api_Apply_position = getMCA("job", "api", "apply_position");
    /** 收藏职位 	*/
    public static final String Job_Api_Collect_position = getMCA("job", "api", "collect_position");
    /**搜索 */
    public static final String Job_Api_Search = getMCA("job", "api","search");
    //----------------------------------------------------------------------------

    //------------------------------------企业
    /**企业列表 地址 	*/
    public static final String Talent_Api_EnterpriseSearch = getMCA("talent", "api", "enterpriseSearch");
    /**首页地区，行业、企业性质 	*/
    public static final String Talent_Api_Dic = getMCA("talent", "api", "dic");
    /** 人才通告详情  */
    public static final String Talent_Api_Announcementdetail = getMCA("talent","api","announcementdetail");
    /** 人才资讯详情   */
    public static final String Talent_Api_TalentListdetail = getMCA("talent","api","talentListdetail");
    /**其他职位详情 	*/
    public static final String Job_Api_OtherPosition = getMCA("job", "api", "otherPosition");
    /**企业信息  */
    public static final String Talent_Api_EnterprisePosition = getMCA("talent", "api", "enterprisePosition");
    /** 个人设置    */
    public static final String Job_Api_Userinfo = getMCA("job","api","userinfo");
    /** 首页广告 TalentService&api&SelectTalentAd */
    public static final String TalentService_Api_SelectTalentAd = getMCA("TalentService","api","SelectTalentAd");
    /** 热门企业类别 TalentService&api&SelectHotenterpriseList  */
    public static final String TalentService_Api_SelectHotenterpriseList = getMCA("TalentService", "api", "SelectHotenterpriseList");
    /**热门企业列表TalentService&api&SelectHotenterpriseContent*/
    public static final String TalentService_Api_SelectHotenterpriseContent = getMCA("TalentService", "api", "SelectHotenterpriseContent");
    /**人才通告和人才资讯广告 TalentService&api&SelectTalentAdContent*/
    public static final String TalentService_Api_SelectTalentAdContent = getMCA("TalentService", "api", "SelectTalentAdContent");
    /** 企业查看谁在求职区,将其中被过滤的企业其他职位阅读信息DeleteData */
    public static final String Talent_Api_DeleteData = getMCA("talent", "api", "deleteData");
    //---------------------------------------------------
    //职位
    /**删除收藏的接口 delecollection	    */
    public static final String Job_Api_Delecollection = getMCA("job", "api", "delecollection");

    //----------------------------------------------------------------------------

    /**每项的最小值**/
    public static final int DEFAULT_START = 1;
    /**
     * LIMIT_NUM is kept as the String "10" so it can be passed straight to
     * ParamsHashMap.putParams, which takes only String values, whereas DEFAULT_START is an int and
     * must be converted first, e.g. String.valueOf(DEFAULT_START) gives "1".
     */
    public static final String LIMIT_NUM = "10";

}
