/*
 * Process-wide setup. It saves the device brand in PreferenceStore, installs CrashHandler, and
 * adds a Logger adapter that rejects every message. It also keeps a static application context and
 * counts started activities. The count rises in onActivityStarted and falls in onActivityStopped.
 * When it returns to 0, a toast reports that the app went to the background.
 */
package com.alviren.client.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alviren.client.trace.CrashHandler;
import com.alviren.client.trace.LogUtil;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class BaseApplication extends Application {
    /**
     * Number of started, not yet stopped activities. Example: A starts (1), B starts (2), A stops
     * (1), B stops (0), and the toast shows.
     */
    private int activeActivityCount;
    /**
     * Static, so getContext works without an instance. It is set once the base context is
     * attached, before any content provider or onCreate runs.
     */
    private static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }

    @Override
    public void onCreate() {
        PreferenceStore.getInstance(this).putString("brand", SystemUtil.getDeviceBrand());
        //开启crash捕获
        CrashHandler.getInstance().init(this);
        // isLoggable always returns false, so this adapter prints nothing.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {

                // 禁止打印Log
                return false;
            }
        });
        // Assigned before super.onCreate, so getContext returns this instance's context from here
        // on.
        appContext = this;
        registerLifecycleCallbacks();
        super.onCreate();
    }

    public static synchronized Context getContext() {
        if (appContext == null) {
            appContext = new BaseApplication().getApplicationContext();
        }
        return appContext.getApplicationContext();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // activeActivityCount默认值为0，启动时自增
                activeActivityCount++;
                LogUtil.info("onActivityStarted", activeActivityCount + "");
                // activeActivityCount程序在前台(启动)时为1
                if (activeActivityCount == 1) {
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // 已经创建，但是不可见
                activeActivityCount--;
                LogUtil.debug("onActivityStopped", activeActivityCount + "");
                // 程序进入后台
                if (activeActivityCount == 0) {
                    // The activity that just stopped supplies the context for the toast.
                    ToastUtils.showToast(activity, "程序已进入后台运行");
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
