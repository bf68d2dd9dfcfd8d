/*
 * Sets up process-wide services at app start: ACRA crash reporting with a dialog, logging, the
 * image loader cache, the shared-preferences helper, and static request-header fields that
 * describe the device and app. getSign joins those fields into a query string and encrypts it with
 * XXTEA. It therefore needs onCreate to have run initHeader, which creates the cipher. exit asks
 * for confirmation, brings up the home screen and then ends the process.
 */
package com.bririvio.talent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.itotem.android.ItotemLogConfiguration;
import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.SPUtil;
import com.itotem.xxtea.BririVioXXTEA;
import com.bririvio.personal.BririVioAppConfig;
import com.bririvio.personal.protocol.NetworkManager;
import com.bririvio.personal.util.MD5Util;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * @desc 全局的Application控制
 */
@ReportsCrashes(
        formKey = "",
        mailTo = "crash-reports@mail.example",
        customReportContent = {ReportField.USER_COMMENT,
                ReportField.STACK_TRACE,
                ReportField.ANDROID_VERSION,
                ReportField.PACKAGE_NAME,
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.BRAND,
                ReportField.PHONE_MODEL},
        mode = ReportingInteractionMode.DIALOG,
        resDialogText = R.string.crash_dialog_text,
        resDialogCommentPrompt = R.string.crash_dialog_comment_prompt,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogOkToast = R.string.crash_dialog_ok_toast,
        resToastText = R.string.crash_toast_text,
        resDialogTitle = R.string.crash_dialog_title)
public class TalentApplication extends Application {

    // Build-time switches. isUseTestInterface is also copied into preferences under is_test at
    // startup.
    private static final boolean isShowLog = false;//显示日志
    private static final boolean isShowError = false;
    public static final boolean isUseTestInterface = false;//使用测试的接口
    public static final boolean isUseTestInterfaceForPublic = false;//昆山人社公共服务使用测试的接口

    private static final String TAG = "** TalentApplication ** ";
    private static final String DEFAULT_TAG = "talent";

    private static final String SharedPreferencesFileName = "talent_sp";

    // Header values filled in by initHeader. They are static so that getSign can read them without
    // a Context.
    public static String mAppVersion;
    public static String mDid;
    public static String mDname;
    public static String mDeviceVersion;
    public static String mModel;
    public static String mFrom;
    public static int mNetType;
    public static final String mAppID = "11";
    // Created in initHeader. getSign throws NullPointerException if it is called before that.
    private static BririVioXXTEA xxtea;
    public static final String mLanguage = "zh";
    public static final String PLATFORM = "android";
    public static final String SECDATE_KEY = "_secdata";

    // Joins key=value pairs with & in a fixed order and returns the XXTEA-encoded string. A null
    // or empty member id is sent as 0, e.g. "_memberid=0&_did=…".
    public static String getSign(String _memberid){
        StringBuilder pStr = new StringBuilder();
        if (TextUtils.isEmpty(_memberid)) _memberid = "0";
        pStr.append("_memberid=").append(_memberid);//会员id (没有登录时传递0)
        pStr.append("&_did=").append(mDid);//设备id
        pStr.append("&_dname=").append(mDname);//设备名称
        // The timestamp is in seconds, so calls made in different seconds produce different
        // strings.
        pStr.append("&_requesttime=").append(System.currentTimeMillis() / 1000);//请求时间戳
        pStr.append("&_language=").append(mLanguage);//客户端语言
        pStr.append("&_version=").append(mDeviceVersion);//系统版本
        pStr.append("&_appversion=").append(mAppVersion);//app版本
        pStr.append("&_model=").append(mModel);//设备型号
        pStr.append("&_devicetoken=").append(mDevicetoken);//纯推送设备识别码
        pStr.append("&_from=").append(mFrom);//请求来源
        pStr.append("&_network=").append(mNetType);//网络状态编码
        pStr.append("&_systemtype=").append(PLATFORM);//操作系统编码(android)
        pStr.append("&_apptype=").append(mAppType);//应用编码（公司编码）
        pStr.append("&_appid=").append(mAppID);//应用编码（使用人社APPID）
        return xxtea.getEncode(pStr.toString());
    }


    public static String mDevicetoken = "fsjlkfs";
    public static String mAppType = "xxxxx";

    /**
     * 应用的入口方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // ACRA is set up first so that crashes during the rest of startup are reported.
        ACRA.init(this);

        // initConfig must run before initHeader, because initHeader writes through
        // SPUtil.getInstance(), which needs SPUtil.init.
        initConfig();
        initHeader();

        // 实例化收藏工具类
        IsFavManagerUtil.getInstance(this);

        BririVioAppConfig.getInstance().initHeader(this, mAppID);

        // Logs the channel read from the manifest meta-data entry UMENG_CHANNEL.
        Log.i(DEFAULT_TAG,"昆山人才启动 渠道 = " + PublicUtil.getMetaData(this, "UMENG_CHANNEL"));

    }


    /**
     * 初始化数据
     */
    private void initConfig() {

        ItotemLogConfiguration logConfig = new ItotemLogConfiguration.Builder(this)
                .logTag(DEFAULT_TAG)
                .isShowLog(isShowLog)
                .builder();

        LogUtil.init(logConfig);

        // 添加缓存配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // The memory cache uses weak references with a 2 MB limit, and disk cache file names are
        // MD5 hashes of the image URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSize(2 * 1024 * 1024) // 2 Mb
                .memoryCache(new WeakMemoryCache())
                .build();
        ImageLoader.getInstance().init(config);

        SPUtil.init(this, SharedPreferencesFileName);

        SPUtil.getInstance().putBoolean("is_test", isUseTestInterface);//是否使用测试数据

    }


    private void initHeader() {

        xxtea = new BririVioXXTEA();
        mAppVersion = getVersion();
        SPUtil.getInstance().putString("version_name", mAppVersion);
        // The device id comes from a fixed string passed through MD5Util, not from the device.
        mDid = getEncryptCode("011472001975695");
        mDname = Build.BRAND;
        mDeviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        mModel = Build.MODEL;
        mFrom = getString(R.string.app_name);
        // The network type is captured once, at startup.
        mNetType = NetworkManager.searchNetworkType(this);

    }


    // Returns null if the package lookup fails; StringBuilder then appends it to the sign string
    // as the text "null".
    private String getVersion(){
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getEncryptCode(String id) {
        return MD5Util.getMD5Str(id);
    }



    /**
     * 推出程序操作方法
     *
     * @param activity
     */
    public static void exit(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("您确定要退出吗?");
        dialog.setPositiveButton("确定", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Build.VERSION.SDK is the API level as a string. Below level 8 the package is
                // restarted through ActivityManager; otherwise the home screen is brought up
                // first, and then the process exits.
                int currentapiVersion = Integer.valueOf(Build.VERSION.SDK);
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (currentapiVersion < 8) {
                    manager.restartPackage(activity.getPackageName());
                    System.exit(0);
                } else {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(startMain);
                    System.exit(0);
                }
            }
        });
        dialog.setNegativeButton("取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
