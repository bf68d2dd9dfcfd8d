/*
 * Holds the key strings used with SPUtil. RESUME_ID, IS_HAVE_INTENTION and IS_USER_INIT are stored
 * with the user's common id appended, so each account keeps its own entry.
 */
package com.bririvio.talent.util;

/**
 * SPUtil专用的key
 */
public final class SPKey {

	/**
	 * The private constructor keeps this constants holder from being instantiated.
	 */
	private SPKey() {
	}

	// 是否显示帮助
	public static final String IS_SHOW_HELP = "is_show_help";

	// 用于标识是测试后台还是正式后台
	public static final String IS_TEST = "is_test";

	// 初始化用户信息，是否已经完成
	public static final String IS_USER_INIT = "is_user_init";

	// 用户当前简历id
	public static final String RESUME_ID = "resume_id";

	// 用户ID
	public static final String memberId = "member_id";

	// 是否是单选(数据存在是单选，数据缺省是多选)
	public static final String SINGLE_CHOICE = "single_choice";

	// 是否有意向
	public static final String IS_HAVE_INTENTION = "is_have_intention";

	// 月历布局的宽度权重
	public static final String Month_Layout_Weight = "mlw";

	// 版本号
	public static final String VERSION_NAME = "version_name";

	// 首页统计专用
	public static final String Looked_Num = "Looked_Num";// 已浏览
	public static final String EnterpriseNum = "EnterpriseNum";// 企业数量
	public static final String Hr_Num = "Hr_Num";// 在线人事
	public static final String Total = "Total";// 访问人数
	public static final String ListDataDate = "ListDataDate";// 日历请求的日期列表
}
