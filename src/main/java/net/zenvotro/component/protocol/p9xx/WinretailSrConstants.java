/*
 * Collects the endpoint paths that the request classes return from getUrl. Each path is relative,
 * with no host and no leading slash, and has the service prefix, the protocol number and a version
 * segment. For example, GET_VISIT_STORE_LIST contains 98006 and is the path returned by
 * WinProtocol98006.
 */
package net.zenvotro.component.protocol.p9xx;

/**
 * Holds only static final String constants. The request classes in this package refer to them
 * without an import.
 */
public class WinretailSrConstants {

    //门店列表查询
    public static final String GET_VISIT_STORE_LIST = "api-sfa/api/sfadealer/98006/v1/findSrVisitStore";
    //查询经销商相关信息
    public static final String SEARCH_DEALER_OPEN = "api-sfa/api/sfadealer/98015/v1/selectSfaDealerIsOpen";
    // 上传图片
    public static final String SAVE_UPLOAD_IMG = "api-sfa/api/sfasr/98021/v1/uploadImg";
    //签入保存
    public static final String SAVE_SAVE_STORE_IMG = "api-sfa/api/sfasr/98022/v1/saveStoreImg";
    //任务照片上传
    public static final String SAVE_VISIT_TASK_IMG = "api-sfa/api/sfasr/98023/v1/saveTaskImg";
    //删除图片
    public static final String SAVE_DELETE_IMG = "api-sfa/api/sfasr/98024/v1/delTaskImg";
    // 走访列表查询
    public static final String GET_VISIT_LIST = "api-sfa/api/sfasr/98025/v1/findTask";
    //结束走访的数据查询
    public static final String GET_END_VISIT_DATA = "api-sfa/api/sfasr/98027/v1/selectEndOfVisitByDealerSrSalerCode";
    //确认结束走访
    public static final String CONFIRM_END_VISIT = "api-sfa/api/sfasr/98028/v1/updateEndStatusByDealerSrSalerCode";
    //拜访集合
    public static final String GET_DEALER_SALER = "api-sfa/api/sfasr/98026/v1/updateStatusByDealerSrSalerCode";
    /**
     * Read by WinProtocol98062.
     */
    public static final String GET_QUESTION_FEEDBACK = "api-sfa/api/sfadealer/98062/v1/selectQuestionFeedBack";
    /**
     * Read by WinProtocol98063.
     */
    public static final String SAVE_QUESTION_FEEDBACK = "api-sfa/api/sfadealer/98063/v1/saveQuestionFeedBack";
    /**
     * Uses the api-taskpackage service prefix and protocol number 22501, not the api-sfa prefix of
     * the paths above.
     */
    public static final String SR_TASK_TAKE_PHOTO = "api-taskpackage/api/exhibittaskpackage/22501/v1/uploadExhibitTaskPackageImg";
    /**
     * Also under api-taskpackage, with protocol number 22502.
     */
    public static final String SR_TASK_SAVE_INFO = "api-taskpackage/api/exhibittaskpackage/22502/v1/saveExhibitTaskPackage";

}
