/*
 * Abstract base for activities. onCreate applies status bar styling through StatusBarHelper.
 * Helpers fill a shared title bar made of tv_title and iv_return. On Android 4.4 only, they also
 * pad two root layouts by the status bar height, which is cached in PreferenceStore under
 * "statusBarHeight" and read by reflection on first use. Subclasses implement initViews and
 * loadData, but nothing here calls them, so each subclass chooses when they run.
 */
package com.alviren.client.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.alviren.client.R;
import com.alviren.client.listener.TitleClickListener;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.StatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every activity that derives from this class and reaches this onCreate.
        StatusBarHelper.setStatusBar(this);
    }

    /**
     * 父类方法，设置沉浸式状态栏
     */
    protected void applyStatusBarPadding() {
        //只在设备版本为 Android4.4 的情况下为根布局留出状态栏高度
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Both ids must exist in the current layout. Otherwise findViewById returns null and
            // setPadding throws, so call this only after the content view is set.
            LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
            LinearLayout ll_nav_root_layout = (LinearLayout) findViewById(R.id.ll_nav_root_layout);
            // A stored 0 means no cached value yet. Because a failed lookup also yields 0, it is
            // stored as 0 and retried on the next call.
            int statusBarHeight = PreferenceStore.getInstance(getApplicationContext()).getInt("statusBarHeight", 0);
            //获取到状态栏高度
            if (statusBarHeight == 0) {
                statusBarHeight = getStatusBarHeight(getApplicationContext());
                PreferenceStore.getInstance(getApplicationContext()).putInt("statusBarHeight", statusBarHeight);
            }
            // With a height of 50 px, both layouts start 50 px lower. Their left, right and bottom
            // padding is overwritten with 0.
            ll_root.setPadding(0, statusBarHeight, 0, 0);
            ll_nav_root_layout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 反射方式获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度, 如获取失败返回0
     */
    public static int getStatusBarHeight(Context context) {
        // 0 is both the starting value and the failure result, so callers treat 0 as unknown.
        int statusBarHeight = 0;
        try {
            // The value is read by reflection on an internal class. Any failure, such as a missing
            // class or field, lands in the catch below.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            //获得R.dimen.status_bar_height实例
            Object o = c.newInstance();
            //获得R.dimen.status_bar_height中定义的类型为int的status_bar_height
            Field field = c.getField("status_bar_height");
            //得到int值
            int x = Integer.parseInt(field.get(o).toString());
            //根据status_bar_height的int值，通过getDimensionPixelSize方法得到状态栏高度值
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            // The failure is only printed, and 0 is returned.
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /*  设置titleBar
    */
    protected void setupTitleBar(final Activity activity, String titleName, boolean isCanReturn) {
        // The views are looked up in the activity that was passed in, which need not be this one.
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText(titleName);
        ImageView ivReturn = activity.findViewById(R.id.iv_return);
        // When true, a tap finishes the passed activity. When false, the icon is hidden and gets
        // no listener.
        if (isCanReturn)
            ivReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        else
            ivReturn.setVisibility(View.GONE);
    }

    /**
     * 设置titleBar，提供返回点击回调
     */
    protected void setupTitleBarWithCallback(final Activity activity, String titleName, final TitleClickListener listener) {
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText(titleName);
        ImageView ivReturn = activity.findViewById(R.id.iv_return);
        // The back icon stays visible here, and each click goes unchanged to the listener.
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * activity的初始化
     */
    protected abstract void initViews();

    /**
     * 数据加载
     */
    protected abstract void loadData();
}
