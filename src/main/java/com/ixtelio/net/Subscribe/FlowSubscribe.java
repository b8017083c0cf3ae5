/*
 * Wraps the server's workflow endpoints as static calls that return nothing. Each method either
 * takes a ready map from the caller or puts one to three values into a map from getMap(). It then
 * hands a path, that map and a MyNewObserver to the inherited ubscribe. The observer carries the
 * caller's OnCallbackListener together with the bean class matching the listener's type, so
 * results reach the caller only through that listener. Paths fall into workflow, workflowCustom,
 * workflowCustomTemplate, system and finace/productStock groups, and the class holds no fields of
 * its own.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.DiyFlowInfoBean;
import com.ixtelio.bean.DiyFlowTemplateDetailBean;
import com.ixtelio.bean.DiyIconAndTypeBean;
import com.ixtelio.bean.DiyWorkFlowListBean;
import com.ixtelio.bean.FlowShBean;
import com.ixtelio.bean.HistoryFlowBean;
import com.ixtelio.bean.KucunListBean;
import com.ixtelio.bean.LeaveTypeBean;
import com.ixtelio.bean.ProductSubListBean;
import com.ixtelio.bean.ProgrammeListBean;
import com.ixtelio.bean.WorkFlowListBean;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.utils.SpManager;

import java.util.HashMap;

/**
 * Every member is static and relies on ubscribe and getMap from BSubscribe. Methods taking a
 * HashMap send it unchanged, while methods taking single values build their own map.
 */
public class FlowSubscribe extends BSubscribe{


    /**
     * 列出工作流
     * @param params
     * @param listener
     */
    public static void flowList(HashMap<String, String> params, OnCallbackListener<WorkFlowListBean> listener){
        // The standard and custom workflow lists come from separate calls. This one reads the
        // workflow group and diyFlowList reads the workflowCustom group.
        ubscribe("/upframe/api/workflow/flowList", params, new MyNewObserver<WorkFlowListBean>(listener,WorkFlowListBean.class));
    }


    /**
     * Same map-in, listener-out shape as flowList, but posted under the workflowCustom group and
     * typed to DiyWorkFlowListBean.
     */
    public static void diyFlowList(HashMap<String, String> params, OnCallbackListener<DiyWorkFlowListBean> listener){
        ubscribe("/upframe/api/workflowCustom/customWorkflowList", params, new MyNewObserver<DiyWorkFlowListBean>(listener,DiyWorkFlowListBean.class));
    }
    /**
     * 自定义工作流
     * @param params
     * @param listener
     */
    public static void saveCustomWorkflow(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/saveCustomWorkflow", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * 审核流程单据列表
     * @param params
     * @param listener
     */
    public static void workflowExamineList(HashMap<String, String> params, OnCallbackListener<FlowShBean> listener){
        ubscribe("/upframe/api/workflow/workflowExamineList", params, new MyNewObserver<FlowShBean>(listener,FlowShBean.class));
    }

    /**
     *一键已阅
     * @param params
     * @param listener
     */
    public static void useReadAll(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        // The caller's map is sent unchanged, and the reply is read only as a BaseResponse, so no
        // list or count comes back from this call.
        ubscribe("/upframe/api/workflow/useReadAll", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * 保存提交工作流
     * @param params
     * @param listener
     */
    public static void saveFlow(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflow/saveFlow", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }


    /**工作流详情
     * @param params
     * @param listener
     */
    public static void flowDetail(HashMap<String, String> params, OnCallbackListener<WorkflowDefineBean> listener){
        ubscribe("/upframe/api/workflow/flowDetail", params, new MyNewObserver<WorkflowDefineBean>(listener,WorkflowDefineBean.class));
    }

    /**
     * @param params
     * @param listener
     */
    public static void saveRecorkAndReader(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
            // The path text is sent as written, so its spelling has to match the server route
            // character for character.
            ubscribe("/upframe/api/workflow/saveRecorkAndReader", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }


    /**
     * 自定义工作流结束
     * @param params
     * @param listener
     */
    public static void customWorkflowCompleted(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/customWorkflowCompleted", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }


    /**
     * saveHandleRecork and saveReaders post to the workflowCustom group, while saveRecorkAndReader
     * above posts to the workflow group. Both pass the caller's map through untouched.
     */
    public static void saveHandleRecork(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/saveHandleRecork", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void saveReaders(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/saveReaders", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * updateApproverBack and approvalReturnNew both use the workflow group and reply with
     * BaseResponse. customWorkflowReturn below uses the workflowCustom group with the same
     * map-through form.
     */
    public static void updateApproverBack(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflow/updateApproverBack", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void approvalReturnNew(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflow/approvalReturnNew", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void customWorkflowReturn(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/customWorkflowReturn", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * approvalDel and approvalEnd target the workflow group. customWorkflowWithdraw and
     * customWorkflowTermination sit beside them under the workflowCustom group, each passing the
     * caller's map through.
     */
    public static void approvalDel(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflow/approvalDel", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void customWorkflowWithdraw(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/customWorkflowWithdraw", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void approvalEnd(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflow/approvalEnd", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void customWorkflowTermination(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustom/customWorkflowTermination", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * This method and delCustomWorkflow use the system group rather than workflow or
     * workflowCustom.
     */
    public static void updateWorkflowSetUpUsingState(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/system/updateWorkflowSetUpUsingState", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void delCustomWorkflow(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/system/delCustomWorkflow", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * 排序
     */
    public static void updateWorkflowSort(String sort ,OnCallbackListener<BaseResponse> listener){
        // A fresh map from getMap() means the caller supplies only the ordering string. That
        // string goes to the server untouched under workflowIds, so the caller has to build it in
        // the form the server reads.
        HashMap<String, String> params = getMap();
        params.put("workflowIds", sort);
        ubscribe("/upframe/api/system/updateWorkflowSort", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**审批同意
     * @param listener
     */
    public static void approvalAgreel(HashMap<String, String> params,OnCallbackListener<BaseResponse> listener){
                // The path uses approvalAgreel, the same spelling as the method name.
                ubscribe("/upframe/api/workflow/approvalAgreel", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * 根据合同查询方案
     * @param params
     * @param listener
     */
    public static void selProgrammeByContract(HashMap<String, String> params, OnCallbackListener<ProgrammeListBean> listener){
            ubscribe("/upframe/api/workflow/selProgrammeByContract", params, new MyNewObserver<ProgrammeListBean>(listener,ProgrammeListBean.class));
    }



    /**
     * 查询历史单据
     */
    public static void selHistoryReferenceFlow(String onlyone ,OnCallbackListener<HistoryFlowBean> listener){
        // The only caller value, onlyone, is stored under a key of the same name in a new map from
        // getMap().
        HashMap<String, String> params = getMap();
        params.put("onlyone", onlyone);
        ubscribe("/upframe/api/workflow/selHistoryReferenceFlow", params, new MyNewObserver<HistoryFlowBean>(listener,HistoryFlowBean.class));
    }


    /**
     * 假期类型
     */
    public static void selLeaveType(OnCallbackListener<LeaveTypeBean> listener){
        // No caller input here: the request holds only what getMap() supplies. The route ends in
        // selLeaveType1, so renaming the method would not change the endpoint.
        HashMap<String, String> params = getMap();
        ubscribe("/upframe/api/workflow/selLeaveType1", params, new MyNewObserver<LeaveTypeBean>(listener,LeaveTypeBean.class));
    }

    /**
     * 获取库存列表
     * */
    public static void getProductStorageList(OnCallbackListener<KucunListBean> listener){
        // Also takes no input. The stock list comes from the finace/productStock group, which
        // getBorrowList and the change-log call below also use.
        HashMap<String, String> params = getMap();
        ubscribe("/upframe/api/finace/productStock/getProductStorageList", params, new MyNewObserver<KucunListBean>(listener,KucunListBean.class));
    }


    /**
     * 按条件查询产品
     */
    public static void selProductByCondition(HashMap<String, String> params,OnCallbackListener<ProductSubListBean> listener){
        ubscribe("/upframe/api/workflow/selProductByCondition", params, new MyNewObserver<ProductSubListBean>(listener,ProductSubListBean.class));
    }

    /**
     * 借用列表
     */
    public static void getBorrowList(OnCallbackListener<ProductSubListBean> listener){
        // borrow_user_id is read from SpManager.getUid() at call time, so it reflects whatever id
        // is stored when the call is made. no_return is fixed to "1" on every call, and the caller
        // cannot change either value.
        HashMap<String, String> params = getMap();
        params.put("borrow_user_id", SpManager.getUid());
        params.put("no_return", "1");
        ubscribe("/upframe/api/finace/productStock/getBorrowList", params, new MyNewObserver<ProductSubListBean>(listener,ProductSubListBean.class));
    }


    /**
     * This call uses the same ProductSubListBean reply as getBorrowList and selProductByCondition,
     * so one handler type serves all three. Here the filter is the caller's customer_id.
     */
    public static void getProductChangeLogWithWorkFlowListByCustomerId(String customerId, OnCallbackListener<ProductSubListBean> listener) {
        HashMap<String, String> params = getMap();
        params.put("customer_id",customerId);
        ubscribe("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowListByCustomerId", params, new MyNewObserver<ProductSubListBean>(listener,ProductSubListBean.class));
    }



    /**
     * Despite the save prefix, this call sends no caller data: only the map from getMap() goes
     * out, and the reply is read as DiyIconAndTypeBean.
     */
    public static void saveTemplateSelContent(OnCallbackListener<DiyIconAndTypeBean> listener) {
        ubscribe("/upframe/api/workflowCustomTemplate/saveTemplateSelContent", getMap(), new MyNewObserver<DiyIconAndTypeBean>(listener,DiyIconAndTypeBean.class));
    }


    /**
     * saveWorkflowCustomTemplate and updateWorkflowCustomTemplate both take a ready map. For an
     * update, the caller decides which keys identify the template.
     */
    public static void saveWorkflowCustomTemplate(HashMap<String, String> params,OnCallbackListener<BaseResponse> listener){
         ubscribe("/upframe/api/workflowCustomTemplate/saveWorkflowCustomTemplate", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void updateWorkflowCustomTemplate(HashMap<String, String> params,OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/workflowCustomTemplate/updateWorkflowCustomTemplate", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * templateName is the only caller value. The outcome comes back as a plain BaseResponse, so
     * the listener has to read the check result from that response.
     */
    public static void templateNameDuplicateCheck(String name, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> params = getMap();
        params.put("templateName",name);
        ubscribe("/upframe/api/workflowCustomTemplate/templateNameDuplicateCheck", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * This method and saveCustomWorkflowSelContent both send templateId and both reply with
     * DiyFlowTemplateDetailBean. This one posts to the workflowCustomTemplate group and the other
     * posts to workflowCustom.
     */
    public static void workflowCustomTemplateDetail(String id, OnCallbackListener<DiyFlowTemplateDetailBean> listener) {
        HashMap<String, String> params = getMap();
        params.put("templateId",id);
        ubscribe("/upframe/api/workflowCustomTemplate/workflowCustomTemplateDetail", params, new MyNewObserver<DiyFlowTemplateDetailBean>(listener,DiyFlowTemplateDetailBean.class));
    }

    public static void saveCustomWorkflowSelContent(String id,OnCallbackListener<DiyFlowTemplateDetailBean> listener) {
        HashMap<String, String> params = getMap();
        params.put("templateId",id);
        ubscribe("/upframe/api/workflowCustom/saveCustomWorkflowSelContent", params, new MyNewObserver<DiyFlowTemplateDetailBean>(listener,DiyFlowTemplateDetailBean.class));
    }

    /**
     * Both ids are sent under their own keys. Nothing here checks them, so null or empty values go
     * through as the caller gave them.
     */
    public static void customWorkflowDetail(String templateId, String customWorkflowId, OnCallbackListener<DiyFlowInfoBean> listener) {
        HashMap<String, String> params = getMap();
        params.put("templateId",templateId);
        params.put("customWorkflowId",customWorkflowId);
        ubscribe("/upframe/api/workflowCustom/customWorkflowDetail", params, new MyNewObserver<DiyFlowInfoBean>(listener,DiyFlowInfoBean.class));
    }
}
