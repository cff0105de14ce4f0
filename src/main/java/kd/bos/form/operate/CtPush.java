/*
 * Runs a push button for cross-tenant data sync, either by opening a conversion form or by pushing
 * straight away and showing the report. The framework calls initialize first, which copies the
 * button's "parameter" options into fields. Next, beforeInvokeOperation rejects an unsaved bill or
 * an entity with no enabled conversion route, then builds opParameter. invokeOperation and doPush
 * read opParameter, so it has to be built before they run. The static addPushByBillOption and
 * showReport take the view and args as arguments, so they need no instance.
 */
package kd.bos.form.operate;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.bill.IBillView;
import kd.bos.context.RequestContext;
import kd.bos.ctbotp.link.CtBillLinkService;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ctbotp.CtTenantData;
import kd.bos.entity.ctbotp.constants.SourceOperateEnum;
import kd.bos.entity.ctbotp.constants.SyncTypeEnum;
import kd.bos.entity.ctbotp.link.CtBillLk;
import kd.bos.entity.ctbotp.link.CtLkUpQueryArgs;
import kd.bos.entity.ctbotp.runtime.AbstractCtConvertServiceArgs;
import kd.bos.entity.ctbotp.runtime.CtConvertOpParameter;
import kd.bos.entity.ctbotp.runtime.CtConvertOperationResult;
import kd.bos.entity.ctbotp.runtime.CtOpInfo;
import kd.bos.entity.ctbotp.runtime.CtPushArgs;
import kd.bos.entity.datamodel.IBillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.LongProp;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.ShowType;
import kd.bos.form.StyleCss;
import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.CtConvertMetaServiceHelper;
import kd.bos.servicehelper.CtConvertServiceHelper;

/**
 * 下推按钮的Operate类
 **/
public class CtPush extends DefaultDynamicFormOperate {
    /**
     * 全部
     */
    public static final String AllRule = "@all";
    /**
     * 源单主实体类型
     */
    private MainEntityType srcMainType;
    /**
     * 操作参数
     */
    private CtConvertOpParameter opParameter;
    /**
     * 目标租户
     */
    private String tTenantCode = "";
    /**
     * 目标账套
     */
    private String tAccountId = "";

    /**
     * Sync type from the options. doPush checks it against SyncTypeEnum.REVERSE and passes it only
     * into direct-push args; buildParameter does not copy it into opParameter.
     */
    private String syncType = "";
    /**
     * 直接下推
     */
    private boolean hidePushForm = false;
    /**
     * 带入的目标单实体
     */
    private String defTargetBill = "";
    /**
     * 带入的转换规则Id
     */
    private String defRuleId = "";
    /**
     * 传入的转换规则Id
     */
    private String defRuleIdPara = "";
    /**
     * 是否有权限
     */
    private boolean hasNewRight = false;

    /**
     * 必须选择规则
     */
    private boolean mustSelectRule = false;
    /**
     * Resource project for this class's localized messages; the form caption and report messages
     * use "bos-ctbotp-business" instead.
     */
    private static final String BOS_FORM_BUSINESS = "bos-botp-business";

    private static final Log LOG = LogFactory.getLog(CtPush.class);

    /**
     * @param parameters 参数
     * @description 初始化，获取插件中数据传递的数据
     */
    @Override
    public void initialize(Map<String, Object> parameters) {
        super.initialize(parameters);
        // The "parameter" entry holds the button's custom options. When it is missing, every field
        // keeps its default of an empty string or false.
        Map<String, Object> parameter = (Map) parameters.get("parameter");
        if (parameter != null) {
            //获取目标租户
            if (parameter.containsKey("ttenantcode")) {
                tTenantCode = (String) parameter.get("ttenantcode");
            }
            // 获取目标账套
            if (parameter.containsKey("taccountid")) {
                tAccountId = (String) parameter.get("taccountid");
            }
            // 获取同步类型
            if (parameter.containsKey("synctype")) {
                syncType = (String) parameter.get("synctype");
            }
            //获取直接下推
            if (parameter.containsKey("hidepushform")) {
                // A key that is present must map to a non-null Boolean, since a null value fails
                // on unboxing.
                hidePushForm = (Boolean) parameter.get("hidepushform");
            }
            //获取带入的目标单Id
            if (parameter.containsKey("targetbill")) {
                defTargetBill = (String) parameter.get("targetbill");
                // This runs after hidepushform has been read, so a blank target bill turns direct
                // push off even when the options asked for it. doPush needs a target entity
                // number.
                if (StringUtils.isBlank(defTargetBill)) {
                    //如果带入的目标单为空，单据也不直接下推
                    hidePushForm = false;
                }
            }
            //获取带入的转换规则id
            if (parameter.containsKey("ruleid")) {
                defRuleId = (String) parameter.get("ruleid");
                // defRuleIdPara keeps the value exactly as passed, while defRuleId falls back to
                // "@all". For example, ruleid "" gives defRuleId "@all" and defRuleIdPara "".
                defRuleIdPara = (String) parameter.get("ruleid");
                if (StringUtils.isBlank(defRuleId)) {
                    defRuleId = AllRule;
                }
            }
            // 获取是否有权限参数
            if (parameter.containsKey("ishasright")) {
                hasNewRight = (Boolean) parameter.get("ishasright");
            }
            // 是否必须选择规则
            if (parameter.containsKey("mustselectrule")) {
                mustSelectRule = (Boolean) parameter.get("mustselectrule");
            }
        }
    }

    public MainEntityType getSrcMainType() {
        // The metadata is loaded on first use and then reused from the field.
        if (srcMainType == null) {
            srcMainType = EntityMetadataCache.getDataEntityType(this.getEntityId());
        }
        return srcMainType;
    }

    /**
     * @param opResult 操作结果处理
     * @description 操作前的数据校验与参数获取
     */
    @Override
    protected boolean beforeInvokeOperation(OperationResult opResult) {
        //默认校验
        if (!super.beforeInvokeOperation(opResult)) {
            return false;
        }
        // Only bill pages are checked for an unsaved record; list pages skip this check.
        if (this.getView() instanceof IBillView) {
            //判断单据是否是新增态
            IBillModel model = (IBillModel) this.getView().getModel();
            String id = model.getPKValue() == null ? "" : model.getPKValue().toString();
            // A null primary key becomes "". Blank and "0" both count as not yet saved, so the
            // operation stops with a tip.
            if (StringUtils.isBlank(id) || id.equals("0")) {
                this.getView()
                        .showTipNotification(ResManager.loadKDString("请先保存单据。", "Push_0", BOS_FORM_BUSINESS));
                return false;
            }
        }
        //构建参数
        opParameter = buildParameter();
        /*
         * 判断是否存在转换路线
         * */
        List<CtTenantData> ctTenantData = CtConvertMetaServiceHelper.loadTenantDatas(RequestContext.get().getTenantId(), RequestContext.get().getAccountId(),
                this.getEntityId());
        // Routes are looked up for the current tenant, account and this entity. A null or empty
        // list stops the operation.
        if (ctTenantData == null || ctTenantData.isEmpty()) {
            this.getView().showTipNotification(ResManager.loadKDString("没有找到正常启用的转换路线。", "Draw_0", BOS_FORM_BUSINESS));
            return false;
        }
        return true;
    }

    @Override
    protected OperationResult invokeOperation() {
        //如果没有选择任何记录，提示信息
        if (opParameter.getSelectedRows() == null || opParameter.getSelectedRows().size() == 0) {
            this.getView().showTipNotification(ResManager.loadKDString("未选择需要下推的数据", "Push_2", BOS_FORM_BUSINESS));
            return null;
        }
        //显示下推窗口
        if (!hidePushForm) {
            showPushForm();
        } else {//直接下推
            doPush();
        }
        // Both paths return null. The outcome reaches the user through the opened form or the
        // report.
        return null;
    }

    @Override
    protected void afterInvokeOperation(OperationResult opResult) {

    }

    /**
     * @Description 操作执行前构建执行参数
     **/
    protected CtConvertOpParameter buildParameter() {
        CtConvertOpParameter ctConvertOpParameter = new CtConvertOpParameter();
        //获取判断权限的appid
        String appId = this.getOption().getVariableValue("checkRightAppId", "");
        if (StringUtils.isNotBlank(appId)) {
            ctConvertOpParameter.setAppId(appId);
        }
        //获取并设置当前实体标识
        String entityNumber = this.getEntityId();
        ctConvertOpParameter.setEntityNumber(entityNumber);
        // A list page passes its selected rows through. A bill page wraps its own primary key in a
        // single row. Any other view type sets no rows.
        if (this.getView() instanceof IListView) {
            //列表页面，获取选择的数据
            IListView listView = (IListView) this.getView();
            ctConvertOpParameter.setSelectedRows(listView.getSelectedRows());
        } else if (this.getView() instanceof IBillView) {
            //表单页面，表头模型
            IBillView billView = (IBillView) this.getView();
            IBillModel model = (IBillModel) billView.getModel();
            // The second argument is true only when the primary key property is a LongProp.
            ListSelectedRow fRow = new ListSelectedRow(model.getPKValue(),
                    model.getDataEntityType().getPrimaryKey() instanceof LongProp);
            //设置单据编号
            this.getAndSetBillNo(model, fRow);
            ctConvertOpParameter.setSelectedRows(new ListSelectedRowCollection());
            ctConvertOpParameter.getSelectedRows().add(fRow);
            //关闭严格模式
            ctConvertOpParameter.getCustomParams().put("ctbotp_isstrict", String.valueOf(false));
        }
        ctConvertOpParameter.settTenantCode(tTenantCode);
        ctConvertOpParameter.settAccountId(tAccountId);
        ctConvertOpParameter.setDefTargetBill(defTargetBill);
        ctConvertOpParameter.setDefRuleId(defRuleId);
        ctConvertOpParameter.setHasRight(hasNewRight);
        ctConvertOpParameter.setMustSelectRule(mustSelectRule);
        ctConvertOpParameter.setDefRuleIdPara(defRuleIdPara);

        //传递按钮配置内的参数
        if (getOption() != null) {
            // The button's option variables are copied last, so a variable with the same name
            // overwrites a value set earlier, including "ctbotp_isstrict".
            ctConvertOpParameter.getCustomParams().putAll(getOption().getVariables());
        }
        return ctConvertOpParameter;
    }

    /**
     * @Description 获取并设置单据编号
     **/
    private void getAndSetBillNo(IBillModel billModel, ListSelectedRow fRow) {
        //表单页面，表头模型
        MainEntityType dt = billModel.getDataEntityType();
        // Only a BillEntityType names a bill number field; other entity types leave the row
        // without a number.
        if (dt instanceof BillEntityType) {
            BillEntityType bt = (BillEntityType) dt;
            //如果没有单据编号字段，返回
            if (StringUtils.isEmpty(bt.getBillNo())) {
                return;
            }
            //如果单据编号没有值，返回
            String billNo = (String) billModel.getValue(bt.getBillNo());
            // A bill with no number field or an empty number gets a row without a bill number.
            if (StringUtils.isEmpty(billNo)) {
                return;
            }
            //设置单据编号
            fRow.setBillNo(billNo);
        }
    }

    /**
     * @Description 显示下推表单
     **/
    private void showPushForm() {
        //构造参数字符串
        String strParam = SerializationUtils.toJsonString(opParameter);
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("ctbotp_convertop");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        showParameter.getCustomParams().put("opinfo", SerializationUtils.toJsonString(getOpInfo()));
        showParameter.getCustomParams().put("opparam", strParam);
        showParameter.setCaption(ResManager.loadKDString("数据协同", "CtPush_4", "bos-ctbotp-business"));
        this.getView().showForm(showParameter);
    }

    /**
     * @Description 获取并构造当前按钮的操作信息
     **/
    private CtOpInfo getOpInfo() {
        // The same op info describes the operation to both the modal form and the direct push.
        CtOpInfo opinfo = new CtOpInfo();
        opinfo.setOpKey(this.getOperateKey());
        opinfo.setOpName(this.getOperateName());
        opinfo.setOpType(this.getType());
        return opinfo;
    }

    /**
     * @Description 直接下推逻辑
     **/
    private void doPush() {
        // Direct push builds its args from the fields read in initialize. The target is
        // defTargetBill and the rule is defRuleId, which may be "@all". It auto-saves and asks for
        // a conversion report.
        CtPushArgs pushArgs = new CtPushArgs();
        pushArgs.setHasRight(this.opParameter.isHasRight());
        pushArgs.setSourceEntityNumber(opParameter.getEntityNumber());
        pushArgs.setTargetEntityNumber(defTargetBill);
        pushArgs.setAutoSave(true);
        pushArgs.settTenantCode(tTenantCode);
        pushArgs.settAccountId(tAccountId);
        pushArgs.setSyncType(syncType);
        pushArgs.setSourceOperate(SourceOperateEnum.OPERATE.getValue());
        pushArgs.setRuleId(defRuleId);
        pushArgs.setSelectedRows(this.opParameter.getSelectedRows());
        pushArgs.setBuildConvReport(true);
        pushArgs.getCustomParams().putAll(opParameter.getCustomParams());
        pushArgs.setOpInfo(getOpInfo());
        // Adds the merge-row flag when the list shows merged rows.
        addPushByBillOption(this.getView(), pushArgs);
        //反向同步设置参数
        if (SyncTypeEnum.REVERSE.getValue().equals(syncType)) {
            // For reverse sync, every selected primary key is read as a long through its string
            // form, so a non-numeric key throws NumberFormatException.
            List<Long> list = pushArgs.getSelectedRows().stream().map(sr -> Long.parseLong(sr.getPrimaryKeyValue().toString())).collect(Collectors.toList());
            CtLkUpQueryArgs ctLkUpQueryArgs = new CtLkUpQueryArgs();
            // The link query's t-side tenant code, account id and entity key are set to the
            // current context and the source entity, with the selected ids as its bill ids. The
            // links found go into the push args.
            ctLkUpQueryArgs.settTenantCode(RequestContext.get().getTenantCode());
            ctLkUpQueryArgs.settAccountId(RequestContext.get().getAccountId());
            ctLkUpQueryArgs.settEntityKey(pushArgs.getSourceEntityNumber());
            ctLkUpQueryArgs.settBillIds(list);
            List<CtBillLk> ctBillLks = CtBillLinkService.getCtDirtBillLkUp(ctLkUpQueryArgs);
            pushArgs.setCtBillLks(ctBillLks);
        }
        // The result goes to showReport, which handles a null result itself.
        CtConvertOperationResult convertResult = CtConvertServiceHelper.ctPush(pushArgs);
        //展示下推结果
        CtPush.showReport(getView(), pushArgs, convertResult);
    }

    /**
     * 参数中添加pushbybill的标志
     *
     * @param view 单据视图
     * @param qp   下推参数
     */
    public static void addPushByBillOption(IFormView view, AbstractCtConvertServiceArgs qp) {
        // Only list pages are checked. The flag is added as the string "true" when the list user
        // option has merged rows; otherwise nothing is added.
        if (view instanceof IListView) {
            ListShowParameter showParameter = (ListShowParameter) view.getFormShowParameter();
            if (showParameter.getListUserOption() != null && showParameter.getListUserOption().isMergeRow()) {
                qp.addCustomParam("botp_pushByBill", String.valueOf(true));
            }
        }
    }

    /**
     * 显示转换结果
     *
     * @param view          单据视图
     * @param convertArgs   转换参数
     * @param convertResult 转换结果
     */
    public static void showReport(IFormView view, AbstractCtConvertServiceArgs convertArgs,
                                  CtConvertOperationResult convertResult) {
        // A null result or a null reporter shows an error and opens no report.
        if (convertResult == null || convertResult.getReporter() == null) {
            view.showErrorNotification(ResManager.loadKDString("下推结果为空", "CtPush_5", "bos-ctbotp-business"));
            return;
        }
        // 展示下推报告
        String strResult = SerializationUtils.toJsonString(convertResult);
        // The serialized result is put into the calling page's cache. The page id travels in
        // "ctconvertresultpageid" so the report can be tied back to that page.
        IPageCache pcache = view.getService(IPageCache.class);
        pcache.put("CtConvertOperationResult", strResult);
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("ctbotp_convertreport");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        showParameter.getOpenStyle().setInlineStyleCss(new StyleCss());
        // The report opens as a fixed 850 by 410 pixel modal.
        showParameter.getOpenStyle().getInlineStyleCss().setHeight("410px");
        showParameter.getOpenStyle().getInlineStyleCss().setWidth("850px");
        // 设置标题栏显示开关
        showParameter.setShowTitle(true);
        showParameter.getCustomParams().put("ctconvertresultpageid", view.getPageId());
        showParameter.getCustomParams().put("cttargetentitynumber", convertArgs.getTargetEntityNumber());
        showParameter.getCustomParams().put("ctreleaseresult", String.valueOf(true));
        view.showForm(showParameter);
    }

}
