/*
 * Runs the safety hub screen. Each row opens another screen or a web page, or starts trip sharing.
 * Every onResume reloads the emergency-contact and location-protection labels from the server.
 * Sharing is a chain of requests: prepareShare picks an order into selectedOrder, loadDispatchInfo
 * stores dispatchInfo and opens a WeChat-or-SMS dialog, and the chosen path makes a shareTrip
 * request before building the message with buildShareUrl. Later steps depend on the fields set by
 * earlier ones, and one loading dialog stays open across these steps until the chain ends or
 * fails.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.DispatchInfo;
import com.alviren.client.bean.EmergencyContactInfo;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.bean.UserLocation;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;
import com.alviren.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SafetyActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.ll_emergency_contact)
    LinearLayout llEmergencyContact;
    @BindView(R.id.ll_location_protect)
    LinearLayout llLocationProtect;
    @BindView(R.id.ll_legal_provision)
    LinearLayout llLegalProvision;
    @BindView(R.id.ll_phone_protect)
    LinearLayout llPhoneProtect;
    @BindView(R.id.ll_journey_record_protect)
    LinearLayout llJourneyRecordProtect;
    @BindView(R.id.ll_police)
    LinearLayout llPolice;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_emergency_contact_state)
    TextView tvEmergencyContactState;
    @BindView(R.id.tv_user_location_state)
    TextView tvUserLocationState;

    /**
     * Order matters: showShareDialog sends index 0 to the WeChat path and any other index to SMS.
     */
    private String[] shareDialogItems = {"微信分享", "短信分享"};
    /**
     * One loading dialog is shared by the whole share chain. It is shown in prepareShare and
     * dismissed by whichever step ends the chain.
     */
    private LoadingDialog loadingHelper = new LoadingDialog();
    /**
     * Set in prepareShare. loadDispatchInfo, the two share paths and buildShareUrl all read it, so
     * none of them may run before an order has been chosen.
     */
    private OrderInfo.DataBean selectedOrder;
    /**
     * Stored before the share dialog opens, so both share paths can read the plate number and
     * driver name.
     */
    private DispatchInfo.DataBean dispatchInfo;
    /**
     * Created again on every WeChat share by initWxApi, which runs before the install check.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "安全", true);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_emergency_contact, R.id.ll_location_protect, R.id.ll_legal_provision,
            R.id.ll_phone_protect, R.id.ll_journey_record_protect, R.id.ll_police, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_emergency_contact: //紧急联系人
                SystemUtil.openActivity(context, EmergencyContactActivity.class, false);

                break;
            case R.id.ll_location_protect: //位置保护
                SystemUtil.openActivity(context, UserLocationActivity.class, false);
                break;
            case R.id.ll_legal_provision: //法律条文
                // The three policy rows open fixed web pages through openWebPage; each differs
                // only in title and address.
                openWebPage("法律条文", "https://wx.shuttle.example/appH5/law.html");

                break;
            case R.id.ll_phone_protect: //隐私号码保护
                openWebPage("隐私号码保护", "https://wx.shuttle.example/index.html#/Numbers");
                break;
            case R.id.ll_journey_record_protect: //行程录音保护
                openWebPage("行程录音保护", "https://wx.shuttle.example/index.html#/Soundrecording");

                break;
            case R.id.ll_police: //一键报警
                SystemUtil.openActivity(context, PoliceActivity.class, false);
                break;
            case R.id.ll_share: //分享
                prepareShare();
                break;
        }
    }

    /**
     * Passes the page title and address to WebViewActivity as string extras under the keys "title"
     * and "url".
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Both labels are reloaded every time the screen resumes, including after returning from a
     * screen opened here, so they show the server's latest values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadEmergencyContactState();
        loadUserLocationState();
    }

    /**
     * 获取紧急联系人是否设置好，显示在tv_emergency_contact_state
     */
    private void loadEmergencyContactState() {
        RetrofitClient.getApi().getEmergencyContacts("")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<EmergencyContactInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(EmergencyContactInfo res) {
                        if (res == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, res.getCode(), false)) {
                            EmergencyContactInfo.DataBean item = res.getData();
                            // A null or empty phone shows "未设置" (not set); any other value shows
                            // "已设置" (set).
                            if(item.getPhone() == null || item.getPhone().equals("")) {
                                tvEmergencyContactState.setText("未设置");
                            } else {
                                tvEmergencyContactState.setText("已设置");
                            }
                        }
                    }
                });
    }

    /**
     * 用户位置是否保护，直接显示在tv_user_location_state中的文字
     */
    private void loadUserLocationState() {
        RetrofitClient.getApi().getUserLocation("")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<UserLocation>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(UserLocation res) {
                        if (res == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, res.getCode(), false)) {
                            UserLocation.DataBean item = res.getData();
                            // A null position or "0" shows "中级保护" (medium protection); any other
                            // value, e.g. "1", shows "高级保护" (high protection).
                            if(item.getPosition() == null || item.getPosition().equals("0")) {
                                tvUserLocationState.setText("中级保护");
                            } else {
                                tvUserLocationState.setText("高级保护");
                            }
                        }
                    }
                });
    }

    /**
     * Every branch that ends the chain here dismisses the loading dialog: a parse failure, a
     * rejected code, no eligible order or a request error. When an order is found, the dialog
     * stays open for loadDispatchInfo to close. onCompleted does nothing, so it does not close the
     * dialog early.
     */
    private void prepareShare() {
        loadingHelper.showLoading(context, true);

        RetrofitClient.getApi().getOrderList("", "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                        loadingHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo info) {
                        OrderInfo res = UserSession.parseResponseObject(new OrderInfo(), info);

                        if (res == null) {
                            loadingHelper.dismissLoading();
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, res.getCode(), false)) {
                            List<OrderInfo.DataBean> bookingList = new ArrayList<OrderInfo.DataBean>();
                            List<OrderInfo.DataBean> onCarList = new ArrayList<OrderInfo.DataBean>();

                            // Uses the same status split as the alarm screen. A status-66 order is
                            // preferred over a status-80 one, and within a list the first in
                            // response order wins.
                            for (OrderInfo.DataBean item : res.getData()) {
                                String status = item.getOrder_status();
                                if (status.equals("66")) {
                                    bookingList.add(item);
                                }
                                if (status.equals("80")) {
                                    onCarList.add(item);
                                }
                            }

                            if (bookingList.size() == 0 && onCarList.size() == 0) {
                                ToastUtils.show(context, "没有可分享订单");
                                loadingHelper.dismissLoading();
                            } else {
                                if(bookingList.size() != 0) {
                                    selectedOrder = bookingList.get(0);
                                } else {
                                    selectedOrder = onCarList.get(0);
                                }

                                //载入车辆信息，车牌号和车主姓名
                                loadDispatchInfo();
                            }
                        } else {
                            loadingHelper.dismissLoading();
                        }
                    }
                });

    }

    /**
     * Fetches vehicle details for the chosen order. onNext stores them and opens the share dialog;
     * the loading dialog closes in onCompleted, after onNext, or in onError.
     */
    private void loadDispatchInfo() {
        RetrofitClient.getApi().dispatchOrder(selectedOrder.getId(), "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {
                        loadingHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                        loadingHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo info) {
                        DispatchInfo res = UserSession.parseResponseObject(new DispatchInfo(), info);

                        if (res == null) {
                            // On a parse failure or a rejected code, no dialog is shown and
                            // dispatchInfo keeps its previous value.
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, res.getCode(), false)) {
                            dispatchInfo = res.getData();
                            showShareDialog();
                        }
                    }
                });
    }

    /**
     * Builds a plain item list whose click index chooses the share path.
     */
    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(shareDialogItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0) {
                    shareToWechat();
                } else {
                    shareBySms();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds the share link from the chosen order's fields. Only the two addresses are URL-encoded
     * as UTF-8, e.g. a space becomes "+"; the ids, status, time and coordinates are appended as
     * they are. If encoding throws, that address stays an empty string.
     */
    private String buildShareUrl() {
        String onCarAddr = "";
        String leaveCarAddr = "";

        try {
            onCarAddr = URLEncoder.encode(selectedOrder.getOn_car_address(), "utf-8");
            leaveCarAddr = URLEncoder.encode(selectedOrder.getLeave_car_address(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder url = new StringBuilder("https://wx.shuttle.example/share.html?orderId=");
        url.append(selectedOrder.getId());
        url.append("&order_status=");
        url.append(selectedOrder.getOrder_status());
        url.append("&pick_time=");
        url.append(selectedOrder.getPick_time());
        url.append("&leave_car_address=");
        url.append(leaveCarAddr);
        url.append("&leave_car_address_x=");
        url.append(selectedOrder.getLeave_car_address_x());
        url.append("&leave_car_address_y=");
        url.append(selectedOrder.getLeave_car_address_y());
        url.append("&on_car_address=");
        url.append(onCarAddr);
        url.append("&on_car_address_x=");
        url.append(selectedOrder.getOn_car_address_x());
        url.append("&on_car_address_y=");
        url.append(selectedOrder.getOn_car_address_y());

        return url.toString();
    }

    /**
     * Asks the server to register the share first. The SMS text is composed only if the response
     * passes the code check, and the loading dialog closes on completion or error.
     */
    private void shareBySms() {
        loadingHelper.showLoading(context, true);
        RetrofitClient.getApi().shareTrip(selectedOrder.getId(), "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {
                        loadingHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                        loadingHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo info) {
                        if (info == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, info.getCode(), false)) {
                            //短信分享
                            StringBuilder content = new StringBuilder();
                            content.append("我正在使用示例出行，车牌号为");
                            // safeText stops a null field from showing up as the word "null",
                            // which StringBuilder would otherwise append.
                            content.append(safeText(dispatchInfo.getCar_num()));
                            content.append("，车主为");
                            content.append(safeText(dispatchInfo.getDriver_name()));
                            // The CRLF puts the share link on its own line in the message.
                            content.append(", 打开网址可查看行程动态。网址：\r\n");
                            content.append(buildShareUrl());

                            SystemUtil.sendSms(context, "", content.toString());
                        }
                    }
                });
    }

    /**
     * The install check comes first, so when the app is missing only a toast appears and no
     * request or loading dialog starts.
     */
    private void shareToWechat() {
        initWxApi();

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信，不能分享给微信好友");
        } else {
            loadingHelper.showLoading(context, true);

            RetrofitClient.getApi().shareTrip(selectedOrder.getId(), "1")
                    .compose(RetrofitClient.applySchedulers())
                    .subscribe(new Subscriber<BaseEncodeInfo>() {
                        @Override
                        public void onCompleted() {
                            loadingHelper.dismissLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            RetrofitClient.showRequestFailed(context);
                            loadingHelper.dismissLoading();
                        }

                        @Override
                        public void onNext(BaseEncodeInfo info) {
                            if (info == null) {
                                UserSession.showDataError(context);
                            } else if (RetrofitClient.checkResponseCode(SafetyActivity.this, info.getCode(), false)) {
                                launchWxShare();
                            }
                        }
                    });
        }
    }

    /**
     * Creates the SDK handle for the app id and registers that id; this runs on each WeChat share
     * before wxApi is used.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Hands the title, description and share link to WXEntryActivity as extras and starts it with
     * request code 1003. Any exception while building or starting is printed only, with no message
     * to the user.
     */
    private void launchWxShare() {
        try {
            StringBuilder desc = new StringBuilder();
            desc.append("我正在使用示例出行，车牌号为");
            desc.append(safeText(dispatchInfo.getCar_num()));
            desc.append("，车主为");
            desc.append(safeText(dispatchInfo.getDriver_name()));
            desc.append(", 点击可查看行程动态");

            Intent intent = new Intent(context, WXEntryActivity.class);
            intent.putExtra("title", "行程分享");
            intent.putExtra("description", desc.toString());
            intent.putExtra("webpageUrl", buildShareUrl());

            startActivityForResult(intent, 1003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps null to an empty string and returns any other text unchanged.
     */
    private String safeText(String text) {
        return (text == null) ? "" : text;
    }
}
