/*
 * Hosts the main screen: a toolbar, a start-side drawer menu and a two-tab pager with a pickup
 * fragment and a drop-off fragment. onCreate first compares the MD5 of the APK signing certificate
 * against a fixed value and finishes on mismatch. Otherwise it builds the views, shows the login
 * phone and any emulator or root warning, asks for missing permissions, syncs the location trace
 * service with the server, and creates the notification channel. Menu items that need an account
 * open LoginActivity with request code 2001, and its result flows into savePhone and
 * checkLocationStatus. Logout clears the session, resets both forms and stops tracing.
 */
package com.alviren.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.UserLocation;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.permission.PermissionHelper;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.LocationTraceManager;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;
import com.alviren.client.fragment.AirportGiveFragment;
import com.alviren.client.fragment.AirportPickupFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Both tab fragments report back through these listeners, so page-level requests such as opening
 * the login screen are handled here.
 */
public class MainActivity extends BaseActivity implements AirportGiveFragment.OnFragmentInteractionListener, AirportPickupFragment.AirportPickupListener {

    @BindView(R.id.image_side_bar)
    ImageView imageSideBar;
    @BindView(R.id.tablayout_page)
    TabLayout tablayoutPage;
    @BindView(R.id.viewpager_page)
    ViewPager viewpagerPage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.company_logo)
    CircleImageView companyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_journey)
    TextView tvJourney;
    @BindView(R.id.tv_seting)
    TextView tvSeting;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.ll_nav_root_layout)
    LinearLayout llNavRootLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_safety)
    LinearLayout llSafety;

    /**
     * Holds the two fragment instances, and onActivityResult uses it to find the fragment on the
     * visible page.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Indexed by page position, so it must keep the same order and length as the fragment list
     * built in initViews: 0 is pickup, 1 is drop-off.
     */
    private String[] tabTitles = {"接机", "送机"};
    int tabIndex = 0;
    /**
     * Kept as direct references so resetFragments can call resetForm without going through the
     * adapter.
     */
    private AirportPickupFragment pickupFragment;
    private AirportGiveFragment giveFragment;
    /**
     * Both are aliases of this, set in onCreate before any method or anonymous listener uses them.
     */
    private Context context;
    private Activity activity;
    /**
     * Checked as one group at startup by findDeniedPermissions; permissionMessage describes these
     * groups to the user, so the two should change together.
     */
    @SuppressLint("InlinedApi")
    protected String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SEND_SMS,
    };
    /**
     * Request code whose result triggers the overlay permission check in onActivityResult.
     */
    private final int overlayRequestCode = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        activity = this;
        // Runs before any UI setup; the return ensures nothing else in onCreate runs once finish
        // has been called.
        if (!checkSignature()) {
            ToastUtils.show(context, "签名不一致！");
            finish();
            return;
        }
        applyStatusBarPadding();
        initViews();
        loadData();
        showPermissionDialog(permissions);
        checkLocationStatus();//根据服务器状态开启或停止定位服务
        checkExitAgainLogin();
        createTraceChannelIfNeeded();
    }

    /**
     * Acts only when the launching intent carries extra type equal to exitAgainLogin; a missing
     * extra or any other value does nothing. The login screen then opens with request code 2001,
     * so its result comes back to onActivityResult.
     */
    private void checkExitAgainLogin() {
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals("exitAgainLogin")) {
            //退出后重新登录：停止定位服务并打开登录页
            stopLocationService();
            openLoginActivity();
        }
    }

    /**
     * Decides whether the trace service should run. An empty stored phone means logged out, so the
     * service is neither started nor stopped. When SOS is active the server is not asked.
     * Otherwise the position from the server decides: null or "0" stops tracing, any other value
     * (for example "2") starts it.
     */
    private void checkLocationStatus() {
        //只处理已登录用户
        String phone = PreferenceStore.getInstance(context).getString("phone", "");
        // Only tests the stored value for emptiness; savePhone stores it DES-encrypted, so it is
        // never compared as a plain phone number.
        if (!phone.equals("")){
            //如果开启了sos，不再查询服务器状态，直接开启服务
            if (SystemUtil.isSosActive(context)) {
                startLocationService();
                return;
            }
            //调用接口，获取用户定位状态
            RetrofitClient.getApi()
                    .getUserLocation("")
                    .compose(RetrofitClient.applySchedulers())
                    .subscribe(new Subscriber<UserLocation>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure only shows a message; the service stays in
                            // whatever state it was.
                            RetrofitClient.showRequestFailed(context);
                        }

                        @Override
                        public void onNext(UserLocation locationBean) {
                            // A null body or a failed response-code check leaves the service
                            // unchanged.
                            if (locationBean == null) {
                                UserSession.showDataError(context);
                            } else if (RetrofitClient.checkResponseCode(MainActivity.this, locationBean.getCode(), false)) {
                                UserLocation.DataBean data = locationBean.getData();
                                if (data.getPosition() != null && !data.getPosition().equals("0")) {
                                    //position不为0时，开启定位服务
                                    startLocationService();
                                } else {
                                    //否则停止上传定位服务
                                    stopLocationService();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Both helpers delegate to the LocationTraceManager singleton; starting needs a context,
     * stopping does not.
     */
    private void startLocationService() {
        LocationTraceManager.getInstance().startTrace(context);
    }
    private void stopLocationService() {
        LocationTraceManager.getInstance().stopTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }

    /**
     * The order of fragments added here fixes the page positions that tabTitles, the custom tab
     * views and onFragmentInteraction rely on.
     */
    @Override
    protected void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // ARGB colour with alpha 0x4c, which is 76 of 255, so the scrim is roughly 30% black.
        drawerLayout.setScrimColor(Color.parseColor("#4c000000"));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(pickupFragment = new AirportPickupFragment());
        fragments.add(giveFragment = new AirportGiveFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpagerPage.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist only after this call and only with two fragments.
        tablayoutPage.setupWithViewPager(viewpagerPage);
        //设置自定义选中样式
        tablayoutPage.getTabAt(0).setCustomView(createTabView("接机", "#29a2c0", R.mipmap.airport_select));
        tablayoutPage.getTabAt(1).setCustomView(createTabView("送机", "#bbbbbb", R.mipmap.airport_default));
        //TabLayout滑动监听
        tablayoutPage.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //定义选中效果
                View view = tablayoutPage.getTabAt(tab.getPosition()).getCustomView();
                setTabSelected(view, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tablayoutPage.getTabAt(tab.getPosition()).getCustomView();
                setTabSelected(view, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The colours and icons here must match the arguments given to createTabView, or a tab changes
     * look the first time it is selected.
     */
    private void setTabSelected(View view, boolean isSelected) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        if (isSelected) {
            tvContent.setTextColor(Color.parseColor("#29a2c0"));
            ivIcon.setImageResource(R.mipmap.airport_select);
        } else {
            tvContent.setTextColor(Color.parseColor("#bbbbbb"));
            ivIcon.setImageResource(R.mipmap.airport_default);
        }
    }

    /**
     * Inflated with no parent because the tab attaches the view itself once it becomes the custom
     * view.
     */
    private View createTabView(String content, String color, int icon) {
        View view = LayoutInflater.from(this).inflate(R.layout.home_main_tablayout_view, null);
        TextView text = view.findViewById(R.id.tv_content);
        text.setText(content);
        text.setTextColor(Color.parseColor(color));
        ImageView img = view.findViewById(R.id.iv_icon);
        img.setImageResource(icon);
        return view;
    }

    /**
     * The emulator check comes first, so at most one warning dialog is shown even when a device
     * matches both cases.
     */
    @Override
    protected void loadData() {
        String phone = UserSession.getLoginPhone(context);
        if (!phone.isEmpty()) {
            tvCompanyName.setText(phone);
        }
        if (SystemUtil.isEmulator(this)) {
            showTipDialog("提示", "请勿在虚拟机上运行APP，容易导致数据泄露");
        } else if (SystemUtil.isRooted() || SystemUtil.hasSuCommand()) {
            showTipDialog("提示", "请勿在Root环境下运行APP，容易导致数据泄露");
        }
    }
    /**
     * The positive button has no listener, so tapping it only dismisses the dialog.
     */
    private void showTipDialog(String title, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_textview, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(message);

        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * Entries that need an account send a logged-out user, meaning an empty login phone, to the
     * login screen. The complaint entry dials directly without a login check, which relies on the
     * CALL_PHONE permission requested at startup.
     */
    @OnClick({R.id.image_side_bar,
            R.id.company_logo,
            R.id.tv_company_name,
            R.id.tv_account,
            R.id.tv_journey,
            R.id.tv_seting,
            R.id.ll_safety,
            R.id.tv_feedback,
            R.id.tv_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_side_bar:
                //点击侧边栏
                int mode = drawerLayout.getDrawerLockMode(Gravity.START);
                if (drawerLayout.isDrawerVisible(Gravity.START) && mode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (mode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            // The logo and the name label share one action: log in when logged out, otherwise ask
            // to confirm logout.
            case R.id.company_logo:
            case R.id.tv_company_name:
                // 登录/注册/退出登录
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    openLoginActivity();
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.tv_account:
                // 我的账号
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    openLoginActivity();
                } else {
                    SystemUtil.openActivity(context, AccountActivity.class, false);
                }
                break;
            case R.id.tv_journey:
                // 行程查询
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    openLoginActivity();
                } else {
                    SystemUtil.openActivity(context, JourneyActivity.class, false);
                }
                break;
            case R.id.ll_safety:
                // 安全防护
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    openLoginActivity();
                } else {
                    SystemUtil.openActivity(context, SafetyActivity.class, false);
                }
                break;
            case R.id.tv_feedback:
                // 建议反馈
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    openLoginActivity();
                } else {
                    SystemUtil.openActivity(context, FeedbackActivity.class, false);
                }
                break;
            case R.id.tv_complaint:
                // 我要投诉
                SystemUtil.callPhone(context, "000-00000000");
                break;
        }
    }

    /**
     * On confirm, the session is cleared before the forms are reset. The label goes back to the
     * login/register text and tracing stops, so nothing keeps uploading after logout.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否退出账号");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UserSession.clearSession(context);
                resetFragments();
                tvCompanyName.setText("登录/注册");
                //关闭位置服务
                stopLocationService();
            }
        });
        builder.show();
    }

    /**
     * The three checks are independent if statements, not else-if, so a single result can match
     * more than one of them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login returning result 2001 carries the phone extra. It is stored first, so the
        // following checkLocationStatus sees a non-empty phone and asks the server.
        if (resultCode == 2001) {
            savePhone(data.getStringExtra("phone"));
            //登录界面返回来，重新设置定位状态。
            checkLocationStatus();

        }
        // Results for request 1004 go to the fragment on the visible page instead of to both
        // fragments.
        if (requestCode == 1004) {
            //定位设置返回，交给当前页面的fragment
            pagerAdapter.getItem(viewpagerPage.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
        try {
            // The overlay check runs only on Android M and later; any exception is printed and
            // ignored.
            if(requestCode==overlayRequestCode && Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                if(!Settings.canDrawOverlays(this)){
                    Toast.makeText(context, "悬浮窗权限未打开，界面劫持时无法提示，请到设置页面打开！", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 2001 is used for every login launch, whether from the menu, a fragment or the
     * exit-and-relogin path.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivityForResult(intent, 2001);
    }

    /**
     * The stored copy is DES-encrypted while the label shows the plain number.
     */
    private void savePhone(String phone) {
        PreferenceStore.getInstance(context).putString("phone", DesCrypto.encrypt(phone));
        tvCompanyName.setText(phone);
    }

    /**
     * Needs initViews to have run, because both fields are assigned only there.
     */
    private void resetFragments() {
        pickupFragment.resetForm();
        giveFragment.resetForm();
    }

    /**
     * @param pageIndex 页面位置
     */
    @Override
    public void onFragmentInteraction(int pageIndex) {
        switch (pageIndex) {
            case 0:
                openLoginActivity();
                break;
            case 1:
                openLoginActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyHandled;
        // Back launches the home screen in a new task instead of finishing, so this activity stays
        // in the background; all other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            isKeyHandled = true;
        } else {
            isKeyHandled = super.onKeyDown(keyCode, event);
        }
        return isKeyHandled;
    }

    /**
     * Serves the prebuilt fragment list, so positions and count follow that list and line up with
     * tabTitles.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    //region 权限设置
    private void showPermissionDialog(String... permissions) {
        final List<String> deniedPermissions = findDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_textview, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText("请同意以下授权");
            title.setTextSize(17);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            // The same message text is reused in the settings dialog, so both dialogs describe the
            // permissions the same way.
            content.setText(permissionMessage);

            new AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show()
                    .setCanceledOnTouchOutside(false);
        }
    }

    //查找（拒绝）了的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission counts as denied if it is not granted, or if the system says a rationale
        // should be shown after an earlier refusal. The result is never null and is empty when
        // everything is granted.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                deniedPermissions.add(permission);
        }
        return deniedPermissions;
    }

    /**
     * An empty results array returns true, so an interrupted request with no results does not open
     * the settings dialog.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the request made in showPermissionDialog; other codes are ignored.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                showPermissionSettingsDialog();
            }
        }
    }

    /**
     * An instance field initialised at construction, so it is already set when onCreate shows the
     * permission dialog.
     */
    private String permissionMessage = "访问文件：用于存储信息\n" + "定位：用于选择位置\n" + "拨打电话：用于投诉\n" + "发送短信：用于分享行程";
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n" + permissionMessage);

        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.openAppSettings(activity);
            }
        });
        // Not cancelable, so the user must choose Cancel or Settings.
        builder.setCancelable(false);
        builder.show();
    }
    //endregion

    //region 验证签名一致性
    private boolean checkSignature() {
        String md5 = getSignatureMd5(this);
        String legalMd5 = "45191011313bde021dacf7b41099705b";
        return md5.equals(legalMd5);
    }

    public String getSignatureMd5(Context context) {
        String result = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first certificate is hashed; any others are ignored.
            result = toMd5Hex(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Each digest byte is masked with 0xFF to get 0 to 255, then written as two lowercase hex
     * digits: byte -1 becomes "ff" and byte 10 becomes "0a". The 16 bytes give 32 characters. If
     * MD5 is not available it returns "".
     */
    public static String toMd5Hex(byte[] bts) {
        String des = "";
        StringBuffer myHashMD5 = new StringBuffer();
        try {
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.reset();
            alga.update(bts);
            byte[] digesta = alga.digest();
            for (int i = 0; i < digesta.length; i++) {
                // 将整数转换为十六进制
                if (Integer.toHexString(0xFF & digesta[i]).length() == 1) {
                    myHashMD5.append("0").append(Integer.toHexString(0xFF & digesta[i]));
                } else {
                    myHashMD5.append(Integer.toHexString(0xFF & digesta[i]));
                }
            }
            des = myHashMD5.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return des;
    }
    //endregion

    private void createTraceChannelIfNeeded() {
        // Notification channels exist only from Android O, so older versions skip this. The
        // platform accepts creating a channel with an existing id again, so doing it on every
        // onCreate is allowed.
        final String channelId = "locationTrace";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, "轨迹前台服务", NotificationManager.IMPORTANCE_LOW);
        }
    }

    //region 创建通知渠道
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        // Low importance makes notifications on this channel appear without sound.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
    //endregion
}
