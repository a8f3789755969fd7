/*
 * Runs the one-tap police alarm screen. It keeps a continuous AMap location stream that updates
 * the coordinates and the shown address. A tap fetches the user's orders, dials 110, saves the SOS
 * time and starts location tracing. The order request and the location stream run independently.
 * If an eligible order arrives before the first successful fix, it is parked in pendingSosOrder,
 * and the location listener sends it with the coordinates once a fix comes in.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.PreferenceStore;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.LocationTraceManager;
import com.alviren.client.trace.UserSession;

import java.util.ArrayList;
import java.util.List;

public class PoliceActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_call_police)
    LinearLayout llCallPolice;

    private Context context;
    //定位
    private double longitude; //经纬度
    /**
     * Both coordinates stay at their default 0 until the listener gets a fix with error code 0.
     * sendOrderLocation reads the pair (0, 0) as "no fix yet".
     */
    private double latitude;

    /**
     * Set after the first failed fix, so a run of failures on this screen produces a single toast
     * instead of one per location callback.
     */
    private boolean locationErrorShown = false;
    // 定位成功前触发的报警订单，等到第一次定位成功后再上报
    private OrderInfo.DataBean pendingSosOrder;

    /**
     * Created in startLocation and destroyed and nulled in stopLocation. The null check there lets
     * a second stop call do nothing.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Built when the activity is constructed; startLocation fills in its settings before handing
     * it to the client.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();


    /**
     * startLocation runs last, after ButterKnife has bound tvAddress, because the location
     * callback writes the address into that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
        startLocation();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "一键报警", true);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_call_police)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call_police: //拨打110
                // The order request is asynchronous, so the dialer opens and the SOS time is saved
                // without waiting for it. The alarm location is sent whenever the response (and a
                // fix) arrives.
                requestPoliceOrder();
                SystemUtil.callPhone(context, "110");
                recordSosTime();
                break;
        }
    }

    /**
     * Stores the current epoch milliseconds under the key "sosTime", then starts the trace manager
     * with this activity's context.
     */
    private void recordSosTime() {
        long time = System.currentTimeMillis();
        PreferenceStore.getInstance(context).putLong("sosTime", time);
        LocationTraceManager.getInstance().startTrace(context);
    }

    //查询可报警的订单并上报当前位置
    private void requestPoliceOrder() {
        // Fetches the order list, picks one alarm-eligible order and hands it to
        // sendOrderLocation. Request failures only show the shared failure message.
        RetrofitClient.getApi().getOrderList("", "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);

                    }

                    @Override
                    public void onNext(BaseEncodeInfo info) {
                        // The encoded response is parsed into an OrderInfo; a null result means it
                        // could not be parsed and is shown as a data error.
                        OrderInfo res = UserSession.parseResponseObject(new OrderInfo(), info);

                        if (res == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(PoliceActivity.this, res.getCode(), false)) {
                            List<OrderInfo.DataBean> bookingList = new ArrayList<OrderInfo.DataBean>();
                            List<OrderInfo.DataBean> onCarList = new ArrayList<OrderInfo.DataBean>();


                            // Sorts orders by status code. For example, statuses [80 (A), 66 (B),
                            // 66 (C)] give bookingList [B, C] and onCarList [A]. Any other status
                            // is dropped.
                            for (OrderInfo.DataBean item : res.getData()) {
                                String status = item.getOrder_status();
                                if (status.equals("66")) {
                                    bookingList.add(item);
                                }
                                if (status.equals("80")) {
                                    onCarList.add(item);
                                }
                            }

                            // No order with status 66 or 80 means there is nothing to raise an
                            // alarm for, so only a toast is shown.
                            if (bookingList.size() == 0 && onCarList.size() == 0) {
                                ToastUtils.show(context, "没有可报警触发求助订单");
                            } else {
                                OrderInfo.DataBean selectedOrder = null;

                                // A status-66 order wins over a status-80 one, and within a list
                                // the first in response order wins. In the example above, B is
                                // chosen.
                                if(bookingList.size() != 0) {
                                    selectedOrder = bookingList.get(0);
                                } else {
                                    selectedOrder = onCarList.get(0);
                                }

                                sendOrderLocation(selectedOrder);

                            }
                        }
                    }
                });
    }

    /**
     * Without a fix the order is parked instead of sent. Only one order is held, so a later call
     * before the first fix replaces the earlier one.
     */
    private void sendOrderLocation(OrderInfo.DataBean order) {
        if (longitude == 0 && latitude == 0) {
            pendingSosOrder = order;
            return;
        }
        String orderId = order.getId();
        // The location is sent as "longitude,latitude" using Java's default double formatting,
        // e.g. 116.4 and 39.9 become "116.4,39.9".
        String locationJingDu = longitude +","+ latitude;

        RetrofitClient.getApi().triggerSos(orderId, locationJingDu)
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseInfo res) {
                        // checkResponseCode is called with true here, unlike the order-list call;
                        // nothing further happens on success.
                        if (RetrofitClient.checkResponseCode(PoliceActivity.this, res.getCode(), true)) {

                        }
                    }
                });
    }

    //地图定位
    private void startLocation() {
        // The application context is used so the location client does not hold this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);

        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        locationOption.setLocationCacheEnable(true);
        // Continuous mode: the client keeps reporting at the interval below until stopLocation, so
        // the address and coordinates keep refreshing.
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        locationOption.setSensorEnable(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // The interval is in milliseconds (one fix per second), and the HTTP timeout below is 8000
        // ms. Each setter has its own catch so a failure in one does not skip the other or stop
        // startup.
        try {
            locationOption.setInterval(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            locationOption.setHttpTimeOut(8000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        locationOption.setMockEnable(false);

        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    /**
     * An instance field initialised at construction, so it already exists when onCreate calls
     * startLocation.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {

                // Error code 0 is success: the coordinates are updated first, so the parked order
                // is sent with this fix's values.
                if (aMapLocation.getErrorCode() == 0) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    // The parked order is cleared after sending, so it is reported once and not
                    // again on the next fix.
                    if (pendingSosOrder != null) {
                        sendOrderLocation(pendingSosOrder);
                        pendingSosOrder = null;
                    }

                    String address = aMapLocation.getAddress();
                    // The reverse-geocoded address is shown only when present; a null leaves the
                    // previous text in place.
                    if(address != null) {
                        tvAddress.setText(address); //getAddress() 获取逆地址
                    }

                } else if (!locationErrorShown) {
                    //定位失败只提示一次
                    String message = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    locationErrorShown = true;
                }


            }
        }
    };

    /**
     * Stops updates, releases the client and drops both references. A second call finds
     * locationClient null and returns.
     */
    private void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Location is stopped on destroy so the client does not keep reporting after the screen is
        // gone.
        super.onDestroy();
        stopLocation();
    }
}
