/*
 * Sets up the whole app at launch under Tinker's patch loader. onBaseContextAttached installs
 * MultiDex and Tinker first. onCreate then stores the application context in a static field and
 * passes it, in a fixed order, to chat, cloud push with the Xiaomi and Huawei channels, Baidu Map,
 * LiteDao, the lock manager, the crash handler, the skin loader, the image loader and the EZ SDK.
 * getInstance hands that stored context to the rest of the program.
 */
package com.dalbenix.smartkeyphone;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mapapi.SDKInitializer;
import com.renvafen.images.preview.ImageLoaderHolder;
import com.renvafen.images.preview.impl.ImageLoaderImpl;
import com.renvafen.litedao.LiteDao;
import com.renvafen.skinloader.SkinManager;
import com.renvafen.utils.LogUtil2;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.videogo.openapi.EZOpenSDK;
import com.dalbenix.smartkeyphone.crash.CrashHandler;
import com.dalbenix.smartkeyphone.tinker.TinkerManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.util.DaoModuleConfig;

public class YDJApplication extends DefaultApplicationLike {
	
	/**
	 * Set only in onCreate, so getInstance returns null if it is called before onCreate has run.
	 */
	private static Context instance;
	
	public YDJApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
	
	public static Context getInstance() {
		return instance;
	}
	
	/**
     * 初始化云推送通道
     * @param applicationContext
     */
    private void initCloudChannel(Context applicationContext) {
        // init must run before getCloudPushService so that there is a service to configure and
        // register.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(-1);
        pushService.setAppkey("YOUR_ALIYUN_PUSH_APP_KEY");
        pushService.setAppSecret("YOUR_ALIYUN_PUSH_APP_SECRET");
        // Registration finishes asynchronously, and both outcomes are only logged. Startup neither
        // waits for it nor retries.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil2.info("init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil2.error("init cloudchannel failed -- errorcode:" + errorCode +
                        " -- errorMessage:" + errorMessage);
            }
        });
    }
    
    private void initEZSDK() {
		EZOpenSDK.showSDKLog(true);
		// 是否启用P2P模式
		EZOpenSDK.enableP2P(true);
		// Logging and P2P are switched on before initLib, so they are already set when the library
		// starts.
		EZOpenSDK
				.initLib(getApplication(), "YOUR_EZVIZ_APP_KEY");
	}
    
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // This runs in onBaseContextAttached, before onCreate, so classes in secondary dex files
        // can load before any initializer touches them.
        MultiDex.install(base);
        // TinkerManager gets this application-like before its crash-handler and install calls that
        // follow.
        TinkerManager.setApplicationLike(this);
        TinkerManager.setUpCrashHandler();
        TinkerManager.setRetryEnabled(true);
        TinkerManager.installTinker(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.logLevel = 0;
        // Assigned before every initializer below, because each one receives this context.
        instance = getApplication().getApplicationContext();
        
		com.hyphenate.chatui.ChatHelper.getInstance().init(instance);
        
        // 初始化云推送通道
        initCloudChannel(instance);
        //小米通道
        MiPushRegister.register(instance, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //华为通道
        HuaWeiRegister.register(instance);
        
        //百度地图sdk的初始化
        SDKInitializer.initialize(instance);
        
        LiteDao.initialize(instance, new DaoModuleConfig());
        
        // 初始化锁SDK
        TTLockManager.getInstance().init(instance);
        
        // 初始化BUG管理
        CrashHandler.getInstance().init(instance);
        
        // 初始化主题皮肤加载
        SkinManager skinManager = SkinManager.getInstance();
        skinManager.init(instance);
        // Loads the saved skin only after init has given the manager the context.
        skinManager.loadSavedSkin();
        
        // Every ImageLoaderHolder user that runs after this line gets this loader.
        ImageLoaderHolder.getInstance().setLoader(new ImageLoaderImpl());
        
        // 萤石SDK的使用
        initEZSDK();
    }
}
