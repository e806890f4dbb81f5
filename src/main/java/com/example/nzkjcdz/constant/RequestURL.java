/*
 * Collects server connection settings and the names of server interfaces as public static strings.
 * URL is copied from Constants.URL, and PORT and URL are read by HttpSocket as its per-instance
 * defaults. Every field is non-final, so any code can reassign it at run time, but values built
 * from other fields are computed once when the class loads. The interface names are bare words
 * with no host or path, and several entries share one value or carry a Two suffix that the field
 * name lacks.
 */
package com.example.nzkjcdz.constant;

/**
 * 接口地址
 */

public class RequestURL {
    /**
     * Default port; HttpSocket copies it when an instance is created, so changing it later only
     * affects sockets created afterwards.
     */
    public static int PORT= 8092;
    /**
     * Copied from Constants.URL at class load; reassigning this field later changes neither
     * Constants.URL nor WEBSOCKETPATH below.
     */
    public static String URL = Constants.URL;
    /**
     * Concatenated once at class load, so a later change to URL leaves this path on the old host;
     * the string ends with token= so a token value has to be appended before it is usable.
     */
    public static String WEBSOCKETPATH="ws://" + URL + "/AppServer.wsk?token=";

    /**
     * Mutable flags that start as false; nothing in this class reads them.
     */
    public static boolean isZH = false;
    public static boolean isBoss = false;



    /**
     * Prefix ending in a slash, so joining it directly with one of the names below, for example
     * baseURL + cityList, gives the prefix followed by cityList with no extra separator needed.
     */
    public static String baseURL = "http://appnew.example/";//所有商家接口前缀

    public static String cityList = "cityList";//查询所属城市列表
    public static String carBrand = "carBrand";//车辆品牌
    public static String carBrandType = "carBrandType";//根据id返回品牌或类型
    public static String carImport = "carImport";//车辆品牌车款导入
    public static String getCarInfo = "getCarInfo";//车辆信息查询
    public static String addTopic = "addTopic";//发布话题
    public static String getTopicList = "getTopicList";//查询话题列表
    public static String getTopicDetail = "getTopicDetail";//查询话题详情
    public static String getThemeType = "getThemeType";//话题类型
    public static String updateCarInfo = "updateCarInfo";//车辆信息修改
    public static String fabulousOfMember = "fabulousOfMember";//点赞
    public static String commentOfCommunity = "commentOfCommunity";//评论
    public static String delCarInfo = "delCarInfo";//删除车辆信息列表
    public static String isExistPayInterface = "isExistPayInterface";
    public static String toDownLock = "toDownLock";//地锁降下
    public static String toUpLock = "toUpLock";//地锁升起
    public static String refundList = "refundList";//查询充值退款信息
    public static String refundListHis = "refundListHis";//查询充值退款信息(历史记录)
    public static String terminationResult = "terminationResult";//查询销户提交是否成功
    public static String sellerBaseConfigResult = "sellerBaseConfigResult";//查询卖家配置
    public static String refundApply = "refundApply";//申请退款接口
    public static String queryBillDetailTwo = "queryBillDetailTwo";//账单详情
    public static String queryAllTimeDataByMemberNo = "queryAllTimeDataByMemberNo";
    public static String addFeedback = "addFeedback";//反馈意见
    public static String orderByMember = "orderByMember";
    public static String productDetailList = "productDetailList";//根据ID查询商品包年列表
    public static String productBillDetail = "productBillDetail";//商品账单详情
    public static String productSettlement = "productSettlement";//商品结算接口
    public static String orderInvoice = "orderInvoice";//发票申请接口
    public static String queryInvoiceOrder = "queryInvoiceOrder";//查询订单能开发票的商品
    public static String initiateSigning = "initiateSigning";//发起商家协议签约接口
    public static String signInInfo = "signInInfo";//商家详情介绍接口
    public static String cancellationTwo = "cancellationTwo";//账户销户接口
    public static String stationPowerLoadDate = "stationPowerLoadDate";
    public static String modifyInvoiceTitle = "modifyInvoiceTitle";//发票抬头修改接口
    public static String addInvoiceTitle = "addInvoiceTitle";//新增一个发票抬头接口
    public static String deleteInvoiceTitle = "deleteInvoiceTitle";//删除发票抬头接口
    public static String myCollectionTwo = "myCollectionTwo";//我的收藏
    public static String querMemberStatus = "querMemberStatus";//查询会员状态接口
    public static String getMemberInfo = "getMemberInfo";//查询会员信息
    public static String updateMemberInfo = "updateMemberInfo";//修改个人信息
    public static String queryInvoiceTitle = "queryInvoiceTitle";//查询发票抬头列表
    public static String querChargeRealy = "querChargeRealy";//查询是否符合智能充电条件
    public static String querChargeOnline = "querChargeOnline";//查询电池是否在线
    public static String queryGlobalSearch = "queryGlobalSearch";//全局搜索
    public static String queryDynamicsActivity = "queryDynamicsActivity";//动态查询
    public static String queryAllSellerInfo = "queryAllSellerInfo";//查询多个商家信息
    public static String queryMyDynamics = "queryMyDynamics";//动态查询
    public static String queryAllGlobalSearch = "queryAllGlobalSearch";//查询总的
    public static String updatePageView = "updatePageView";//更新浏览量
    /**
     * Field name and value differ: code that uses unifiedOrder sends unifiedOrderTwo, and the same
     * holds for aliPay, collect and cancelCollect below.
     */
    public static String unifiedOrder = "unifiedOrderTwo";//微信支付
    public static String cancelBespeakList = "cancelBespeakList";//取消预约
    public static String weChatPayTwo = "weChatPayTwo";
    public static String aliPay = "aliPayTwo";
    public static String collect = "collectTwo";
    public static String cancelCollect = "cancelCollectTwo";

    /**
     * Charge start and stop both use Two variants of the server names, even though only
     * stopChargeVersionTwo shows this in its field name.
     */
    public static String stopChargeVersionTwo = "stopChargeVersionTwo";
    public static String startChargeVersion = "startChargeVersionTwo";//远程充电
    public static String querySellerMessage = "querySellerMessageTwo";//获取商家信息
    public static String getNewAppAppVersion = "getNewAppAppVersionTwo";//版本更新
    /**
     * login, logout, regist and idCode all map to Two-suffixed server names, while passWordModify
     * and getSetting do not.
     */
    public static String login = "loginTwo";//登陆
    public static String getSetting = "getSetting";//设置

    public static String logout = "logoutTwo";//退出登录
    public static String regist = "registTwo";//注册
    public static String idCode = "idCodeTwo";//获取验证码
    public static String passWordModify = "passWordModify";//密码修改


    public static String queryGunListIsFree = "queryGunListIsFree";//查询商家充电桩信息
    public static String queryGunDatil = "queryGunDatil";//系统首页推荐场站详情
    public static String queryStationPileDatil = "queryStationPileDatil";//系统首页推荐场站详情
    public static String queryStationDatil = "queryStationDatil";// 系统首页推荐场站详情
    public static String queryGunPowDatil = "queryGunPowDatil";//充过电的记录
    public static String queryStationCommentDatil = "queryStationCommentDatil";//评论详情
    /**
     * The value ends in Two although the field name does not, as with queryAccountFlow on the next
     * line.
     */
    public static String queryAccount = "queryAccountTwo";//我的账
    public static String queryAccountFlow = "queryAccountFlowTwo";//账户流水

    public static String querRevenue = "querRevenue";//账户流水
    public static String querySuccessChargDatil = "querySuccessChargDatil";//充值流水
    public static String queryBillDatil = "queryBillDatil";//账单查询
    /**
     * queryMonthReport and queryMonthReportTwo hold the same string, so either field reaches the
     * same interface.
     */
    public static String queryMonthReport = "queryMonthReportTwo";//通过账单包含充值流水详情和账单详情信息
    public static String queryMonthReportTwo = "queryMonthReportTwo";//通过账单包含充值流水详情和账单详情信息

    public static String queryElectPriceDatil = "queryElectPriceDatil";//场站电价查询
    public static String reservationDrive = "reservationDrive";
    public static String reservationConstruction = "reservationConstruction";
    public static String bespeakGunInfo = "bespeakGunInfo";//预约桩编号查询
    public static String bespeakList = "bespeakList";//预约记录列表

    public static String vcodeLogin = "vcodeLogin";//验证码登录
    public static String reply = "replyTwo";//评论回复
    public static String comment = "commentTwo";//评论
    public static String queryCollectionTwo = "queryCollectionTwo";//查询收藏列表
    public static String queryIsChargeByBusId = "queryIsChargeByBusId";
    public static String queryIsStopeByBusId = "queryIsStopeByBusId";


    public static String earthLockTwo = "earthLockTwo";//地锁的查询接口


    /**
     * Holds the same value as querMemberStatus, so both fields name one interface.
     */
    public static String xuanfuqiu = "querMemberStatus";       //快速订阅悬浮球状态查
    public static String yangchengtongOrder = "yangchengtongOrder";       //羊城通银联下单接口


    public static String queryRechargeAudit = "queryRechargeAudit";//查询账单的状态
    public static String refund = "refund";//退款申请
    public static String electricCardsPackage = "electricCardsPackage";//查询电卡 套餐
    public static String electricCardsDetails = "electricCardsDetails";//查询电卡 详情
    public static String electricCardsExchange = "electricCardsExchange";//查询电卡兑换
    public static String electricCardsChargingRecord = "electricCardsChargingRecord";//查询电卡充值记录

    /**
     * Field name and value differ; the server name carried is couponList.
     */
    public static String youhuiquan = "couponList";//优惠券列表
    public static String roleList = "roleList";//查询角色列表
    public static String updateRoleList = "updateRoleList";//修改角色列表
    public static String queryProductOrderState = "queryProductOrderState";//后台查询商品状态

}
