/*
 * Wraps server endpoints for attendance, work logs, notices, the knowledge base, vehicles,
 * courses, exams, briefings and payouts as static one-line calls. Each method passes three things
 * to the inherited ubscribe method: an endpoint path, the caller's parameter map, and an observer
 * built from the callback listener and a response bean class. The bean class therefore decides
 * what type the listener receives. The two external notice calls use get with their own base
 * address and a NewObserver instead. No fields are kept, so calls share no state and the class
 * imposes no order between them.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.AllPersionExamResultBean;
import com.ixtelio.bean.AnnoucementOutInfoBean;
import com.ixtelio.bean.AnnouncemenDetailBean;
import com.ixtelio.bean.AnnouncementListBean;
import com.ixtelio.bean.AnnouncementOutListBean;
import com.ixtelio.bean.AttendDayPersonBean;
import com.ixtelio.bean.AttendanceMonthBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CarAnalysisBean;
import com.ixtelio.bean.CardInfoListBean;
import com.ixtelio.bean.CheckWorkBean;
import com.ixtelio.bean.CourseInfoBean;
import com.ixtelio.bean.DepListBean;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.ExamListBean;
import com.ixtelio.bean.ExtractPaymentListBean;
import com.ixtelio.bean.HaveTestBean;
import com.ixtelio.bean.HaveTestResultBean;
import com.ixtelio.bean.HonorWallBean;
import com.ixtelio.bean.KnowledgeListBean;
import com.ixtelio.bean.KnowledgeTileBean;
import com.ixtelio.bean.PayRecordInfoBean;
import com.ixtelio.bean.PersionResultExamBean;
import com.ixtelio.bean.PunchRulesBean;
import com.ixtelio.bean.PushCardByDepDayBean;
import com.ixtelio.bean.QuestionListBean;
import com.ixtelio.bean.ReimBursementBean;
import com.ixtelio.bean.SearchRulesBean;
import com.ixtelio.bean.ShareInfoFileBean;
import com.ixtelio.bean.ShareInfoMainBean;
import com.ixtelio.bean.ShareInfoSearchBean;
import com.ixtelio.bean.ShareInfoTableBean;
import com.ixtelio.bean.ShareInfoTableHeadBean;
import com.ixtelio.bean.ShareInfoTextBean;
import com.ixtelio.bean.StatisticsBean;
import com.ixtelio.bean.TakeExamBean;
import com.ixtelio.bean.TraceListBean;
import com.ixtelio.bean.WorkBriefingListBean;
import com.ixtelio.bean.WorkLogReplayBean;
import com.ixtelio.bean.WorkTraceListBean;
import com.ixtelio.bean.WorkbfInfoBean;
import com.ixtelio.bean.WorklogListBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * Every member is static and nothing is stored here, so the wire format of a request and the way
 * errors reach the listener are settled by ubscribe and the observer classes.
 */
public class WorkSubscribe extends BSubscribe {

    /**
     * 获取考勤规则
     * @param map
     * @param listener
     */
    public static void getRules(HashMap<String, String> map, OnCallbackListener<PunchRulesBean> listener){
        // MyNewObserver is built without type arguments, so the compiler does not check that
        // PunchRulesBean.class matches the listener's PunchRulesBean; whoever edits a line like
        // this must keep the two the same by hand.
        ubscribe("/upframe/api/attendanceRules/getRules",map,new MyNewObserver(listener, PunchRulesBean.class));
    }

    /**
     * 提交打卡
     * @param map
     * @param listener
     */
    public static void insertSignInfo(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Writes a punch record, and the listener gets the generic BaseResponse type rather than a
        // dedicated bean.
        ubscribe("/upframe/api/Sign/insertSignInfo",map,new MyNewObserver(listener, BaseResponse.class));
    }

    /**
     * 扫码登录
     * @param map
     * @param listener
     */
    public static void scanCodeLoginCheck(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Goes through the same ubscribe route as the work calls, with the map passed as given; no
        // login data is parsed into a typed bean, only a BaseResponse.
        ubscribe("/upframe/api/scanCodeLoginCheck",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 按部门和日期推送打卡信息列表
     * @param map
     * @param listener
     */
    public static void pushCardByDepDay(HashMap<String, String> map, OnCallbackListener<PushCardByDepDayBean> listener){
        // Adds no parameters of its own, so every filter must already be in the map; the reply is
        // parsed as PushCardByDepDayBean.
        ubscribe("/upframe/api/Sign/pushCardByDepDay",map,new MyNewObserver(listener,PushCardByDepDayBean.class));
    }

    /**
     * 根据pid通过日期查询打卡签到
     * @param map
     * @param listener
     */
    public static void persionPunchSignList(HashMap<String, String > map, OnCallbackListener<CheckWorkBean> listener){
        // Shares CheckWorkBean with punchSignList below, so one listener type can serve both the
        // per-person query and the full record list; only the path differs.
        ubscribe("/upframe/api/Sign/listByPid",map,new MyNewObserver(listener,CheckWorkBean.class));
    }

    /**
     * 打卡签到记录
     * @param map
     * @param listener
     */
    public static void punchSignList(HashMap<String,String> map,OnCallbackListener<CheckWorkBean> listener){
        // Has the same bean and argument shape as persionPunchSignList, so switching between the
        // two changes only the endpoint path ubscribe receives.
        ubscribe("/upframe/api/Sign/list",map,new MyNewObserver(listener,CheckWorkBean.class));
    }

    /**
     * 获取部门列表
     * @param map
     * @param listener
     */
    public static void depList(HashMap<String,String> map,OnCallbackListener<DepListBean> listener){
        // An empty or null map is passed straight through, so how either case is handled is left
        // to ubscribe; the reply is parsed as DepListBean.
        ubscribe("/upframe/api/dep/deplist",map,new MyNewObserver(listener,DepListBean.class));
    }

    /**
     * 按月查询考勤次数
     * @param map
     * @param listener
     */
    public static void attendanceMonth(HashMap<String,String> map,OnCallbackListener<StatisticsBean> listener){
        // Monthly counts come back as StatisticsBean, so listeners for this call must be typed on
        // StatisticsBean rather than an attendance-named bean.
        ubscribe("/upframe/api/attendanceRules/attendanceMonth",map,new MyNewObserver(listener,StatisticsBean.class));
    }

    /**
     * 按部门和月份统计考勤
     * @param map
     * @param listener
     */
    public static void attendanceMonthPerson(HashMap<String, String> map, OnCallbackListener<AttendanceMonthBean> listener){
        // Parsed as AttendanceMonthBean, a different type from attendanceMonth above, even though
        // both paths sit under attendanceRules.
        ubscribe("/upframe/api/attendanceRules/attendanceMonthPerson",map,new MyNewObserver(listener,AttendanceMonthBean.class));
    }

    /**
     * 考勤详细日期外勤
     * @param map
     * @param listener
     */
    public static void attendanceDayPersonDetail(HashMap<String, String> map, OnCallbackListener<AttendDayPersonBean> listener){
        // The day and person to look up must already be in the map; the reply is parsed as
        // AttendDayPersonBean.
        ubscribe("/upframe/api/attendanceRules/attendanceDayPersonDetail",map,new MyNewObserver(listener,AttendDayPersonBean.class));
    }

    /**
     * Any rule id must travel inside the map, since the method takes no other parameter; the reply
     * is parsed as SearchRulesBean.
     */
    public static void searchRulesByRuleId(HashMap<String, String> map, OnCallbackListener<SearchRulesBean> listener){
        ubscribe("/upframe/api/attendanceRules/searchRulesByRuleId",map,new MyNewObserver(listener,SearchRulesBean.class));
    }

    /**
     * Changes the approver through the attendanceRules endpoint and, like the other write calls
     * here, reports back only through a BaseResponse.
     */
    public static void updateApprover(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/attendanceRules/updateApprover",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * The body is a flat String-to-String map, so the caller must turn any nested rule data into
     * strings before calling.
     */
    public static void saveAttendanceRules(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/attendanceRules/saveAttendanceRules",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 我的日志列表
     * @param map
     * @param listener
     */
    public static void getListWithPage(HashMap<String, String> map, OnCallbackListener<WorklogListBean> listener){
        // Any paging parameters go in the map, and the page comes back as WorklogListBean.
        ubscribe("/upframe/api/administration/worklog/getListWithPage",map,new MyNewObserver(listener, WorklogListBean.class));
    }

    /**
     * 日志列表（下属）
     * @param map
     * @param listener
     */
    public static void getWorkLogByUidWithPage(HashMap<String, String> map, OnCallbackListener<WorklogListBean> listener){
        // Reuses WorklogListBean, so one listener type handles both own and subordinate log pages;
        // only the path differs.
        ubscribe("/upframe/api/administration/worklog/getWorkLogByUidWithPage",map,new MyNewObserver(listener, WorklogListBean.class));
    }

    /**
     * 获取日志的回复列表
     * @param map
     * @param listener
     */
    public static void getReplyListByWorkLogId(HashMap<String, String> map, OnCallbackListener<WorkLogReplayBean> listener){
        // The log whose replies are wanted is named by a value in the map; the replies are parsed
        // as WorkLogReplayBean.
        ubscribe("/upframe/api/administration/worklog/getReplyListByWorkLogId",map,new MyNewObserver(listener, WorkLogReplayBean.class));
    }

    /**
     * 回复日志
     * @param map
     * @param listener
     */
    public static void worklogAddReply(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Posting a reply returns only BaseResponse and no reply list is parsed from it, so a
        // refreshed list needs a separate getReplyListByWorkLogId call.
        ubscribe("/upframe/api/administration/worklog/addReply",map,new MyNewObserver(listener, BaseResponse.class));
    }

    /**
     * Trace details come back as TraceListBean, which is distinct from the WorkTraceListBean used
     * by getWorkTraceList below.
     */
    public static void getWorkTraceDetailList(HashMap<String, String> map, OnCallbackListener<TraceListBean> listener){
        ubscribe("/upframe/api/administration/worklog/getWorkTraceDetailList",map,new MyNewObserver(listener, TraceListBean.class));
    }

    /**
     * 回复我的日志列表
     * */

    public static void getReplyMeWorkLogList(HashMap<String, String> map, OnCallbackListener<WorklogListBean> listener){
        // Reuses WorklogListBean, the same shape as the other log lists, so the same listener type
        // fits.
        ubscribe("/upframe/api/administration/worklog/getReplyMeWorkLogList",map,new MyNewObserver(listener, WorklogListBean.class));
    }

    /**
     * 判断今日日志是否写
     * */
    public static void checkWorkLogToday(OnCallbackListener<EasyBean> listener){
        // The only method here without a map parameter: it passes null as the parameter map, so
        // ubscribe has to accept a null map for this call to work. The answer is parsed as
        // EasyBean.
        ubscribe("/upframe/api/administration/worklog/checkWorkLogToday",null,new MyNewObserver(listener, EasyBean.class));
    }

    /**
     * 获取跟进列表(计划)
     * */
    public static void getWorkTraceList(HashMap<String, String> map, OnCallbackListener<WorkTraceListBean> listener){
        // Parsed as WorkTraceListBean; the similar name TraceListBean belongs to
        // getWorkTraceDetailList above, and mixing them up would mistype the listener.
        ubscribe("/upframe/api/administration/worklog/getWorkTraceList",map,new MyNewObserver(listener, WorkTraceListBean.class));
    }
    /**
     * 写日志
     * */
    public static void addWorkLog(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Creates a log, while worklogUpdate below takes the same argument shape on a different
        // path, so the caller chooses between create and edit by which method it calls.
        ubscribe("/upframe/api/administration/worklog/addWorkLog",map,new MyNewObserver(listener, BaseResponse.class));
    }

    /**
     * 修改日志
     * */
    public static void worklogUpdate(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Edits an existing log; the entry to change must be identified in the map, and only a
        // BaseResponse comes back.
        ubscribe("/upframe/api/administration/worklog/update",map,new MyNewObserver(listener, BaseResponse.class));
    }

    /*********************通知公告接口***************************/
    /**
     * 通知公告列表
     * @param map
     * @param listener
     */
    public static void getAnnouncementList(HashMap<String, String> map, OnCallbackListener<AnnouncementListBean> listener){
        // Internal notices go through ubscribe with MyNewObserver, unlike the external list below,
        // which uses get with a separate base address and NewObserver.
        ubscribe("/upframe/api/notice/list",map,new MyNewObserver(listener, AnnouncementListBean.class));
    }

    /**
     * 对外公告列表
     * @param map
     * @param listener
     */
    public static void getAnnouncementOutList(HashMap<String, String> map, OnCallbackListener<AnnouncementOutListBean> listener){
        get("https://portal.example","/mo/v1/company/notice/agent/out/page",map,new NewObserver(listener,AnnouncementOutListBean.class));
    }

    /**
     * 新增/修改内部公告
     * @param map
     * @param listener
     */
    public static void saveAnnouncement(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // One path serves both create and edit, so whatever the server uses to tell them apart has
        // to be in the map.
        ubscribe("/upframe/api/notice/saveOrUpdate",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 删除内部公告
     * @param map
     * @param listener
     */
    public static void deleteAnnouncement(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Deletion reports back only through BaseResponse; the notice to remove is named in the
        // map.
        ubscribe("/upframe/api/notice/delete",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 内部公告详情
     * @param map
     * @param listener
     */
    public static void announceDetail(HashMap<String, String> map, OnCallbackListener<AnnouncemenDetailBean> listener){
        // Parsed as AnnouncemenDetailBean, the internal counterpart to the external detail call
        // that follows.
        ubscribe("/upframe/api/notice/detail",map,new MyNewObserver(listener,AnnouncemenDetailBean.class));
    }

    /**
     * 对外公告详情
     * @param map
     * @param listener
     */
    public static void announceOutDetail(HashMap<String, String> map, OnCallbackListener<AnnoucementOutInfoBean> listener){
        get("https://portal.example","/mo/v1/company/notice/agent/out/get",map,new NewObserver(listener,AnnoucementOutInfoBean.class));
    }

    /**
     * 获取知识库列表(常规)
     * @param map
     * @param listener
     */
    public static void selSharedinfoList(HashMap<String,String> map,OnCallbackListener<ShareInfoMainBean> listener){
        // The regular knowledge list is parsed as ShareInfoMainBean, separate from the rich-text
        // list type used further down.
        ubscribe("/upframe/api/sharedinfo/selSharedinfoList",map,new MyNewObserver(listener,ShareInfoMainBean.class));
    }

    /**
     * 获取文档列表
     * @param map
     * @param listener
     */
    public static void getSharedInfoFileList(HashMap<String,String> map,OnCallbackListener<ShareInfoFileBean> listener){
        // Parsed as ShareInfoFileBean, so listeners for this call must be typed on that class.
        ubscribe("/upframe/api/sharedinfo/getSharedInfoFileList",map,new MyNewObserver(listener,ShareInfoFileBean.class));
    }

    /**
     * 删除文档(常规)
     * @param map
     * @param listener
     */
    public static void deleteSharedInfoFileByFileId(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // The file id goes in the map, and only a BaseResponse comes back.
        ubscribe("/upframe/api/sharedinfo/deleteSharedInfoFileByFileId",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 获取知识库列表(富文本)
     * @param map
     * @param listener
     */
    public static void selectSharedinfoTextList(HashMap<String ,String> map,OnCallbackListener<ShareInfoTextBean> listener){
        // Rich-text entries are parsed as ShareInfoTextBean, kept apart from the ShareInfoMainBean
        // of the regular list.
        ubscribe("/upframe/api/sharedinfo/selectSharedinfoTextList",map,new MyNewObserver(listener,ShareInfoTextBean.class));
    }

    /**
     * 新增/修改富文本知识库
     * @param map
     * @param listener
     */
    public static void saveOrUpdateSharedinfoText(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // A single path covers both create and edit of rich-text entries, in the same way as
        // saveAnnouncement.
        ubscribe("/upframe/api/sharedinfo/saveOrUpdateSharedinfoText",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 根据信息id查询知识详情(富文本)
     * @param map
     * @param listener
     */
    public static void selectSharedinfoText(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Although this fetches a detail, the parse target is BaseResponse, so the listener
        // receives that generic type and any detail fields must be read from what BaseResponse
        // exposes.
        ubscribe("/upframe/api/sharedinfo/selectSharedinfoText",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 知识库搜索
     * @param map
     * @param listener
     */
    public static void selSearchList(HashMap<String,String> map,OnCallbackListener<ShareInfoSearchBean> listener){
        // Search terms travel in the map, and the results are parsed as ShareInfoSearchBean.
        ubscribe("/upframe/api/sharedinfo/selSearchList",map,new MyNewObserver(listener,ShareInfoSearchBean.class));
    }

    /**
     * 知识库表格列表
     * @param map
     * @param listener
     */
    public static void tableList(HashMap<String,String> map,OnCallbackListener<ShareInfoTableBean> listener){
        // The table list is parsed as ShareInfoTableBean, which is distinct from the header type
        // returned by selTableHead.
        ubscribe("/upframe/api/sharedinfo/tableList",map,new MyNewObserver(listener,ShareInfoTableBean.class));
    }

    /**
     * 保存（新增或修改）知识库表格
     * @param map
     * @param listener
     */
    public static void saveOrUpdateTableCenter(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Saves a table entry through one create-or-edit path, and cell values must be put into
        // the String map as strings.
        ubscribe("/upframe/api/sharedinfo/saveOrUpdateTableCenter",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 根据表名查询表字段
     * @param map
     * @param listener
     */
    public static void selTableHead(HashMap<String,String> map,OnCallbackListener<ShareInfoTableHeadBean> listener){
        // A table name in the map picks the table, and its columns are parsed as
        // ShareInfoTableHeadBean.
        ubscribe("/upframe/api/sharedinfo/selTableHead",map,new MyNewObserver(listener,ShareInfoTableHeadBean.class));
    }

    /**
     * 根据表名和条件查询知识表格内容
     * @param map
     * @param listener
     */
    public static void selTableContentByCondition(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Like selectSharedinfoText, this returns the generic BaseResponse type, so table rows are
        // not mapped into a dedicated bean by this call.
        ubscribe("/upframe/api/sharedinfo/selTableContentByCondition",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 标记已阅读接口
     * @param map
     * @param listener
     */
    public static void updateRead(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Marks an item as read and reports back only through a BaseResponse.
        ubscribe("/upframe/api/sharedinfo/updateRead",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 车辆信息列表
     * @param map
     * @param listener
     */
    public static void carInfoList(HashMap<String,String> map,OnCallbackListener<CardInfoListBean> listener){
        // The vehicle list is parsed as CardInfoListBean, so listeners for this call are typed on
        // that class.
        ubscribe("/upframe/api/carInfo/carInfoList",map,new MyNewObserver(listener,CardInfoListBean.class));
    }

    /**
     * 保存车辆信息
     * @param map
     * @param listener
     */
    public static void saveCarInfo(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Adds a vehicle record; updateCarInfo below has the same argument shape on a different
        // path.
        ubscribe("/upframe/api/carInfo/saveCarInfo",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 修改车辆信息
     * @param map
     * @param listener
     */
    public static void updateCarInfo(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Updates a vehicle record; the record to change must be identified in the map, and the
        // reply is a BaseResponse.
        ubscribe("/upframe/api/carInfo/updateCarInfo",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 过期处理
     * @param map
     * @param listener
     */
    public static void expireHandle(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Expiry handling under the carInfo path, with no result data beyond a BaseResponse.
        ubscribe("/upframe/api/carInfo/expireHandle",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 车辆报销分析
     * @param map
     * @param listener
     */
    public static void carAnalysisList(HashMap<String,String> map,OnCallbackListener<CarAnalysisBean> listener){
        // Vehicle reimbursement analysis is parsed as CarAnalysisBean.
        ubscribe("/upframe/api/carInfo/carAnalysisList",map,new MyNewObserver(listener,CarAnalysisBean.class));
    }

    /**
     * 报销类别列表接口
     * @param map
     * @param listener
     */
    public static void selReimbursementItemsList(HashMap<String,String> map,OnCallbackListener<ReimBursementBean> listener){
        // Reimbursement categories sit under the workflow path, not carInfo, and are parsed as
        // ReimBursementBean.
        ubscribe("/upframe/api/workflow/selReimbursementItemsList",map,new MyNewObserver(listener,ReimBursementBean.class));
    }

    /**
     * 获取课程类别
     * @param map
     * @param listener
     */
    public static void getTypeList(HashMap<String,String> map,OnCallbackListener<KnowledgeTileBean> listener){
        // The path ends in getTypeList1 while the method is named getTypeList, so a search by path
        // will not find this method by its name. The reply is parsed as KnowledgeTileBean.
        ubscribe("/upframe/api/system/knowledge/getTypeList1",map,new MyNewObserver(listener,KnowledgeTileBean.class));
    }

    /**
     * 知识课程列表
     * @param map
     * @param listener
     */
    public static void knowledgeList(HashMap<String,String> map,OnCallbackListener<KnowledgeListBean> listener){
        // The course list sits under the tradesKnowledge prefix, a different prefix from the
        // system/knowledge paths used by getTypeList and getTests.
        ubscribe("/upframe/api/tradesKnowledge/list",map,new MyNewObserver(listener,KnowledgeListBean.class));
    }

    /**
     * 授权
     * @param map
     * @param listener
     */
    public static void toGrantAuthorization(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // Authorization call on the manufacturerBusiness path, reporting back only through a
        // BaseResponse.
        ubscribe("/upframe/api/system/manufacturerBusiness/toGrantAuthorization",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 学习时长
     * @param map
     * @param listener
     */
    public static void studyTime(HashMap<String,String> map,OnCallbackListener<BaseResponse> listener){
        // The study duration must be passed in the map as a string, like every parameter here,
        // because the map holds only String values.
        ubscribe("/upframe/api/tradesKnowledge/studyTime",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 知识库详情
     * @param map
     * @param listener
     */
    public static void knowledgeDetail(HashMap<String,String> map,OnCallbackListener<CourseInfoBean> listener){
        // Course detail is parsed as CourseInfoBean.
        ubscribe("/upframe/api/tradesKnowledge/detail",map,new MyNewObserver(listener,CourseInfoBean.class));
    }

    /**
     * 课程测试列表
     * @param map
     * @param listener
     */
    public static void knowledgeTestList(HashMap<String,String> map,OnCallbackListener<HaveTestBean> listener){
        // The test list is parsed as HaveTestBean, while knowledgeTestRstList below returns the
        // matching results as HaveTestResultBean.
        ubscribe("/upframe/api/tradesKnowledge/testList",map,new MyNewObserver(listener,HaveTestBean.class));
    }

    /**
     * 测试结果列表
     * @param map
     * @param listener
     */
    public static void knowledgeTestRstList(HashMap<String,String> map,OnCallbackListener<HaveTestResultBean> listener){
        // Test results are parsed as HaveTestResultBean, so a listener typed on HaveTestBean would
        // not fit here.
        ubscribe("/upframe/api/tradesKnowledge/testRstList",map,new MyNewObserver(listener,HaveTestResultBean.class));
    }

    /**
     * 获取所有试题
     * @param map
     * @param listener
     */
    public static void getTests(HashMap<String,String> map,OnCallbackListener<QuestionListBean> listener){
        // All questions are fetched from the system/knowledge path and parsed as QuestionListBean.
        ubscribe("/upframe/api/system/knowledge/getTests",map,new MyNewObserver(listener,QuestionListBean.class));
    }

    /**
     * Creates an exam from the fields in the map; the reply is only a BaseResponse.
     */
    public static void addExam(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/examManager/addExam",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * The exam list is parsed as ExamListBean.
     */
    public static void selExamPersonExamList(HashMap<String, String> map, OnCallbackListener<ExamListBean> listener){
        ubscribe("/upframe/api/examManager/selExamPersonExamList",map,new MyNewObserver(listener,ExamListBean.class));
    }

    /**
     * Of the exam-taking calls, only startExam returns a TakeExamBean; saveExamAnswer and
     * submitExam, which follow, return a BaseResponse, and none of the three enforces an order
     * between them.
     */
    public static void startExam(HashMap<String, String> map, OnCallbackListener<TakeExamBean> listener){
        ubscribe("/upframe/api/examManager/startExam",map,new MyNewObserver(listener,TakeExamBean.class));
    }

    /**
     * Answers must be put into the String map as strings before saving.
     */
    public static void saveExamAnswer(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/examManager/saveExamAnswer",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * No score is parsed from this reply; one person's result comes from selPersonExamResult as a
     * PersionResultExamBean.
     */
    public static void submitExam(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/examManager/submitExam",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * One person's result is parsed as PersionResultExamBean.
     */
    public static void selPersonExamResult(HashMap<String,String> map,OnCallbackListener<PersionResultExamBean> listener){
        ubscribe("/upframe/api/examManager/selPersonExamResult",map,new MyNewObserver(listener,PersionResultExamBean.class));
    }

    /**
     * The method is named deleteExam but the path ends in delExam; the reply is only a
     * BaseResponse.
     */
    public static void deleteExam(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/examManager/delExam",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * Results for everyone are parsed as AllPersionExamResultBean, the multi-person counterpart of
     * selPersonExamResult.
     */
    public static void selAllPersonExamResult(HashMap<String, String> map, OnCallbackListener<AllPersionExamResultBean> listener){
        ubscribe("/upframe/api/examManager/selAllPersonExamResult",map,new MyNewObserver(listener,AllPersionExamResultBean.class));
    }
    /**
     * 动态汇报列表
     */
    public static void workBriefingList(HashMap<String, String> map, OnCallbackListener<WorkBriefingListBean> listener){
        // The briefing list is parsed as WorkBriefingListBean.
        ubscribe("/upframe/api/workBriefing/workBriefingList",map,new MyNewObserver(listener,WorkBriefingListBean.class));
    }

    /**
     * 动态汇报详情
     */
    public static void workBriefingDetail(HashMap<String, String> map, OnCallbackListener<WorkbfInfoBean> listener){
        // Briefing detail is parsed as WorkbfInfoBean, not as the list type used just above.
        ubscribe("/upframe/api/workBriefing/workBriefingDetail",map,new MyNewObserver(listener,WorkbfInfoBean.class));
    }

    /**
     * 设置不统计
     * */
    public static void setUpNotStatisticsPerson(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Excludes a person from statistics; the person is named in the map, and the reply is only
        // a BaseResponse.
        ubscribe("/upframe/api/workBriefing/setUpNotStatisticsPerson",map,new MyNewObserver(listener,BaseResponse.class));
    }
    /**
     * 荣耀墙
     * */
    public static void workBriefingHonorWall(HashMap<String, String> map, OnCallbackListener<HonorWallBean> listener){
        // The honor wall is parsed as HonorWallBean.
        ubscribe("/upframe/api/workBriefing/workBriefingHonorWall",map,new MyNewObserver(listener,HonorWallBean.class));
    }

    /**
     * 添加提现数据
     * */
    public static void saveExtractPayment(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // Adds payout data on the workflow path and reports back only through a BaseResponse.
        ubscribe("/upframe/api/workflow/saveExtractPayment",map,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 提现审批详情
     * */
    public static void selExtractPaymentDetail(HashMap<String, String> map, OnCallbackListener<PayRecordInfoBean> listener){
        // Payout approval detail is parsed as PayRecordInfoBean.
        ubscribe("/upframe/api/workflow/selExtractPaymentDetail",map,new MyNewObserver(listener,PayRecordInfoBean.class));
    }

    /**
     * 付款审批列表
     * */
    public static void selExtractPaymentList(HashMap<String, String> map, OnCallbackListener<ExtractPaymentListBean> listener){
        // The payment approval list is parsed as ExtractPaymentListBean, while a single entry
        // comes from selExtractPaymentDetail as PayRecordInfoBean.
        ubscribe("/upframe/api/workflow/selExtractPaymentList",map,new MyNewObserver(listener,ExtractPaymentListBean.class));
    }
    /*
     * 同意或拒绝
     * */
    public static void updateExtractPayment(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener){
        // One path serves both approve and reject, so the decision must be carried in the map.
        ubscribe("/upframe/api/workflow/updateExtractPayment",map,new MyNewObserver(listener,BaseResponse.class));
    }
}
