/*
 * Application class started through Tinker's loader. Its onCreate sets up app-wide services in
 * this order: the static instance, a cache, crash reporting, shared preferences, the OkGo HTTP
 * client, the image picker, TinkerPatch polling, JPush, and the iFlytek speech synthesizer. It
 * also holds session state for the logged-in employee. The default image settings are kept in
 * memory and saved through Helper. Static accessors expose the instance and main-thread details.
 */
package com.valrabex.mvp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.vo.DefaultImgVo;
import com.valrabex.mvp.manager.CacheManager;
import com.valrabex.mvp.manager.GlideImageLoader;
import com.valrabex.mvp.utils.LogUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;

/**
 * The static thread, thread id and handler below are captured when the class initializes, on the
 * thread that loads it; the no-arg Handler binds to that thread's looper.
 */
public class MainApplication extends TinkerApplication {
    /**
     * 应用上下文
     */
    private static MainApplication instance;
    /**
     * description：主线程Handler，可用于切换线程执行
     */
    private static Handler mMainThreadHandler = new Handler();
    /**
     * description：主线程
     */
    private static Thread mMainThread = Thread.currentThread();
    /**
     * description：主线程Id
     */
    private static int mMainThreadId = Process.myTid();
    /**
     * description：首选项索引
     */
    public static final String MAIN_PREFERENCE = "INFO_PREFERENCE";
    /**
     * description：首选项
     */
    public SharedPreferences mainPreferences;
    /**
     * Null until onCreate stores JPush's registration id here.
     */
    public static String PUSH_ID;

    /**
     * TINKER_ENABLE_ALL turns on every patch type; the two strings name the ApplicationLike and
     * loader classes that Tinker loads by name.
     */
    public MainApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.tencent.tinker.loader.app.DefaultApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new SafeDispatchHandler(Looper.getMainLooper());
        // Must be set before the next line, which passes getInstance() to the cache, and before
        // Helper or getMainPreferences is used.
        instance = this;
        CacheManager.openCache(getInstance(), "data");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // Mode 0 is MODE_PRIVATE, so only this app can read the INFO_PREFERENCE file.
        mainPreferences = getSharedPreferences(MAIN_PREFERENCE, 0);

        // init must come before OkGo.getInstance() is configured; if the chained setup fails, the
        // error is printed and startup continues.
        OkGo.init(this);
        try {
            OkGo.getInstance().debug("OkHttpUtils")
                    .addCommonHeaders(new HttpHeaders("Content-Type", "application/x-www-form-urlencoded"))
                    .setCookieStore(new PersistentCookieStore());         //cookie使用永久存储
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // A limit of 1 keeps the picker in single-select, the only mode in which cropping applies;
        // the 800x800 crop box is saved as a 180x180 pixel file.
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(180);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(180);//保存文件的高度。单位像素


        // Patches are fetched every 3 hours, and rollback or restart after patching is deferred
        // until the screen turns off.
        TinkerPatch.init(
                TinkerPatchApplicationLike.getTinkerPatchApplicationLike())
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3);
        // get the tinker instance to fetch patch actively.
        // 获取patch更新状态的TinkerPatch实例
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Stored statically so other classes can read the id; it is also logged.
        PUSH_ID = JPushInterface.getRegistrationID(this);
        LogUtils.i("push_id=" + PUSH_ID);


        //讯飞语音
        // 设置你申请的应用appid
        SpeechUtility.createUtility(MainApplication.this, "appid=YOUR_APP_ID");

        // Runs after createUtility. The init result arrives later through mTtsInitListener, which
        // is already assigned because field initializers run at construction.
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(MainApplication.this, mTtsInitListener);
    }

    public static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Only logs the result: a non-SUCCESS code is logged with its value, and success means
     * speaking may start.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.i("InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                LogUtils.i("讯飞-初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                LogUtils.i("讯飞-初始化成功");
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * An instance method: Android's Context has a getMainThreadHandler() too, and a static method can't hide it.
     */
    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * description：提供给外界应用上下文的接口
     */
    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * description：获取系统首选项的静态方法
     */
    public static SharedPreferences getMainPreferences() {
        // Throws NullPointerException if called before onCreate sets instance; mainPreferences
        // stays null until onCreate reaches getSharedPreferences.
        return getInstance().mainPreferences;
    }

    private String mSid;
    private EmployeeBean mEmployeeBean;
    private String mPassword = "N";
    //是否登录
    private boolean isLogin;

    public EmployeeBean getEmployeeBean() {
        return mEmployeeBean;
    }

    public void setEmployeeBean(EmployeeBean employeeBean) {
        mEmployeeBean = employeeBean;
    }

    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        this.mSid = sid;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    private static DefaultImgVo defaultImgVo;

    /**
     * Updates the in-memory copy and persists it through Helper; passing null clears both.
     */
    public static void setDefaultImgVo(DefaultImgVo defaultImgVo) {
        MainApplication.defaultImgVo = defaultImgVo;
        Helper.saveDefaultImgVo(defaultImgVo);
    }

    public static DefaultImgVo getDefaultImgVo() {
        // Loads lazily from preferences; while nothing is stored, each call reads preferences
        // again and returns null.
        if (defaultImgVo == null) {
            defaultImgVo = Helper.getDefaultImgVo();
        }
        return defaultImgVo;
    }
}
