/*
 * Holds the string constants the app uses to reach its backend: base hosts, relative endpoint
 * paths, local storage keys, payment and item type codes, and an apk download directory. The
 * endpoint paths carry no scheme or host, so a full address needs one of the host strings placed
 * in front of them. Every member is static and is set when the class loads. HOST and PC_HOST are
 * the only fields that are not final. Most paths are built from the secondaryURL prefix; some
 * repeat that prefix as a literal, and one uses a private platform prefix.
 */
package com.valrabex.mvp.network;

import android.os.Environment;

import java.io.File;

/**
 * Constants only, with no instance state or methods. Loading the class also evaluates
 * DEFAULT_DOWNLOAD_APP, which calls the Android Environment API, so the class needs the Android
 * runtime to load.
 */
public class ApiConfig {

	/**
	 * Test and official base hosts each end with a slash, so a relative path such as
	 * "meiyi-web/api/index.ed" can be appended directly without doubling or losing the separator.
	 */
	public static final String HOST_TEST = "http://test.beautyshop.example/";
	public static final String HOST_OFFICIAL = "http://www.beautyshop.example/";
	/**
	 * Private, so it is used only in this class. Its sole use is the version-update path, which is
	 * therefore served under a different prefix from the "meiyi-web/" endpoints.
	 */
	private static final String MEY_YI_PLATFORM_WEB = "meiyi-platform-web/";

	/**
	 * The condition compares two equal literals, so it is true and HOST starts as HOST_OFFICIAL.
	 * The field is not final, so any code can reassign it at runtime. Anything that reads it later
	 * sees the new value.
	 */
	public static String HOST = "official".equals("official") ? HOST_OFFICIAL : HOST_TEST;
	/**
	 * Prefix for most endpoint paths. Its trailing slash lets "api/..." be appended directly. For
	 * example, secondaryURL + "api/login.ed" gives "meiyi-web/api/login.ed".
	 */
	public static final String secondaryURL = "meiyi-web/";

//	网页地址
	//预约图文详情
	public static final String	API_ACTIVITY_ITEM_DETAIL			= "meiyi-web/api/getactivitydetail.ed";
//	预约图文列表根据AID
	public static final String	API_ACTIVITY_TYPE_ITEM			= "meiyi-web/api/getactivitybysid.ed";
	//图文预约 选择
	public static final String	API_APPOINTMENTITEM			= "meiyi-web/api/appointmentitem.ed";
	/**
	 * These appointment paths spell out "meiyi-web/" as a literal instead of using secondaryURL.
	 * Changing secondaryURL will not move them; they have to be edited separately.
	 */
	public static final String	API_APPOINTMENT_ORDER			= "meiyi-web/api/appointmentorder.ed";//商品预约调用服务
	public static final String	API_APPOINTMENT_ORDERADD			= "meiyi-web/api/appointmentorderadd.ed";//生成商品预约
	public static final String	API_APPOINTMENT_ORDER_LIST			= "meiyi-web/api/appointmentorderlist.ed";//预约列表
	public static final String	API_APPOINTMENT_ORDER_SUBMIT			= "meiyi-web/api/appointmentordersubmit.ed";//员工创建商品预约订单
	public static final String API_APPOINTMENT_ORDER_SUCCESS = "meiyi-web/api/appointmentordersuccess.ed";//商品预约提交成功通知


	/**
	 * Also written with the literal "meiyi-web/" prefix, so it is independent of secondaryURL.
	 */
	public static final String API_APPOINT_MENT_ORDERS_ELECTEMP ="meiyi-web/api/appointmentorderselectemp.ed" ;//筛选美容师列表
	public static final String API_ADD_TAG ="meiyi-web/api/addTag.ed";//新增用户标签服务

	/**
	 * Tag endpoints also use the literal prefix. The listCustomerTag path serves the member-tag
	 * query and batchSaveCustomerTag serves the tag-insert call, so the constant names and path
	 * names do not match one to one.
	 */
	public static final String API_SELECT_ALL_TAG = "meiyi-web/api/selectAllTag.ed";//查询所有用户标签数据
	public static final String API_SELECT_MEMBER_TAG = "meiyi-web/api/listCustomerTag.ed";//获取用户的标签数据
	public static final String API_INSERT_TAG = "meiyi-web/api/batchSaveCustomerTag.ed";//为用户设置标签
	/**
	 * These values are not endpoint paths, since they have no "meiyi-web/" prefix and no ".ed"
	 * suffix. They are plain identifiers, which the comments describe as storage keys for cart
	 * data. Unlike the constants after it, this value differs from its own constant name
	 * ("SHOPPING_CART_DATA" without "API_").
	 */
	public static final String API_SHOPPING_CART_DATA = "SHOPPING_CART_DATA";//存储购物车生成订单数据
	public static final String API_SHOPPING_CART_GENERAL_DATA = "API_SHOPPING_CART_GENERAL_DATA";//普通的选择卡生成订单数据
	public static final String API_SHOPPING_CART_NUMBER_DATA = "API_SHOPPING_CART_NUMBER_DATA";//选中有次数的卡商品
	public static final String API_SHOPPING_CART_TIMES_DATA = "API_SHOPPING_CART_TIMES_DATA";//选中无次数的卡产品
	//添加用户相关接口
	public static final String API_SELECTED_MEMBER_DATA = "API_SELECTED_MEMBER_DATA";//本地存储选中的用户
	/**
	 * Each of these member constants holds its own name as its value, not a server path. Despite
	 * the "API_" prefix, putting one after a host would not give a ".ed" endpoint.
	 */
	public static final String API_QUERY_MEMBER_LIST = "API_QUERY_MEMBER_LIST";//查询用户列表接口
	public static final String API_UPDATE_MEMBER_INFO = "API_UPDATE_MEMBER_INFO";//修改用户接口
	public static final String API_DELETE_MEMBER_INFO = "API_DELETE_MEMBER_INFO";//删除用户接口
	public static final String API_CREATE_MEMBER_INFO = "API_CREATE_MEMBER_INFO";//添加用户接口
	public static final String API_QUERY_MEMBER_INFO  = "API_QUERY_MEMBER_INFO";//查询用户接口

//	获取轮播图
	public static final String	API_INDEX					= secondaryURL+"api/index.ed";
//    登录接口
    public static final String login = secondaryURL+"api/login.ed";
// 	客户分群列表

	public static final String	API_CUSTOMER_GROUP				= secondaryURL+"api/customergrouplist.ed";

	// 客户分群推荐列表

	public static final String	API_CUSTOMER_GROUP_RECOMMEND				= secondaryURL+"api/customergrouprecommendlist.ed";

	//员工业绩理论值-可编辑
	public static final String API_EDIT_SALE_ORDER_ACHIEVEMENT_EMPLOYEE = secondaryURL+"api/editSaleOrderAchievementEmployee.ed";
	//获取任务列表
	public static final String API_TASK_LIST = secondaryURL+"api/toDoTaskList.ed";
//	获取员工列表
	public static final String	API_EMPLOYEE_SEARCH					= secondaryURL+"api/findspanemp.ed";
//	验证验证码
    public static final String check_smscode = secondaryURL+"api/verify.ed";
//	验证修改密码是否开启
	public static final String	API_VERIFY_PASSWORD_CONFIG= secondaryURL+"api/isModifyPriceValidateOn.ed";

//	校验修改密码token
	public static final String	API_VERIFY_PASSWORD= secondaryURL+"api/verifyEditPriceToken.ed";


    //    退出登录接口
    public static final String outLogin = secondaryURL+"api/logout.ed";
//获取服务项目
    public static final String get_project = secondaryURL+"api/getserviceitem.ed";
//    获取默认头像
    public static final String get_default_img = secondaryURL+"api/getdefaultimage.ed";
//    获取商品
public static final String get_product = secondaryURL+"api/getproduct.ed";
//    获取来源
public static final String get_wap = secondaryURL+"api/getsources.ed";
//    获取商品分类
public static final String get_project_group = secondaryURL+"api/getprojectgroup.ed";
//    获取商品套餐
public static final String get_product_group = secondaryURL+"api/getproductgroup.ed";
//    获取会员卡信息
public static final String shop_card_info = secondaryURL+"api/getnewcardinfo.ed";
//    根据所选商品，技师信息，获取lockid
public static final String request_order = secondaryURL+"api/calcsaleorderprice.ed";
//    确认并返回锁id
public static final String generate_no = secondaryURL+"api/createsaleorderno.ed";
//    创建订单
public static final String generate_order = secondaryURL+"api/createsaleorderfrompad.ed";
//    获取会员列表
public static final String customer_list = secondaryURL+"api/customers.ed";
//    搜索会员
public static final String customer_query = secondaryURL+"api/customersearch.ed";
//    获取员工
public static final String employee_list = secondaryURL+"api/getemployeebysid.ed";
//    收银
public static final String pay_order = secondaryURL+"api/saleorderpayment.ed";
//    卡订单支付
public static final String pay_card_order = secondaryURL+"api/payCardOrder.ed";
//    获取验证码
public static final String get_smscode = secondaryURL+"api/sendverifycode.ed";
    //会员卡信息
    public static final String card_detail = secondaryURL+"api/customercarddetail.ed";
    //会员卡购买
    public static final String shop_card = secondaryURL+"api/purchasecard.ed";
    //购买套餐卡--收款接口
    public static final String cashier_purchase_card = secondaryURL+"api/cashierPurchaseCard.ed";
    //订单列表
    public static final String saleorder_list = secondaryURL+"api/saleorderlist.ed";
    //根据Lid查询订单明细
    public static final String saleorder_detail = secondaryURL+"api/saleorderdetail.ed";
    //更换头像by base64 String
    public static final String upload_head = secondaryURL+"api/uploadheadpic.ed";
    //检查是否设置支付密码
    public static final String password_info = secondaryURL+"api/issettingpaypassword.ed";
    //更新支付密码
    public static final String update_pay_password = secondaryURL+"api/setpaypassword.ed";
    //添加会员
    public static final String add_member = secondaryURL+"api/addcustomer.ed";
    //订单退款申请
    public static final String return_product = secondaryURL+"api/addsalerefundorder.ed";
    //手写签名
    public static final String upload_sign = secondaryURL+"api/uploadsign.ed";
    //获取打印值
    public static final String print_data = secondaryURL+"api/getSmallticket.ed";
    //取消订单
    public static final String cancel_order = secondaryURL+"api/cancelsaleorder.ed";
    //获取会员信息
    public static final String member_detail = secondaryURL+"api/customerdetail.ed";
    //获取客户详情
    public static final String customer_detail = secondaryURL+"api/customerdetail.ed";

    //充值单号
    public static final String API_STORED_CARD_RECHARGE_ORDER_NO = secondaryURL+"api/storedcardrechargeorderno.ed";
    //储值卡充值
    public static final String API_STORED_CARD_RECHARGE = secondaryURL+"api/storedcardrecharge.ed";

    //会员充值
    public static final String member_recharge = secondaryURL+"api/recharge.ed";
    //获取会员卡列表
    public static final String getMemberPayCard = secondaryURL+"api/getavailablecustomercard.ed";
    //会员消费记录
    public static final String member_expense = secondaryURL+"api/getaccountdetailed.ed";
    //是续次会员吗
    public static final String getnewcardstate = secondaryURL+"api/getnewcardstate.ed";
    //续次提交订单
    public static final String renew = secondaryURL+"api/addcontinuecardordernew.ed";
    //实时获取订单号
    public static final String renew_orderno = secondaryURL+"api/createcontinueno.ed";
//    商品退款单号
    public static final String API_REFUND_NO = secondaryURL+"api/refundorderno.ed";
//    卡商品退款单号
    public static final String API_CARD_REFUND_NO = secondaryURL+"api/retreatcardorderno.ed";
//    商品退款申请
    public static final String API_REFUND_APPLY = secondaryURL+"api/refundorder.ed";
//    卡商品退款申请
    public static final String API_CARD_REFUND_APPLY = secondaryURL+"api/retreatcardorder.ed";
//    充值退款订单生成
    public static final String API_ADD_RETREAT_STORE_CARD_ORDER = secondaryURL+"api/addRetreatStoreCardOrder.ed";
//    充值退款可退费用计算
    public static final String API_CALE_RETREAT_STORE_CARD_ORDER_MONEY = secondaryURL+"api/caleRetreatStoreCardOrderMoney.ed";
//    充值单号获取
    public static final String API_RECHARGE_NO = secondaryURL+"api/rechargeorderno.ed";
    /**
     * Payment type codes, compared as exact lowercase strings.
     */
    public static final String PAY_TYPE_MEI = "meituan";
    public static final String PAY_TYPE_KOU = "koubei";
    public static final String PAY_TYPE_WALLET = "wallet";
    public static final String PAY_TYPE_OTHER = "other";

//    充值返回链接
    public static final String API_RECHARGE_RETURN_URL = "http://web.sv.vendor.example/user";
//    套餐续次，退次条件返回接口
    public static final String API_REFUND_TYPE_AMOUNT = secondaryURL+"api/retreatcardMoney.ed";

    /**
     * Item or payment category codes as lowercase strings. isCard holds "card" even though its
     * name reads like a boolean.
     */
    public static final String FREE = "free";
    public static final String ITEM = "item";
    public static final String CASH = "cash";
    public static final String STORED = "stored";
    public static final String isCard = "card";
//    套餐续次
        public static final String API_PAY_CONTINUE_CARD_ORDER=secondaryURL+"/api/payContinueCardOrder.ed";
//    获取卡名字，卡账户信息
        public static final String API_SELECT_CUSTOMER_STORED_CARD_PURCHASE_FORPAD=secondaryURL+"api/selectCustomerStoredCardPurchaseForPad.ed";
//    获取卡名字，卡账户信息
        public static final String API_GET_CARD_DETAILS_FOR_PACKAGE_CARD_FOR_PAD=secondaryURL+"api/getcarddetailsforpackagecardforpad.ed";
//    获取套餐，单号等信息
        public static final String API_GET_CONTINUE_CARD_ORDER=secondaryURL+"api/getContinueCardOrder.ed";
//    获取套餐单号
        public static final String API_GET_PACKAGE_CARD_ORDER_NO=secondaryURL+"api/getPackageCardOrderno.ed";
//    生成套餐支持套餐列表
        public static final String API_BUY_PACKAGE_CARD_LIST=secondaryURL+"api/buypackagecardlist.ed";
//    生成套餐订单
        public static final String API_CREATE_PACKAGE_CARD_ORDER=secondaryURL+"api/createpackagecardorder.ed";
//    添加生日优惠券
        public static final String API_BATCH_COUPON_CASH_INSTANCE_ADD_SAVE =secondaryURL+ "api/batchcouponcashinstanceaddsave.ed";
//    预到达预约客户
        public static final String API_CUSTOMER_APPOINTMENT = secondaryURL+"api/customerappointment.ed";
//    预到达预约详情页面
        public static final String API_MEMBER_APPOINTMENT = secondaryURL+ "api/customerappointdetail.ed";
        //获取银行信息
        public static final String API_BANK_NAME_INFO = secondaryURL+"api/getbank.ed";
        //套餐 详情退卡
       public static final String API_CASHIER_LIST_PACKAGE_GROUP = secondaryURL+"api/cashierListPackageGroup.ed";

        //更新会员生日
       public static final String API_UPDATE_CUSTOMER_BRITHDAY = secondaryURL+"api/updateCustomerBrithday.ed";

    //取消预约单
    public static final String API_CANCEL_APPOINT_MENTORDER = secondaryURL+"api/cancelappointmentorder.ed";
    //预约单，修改
    public static final String API_EDIT_APOINTMENTORDER = secondaryURL+"api/editApointmentorder.ed";


    //订单status
    public static final String API_ORDER_STATUS = secondaryURL+"api/queryorderstate.ed";
    //优惠券列表
    public static final String API_COUPONCASH_LIST = secondaryURL+"api/couponcashlist.ed";
    //获取预约时间范围
    public static final String API_GET_APPOINT_MENTTIME = secondaryURL+"api/getAppointMentTimeRange.ed";
    /**
     * Built from the private platform prefix and without "api/". It resolves to
     * "meiyi-platform-web/getVersionUpdate.ed", not "meiyi-web/api/...".
     */
    public static final String API_GET_VERSION_UPDATE =MEY_YI_PLATFORM_WEB+ "getVersionUpdate.ed";
    /**
     * Uses the usual secondaryURL + "api/" form, giving
     * "meiyi-web/api/getCommissionGlobalSetting.ed".
     */
    public static final String API_GET_COMMISSION_GLOBAL_SETTING = secondaryURL+"api/getCommissionGlobalSetting.ed";

	/**
	 * 下载apk存储路径
	 */
	public static final String DEFAULT_DOWNLOAD_APP = Environment.getExternalStorageDirectory()
			+ File.separator + "MeiYi" + File.separator + "app";

	/**
	 * Same constant-true test as HOST, so PC_HOST starts at the "new." host, not the test host. It
	 * is a separate base from HOST and is also reassignable.
	 */
	public static String PC_HOST = "official".equals("official") ? "http://new.beautyshop.example/" : "http://test.beautyshop.example/";
	/**
	 * Relative login path with a percent-encoded redirect query, where "%2F" is "/". The redirect
	 * target is "/order/appointment/appointmentOrderBoard". The string ends with "&", so any
	 * parameters appended to it join the query directly without another separator.
	 */
	public static final String API_APPOINT_LOOK = "login?redirect=%2Forder%2Fappointment%2FappointmentOrderBoard&";//预约单查看列表




}
