/*
 * Builds the fixed list of interface tests, one TestInterfaceBean per NI endpoint, each starting
 * in state 0. Every address is an NI constant with test values appended as "&name=value" pairs,
 * often built from the shared fragments USER, PAGE and ALL, so each constant must already end in a
 * query that accepts further '&' pairs. bean() then keeps both the full address for sending and a
 * shorter display text.
 */
package com.bririvio.talent.test.interface_;

import com.bririvio.talent.net.NI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 测试用的接口列表：NI中的每个接口一条，参数用测试值。
 * The parameters are written into the address as a query string rather than set with
 * addRequestParams: RequestParams is not Serializable, and the bean travels to
 * TestInterfaceSingleActivity as a Serializable extra. This way the many-interface test sends them
 * as well.
 */
class TestInterfaceData {

	/**
	 * Each fragment starts with '&' so it can be chained after any constant in any order; USER
	 * always sends user id 1.
	 */
	private static final String USER = "&userid=1";
	/**
	 * One page: start at 1, ten rows.
	 */
	private static final String PAGE = "&start=1&limit=10";
	/**
	 * Requests every row by sending the largest int, 2147483647, as the limit.
	 */
	private static final String ALL = "&start=1&limit=" + Integer.MAX_VALUE;

	/**
	 * The order of the adds is the order of the list, which also sets the numbers the adapter
	 * shows beside each row.
	 */
	static ArrayList<TestInterfaceBean> getData() {
		ArrayList<TestInterfaceBean> datas = new ArrayList<TestInterfaceBean>();
		datas.add(bean("推荐应用", NI.System_Api_Recommand_app));
		datas.add(bean("意见反馈", NI.Member_Api_Feedback + "&title=test&content=test&contact="));
		datas.add(bean("更新app", NI.System_Api_Check_version));
		datas.add(bean("简历回复数", NI.Resume_Api_Resume_Reply + USER + "&rid=1"));
		datas.add(bean("企业设置查看更新", NI.Resume_Api_Resume_Looked_Update + "&lid=1"));
		datas.add(bean("完善简历", NI.Resume_Api_Finish_Resume + USER + "&rid=1"));
		datas.add(bean("HR回复更新", NI.hr_msgUpdate_url + USER + "&msgid=1"));
		datas.add(bean("猎头", NI.Job_Api_Headhunters + "&type=1" + PAGE + USER));
		datas.add(bean("猎头职位详情", NI.Job_Api_HuntPositionInfo + "&pid=1&type=1"));
		datas.add(bean("消息列表", NI.Resume_Api_Hr_Msglist + USER + PAGE));
		datas.add(bean("浏览信息", NI.Resume_Api__Resume_looked + USER + PAGE));
		datas.add(bean("投递和感兴趣列表", NI.Resume_Api_Application + USER + PAGE));
		datas.add(bean("收藏列表", NI.Resume_Api_Collect_List + USER + PAGE));
		datas.add(bean("最新的人才招聘会时间", NI.talent_Api_Lasttalenttime));
		datas.add(bean("人才招聘会列表", NI.talent_Api_talentList
				+ new SimpleDateFormat("'&year='yyyy'&month='MM").format(new Date()) + "&limit=" + Integer.MAX_VALUE));
		datas.add(bean("人才通告", NI.Talent_Api_Announcement + "&catid=11" + PAGE));
		datas.add(bean("人才服务列表", NI.TalentService_Api_SelectServiceList + "&type=1" + PAGE));
		datas.add(bean("人才服务文章内容", NI.TalentService_api_SelectServiceContent + "&lid=401"));
		datas.add(bean("培训机构图片", NI.TalentService_api_SelectPxImage + ALL));
		// The numbers in these test parameters are fixed values sent exactly as written.
		datas.add(bean("完善简历，基本信息", NI.Resume_Api_SaveProfile + USER + "&rid=1&nanme=test&sex=1&birthday=641520000"
				+ "&jobtime=3&livecity=1&married=0&idtype=1&idnumber=1&mobile=13900000000&hometel=1&worktel=1&location=1"));
		datas.add(bean("修改求职意向", NI.Resume_Api_SaveIntension + USER + "&rid=1&property=3&place=test&position=1&indid=1&salary=1"));
		datas.add(bean("新增/修改教育背景", NI.Resume_Api_SaveEducation + USER + "&rid=1&eduid=&school=test"
				+ "&starttime=1262275200&endtime=1372608000&professional=1&degree=1&isoverseas=0"));
		datas.add(bean("新增/修改工作经验", NI.Resume_Api_SaveWork + USER + "&rid=1&workid=&company=test"
				+ "&starttime=1372608000&endtime=1404144000&industry=1&property=1&sclae=1&department=test&position=1&salary=1&description=test"));
		datas.add(bean("编辑自我评价", NI.Resume_Api_SaveSelfCom + USER + "&rid=1&content=test"));
		datas.add(bean("上传视频", NI.Resume_Api_UploadVideo + USER + "&file=test.mp4"));
		// Sent with no parameters at all.
		datas.add(bean("删除公告", NI.Job_Api_CommonDel));
		datas.add(bean("申请职位", NI.Job_Api_Apply_position + USER + "&rid=1&pid=1&type=0"));
		datas.add(bean("收藏职位", NI.Job_Api_Collect_position + USER + "&pid=1&type=0"));
		datas.add(bean("职位搜索", NI.Job_Api_Search + "&type=0&key=test" + PAGE + USER));
		datas.add(bean("企业列表", NI.Talent_Api_EnterpriseSearch + "&corpname=test" + PAGE));
		datas.add(bean("地区、行业、企业性质", NI.Talent_Api_Dic + "&cartid=Industry"));
		datas.add(bean("人才通告详情", NI.Talent_Api_Announcementdetail + "&newsid=101"));
		datas.add(bean("人才招聘会详情", NI.Talent_Api_TalentListdetail + "&lid=81"));
		datas.add(bean("其他职位", NI.Job_Api_OtherPosition + PAGE + "&pid=1&cid=1&type=2"));
		datas.add(bean("企业职位", NI.Talent_Api_EnterprisePosition + PAGE + "&eid=1"));
		datas.add(bean("个人设置", NI.Job_Api_Userinfo + "&username=test&password=test&AppID=1&pkey=test"));
		datas.add(bean("首页广告", NI.TalentService_Api_SelectTalentAd));
		datas.add(bean("热门企业列表", NI.TalentService_Api_SelectHotenterpriseList + ALL));
		datas.add(bean("热门企业详情", NI.TalentService_Api_SelectHotenterpriseContent + "&lid=301"));
		datas.add(bean("首页广告详情", NI.TalentService_Api_SelectTalentAdContent + "&aid=72"));
		datas.add(bean("删除数据", NI.Talent_Api_DeleteData + "&cart=edu&aid=1"));
		datas.add(bean("删除收藏", NI.Job_Api_Delecollection + "&pid=1&uid=1&postid=1&type=2"));
		return datas;
	}

	/**
	 * If an address lacked "/index.php?", indexOf would give -1 and substring would throw, so
	 * every NI constant used above must contain it; the unchanged full address is kept alongside
	 * for the request.
	 */
	private static TestInterfaceBean bean(String title, String address) {
		// 地址文字不含主机（单接口页再去掉"/index.php?"）; 0: 未测试
		return new TestInterfaceBean(title, address.substring(address.indexOf("/index.php?")), address, 0);
	}
}
