/*
 * Shows one order's details and actions. loadData reads the order parcel from the launching
 * intent, places origin and destination markers on the map and asks for a driving route between
 * them; onDriveRouteSearched later draws the first path returned. loadDispatchInfo fetches the
 * assigned driver and car and fills the header views. From this screen the user can share the trip
 * by WeChat or SMS, call the driver or support, and open the invoice, modify or evaluate screens
 * depending on order status. The order field is shared state that every network call and click
 * handler reads, so loadData has to run before any of them.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callback.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.DispatchInfo;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DriveRouteOverlay;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;
import com.alviren.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderDetailsActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * 微信接口
     */
    private IWXAPI wxApi;
    @BindView(R.id.mMapview)
    MapView mMapview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    private UiSettings uiSettings;
    private Context context;
    private AMap aMap = null;
    private RouteSearch routeSearch;
    /**
     * Null until loadData copies it from the intent extra "data". loadDispatchInfo, buildShareUrl,
     * onViewClicked and both share requests all read it.
     */
    private OrderInfo.DataBean order;
    private int routePadding = 110;// 缩放的时候，路线距离边缘的距离
    /**
     * Stays null until the dispatch request succeeds. The call button checks it before dialing, so
     * a tap before the response arrives only shows a toast.
     */
    private DispatchInfo.DataBean dispatchData;
    /**
     * A single dialog instance is shared by the dispatch request and both share requests. Each
     * request shows it before starting and dismisses it in onCompleted or onError.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Latitude comes from the order's y field and longitude from its x field. Both stay null if
     * parsing fails, and searchRoute then stops with a toast.
     */
    LatLonPoint startPoint;
    LatLonPoint endPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding has to come before anything below, because initMap, loadData and the callbacks
        // all touch the bound views.
        ButterKnife.bind(this);
        context = this;
        initViews();
        // initMap has to run before loadData, which adds markers to aMap and calls searchRoute on
        // routeSearch. loadData in turn has to run before loadDispatchInfo, which reads
        // order.getId().
        initMap(savedInstanceState);
        loadData();
        loadDispatchInfo();
    }

    /**
     * 获取订单详细信息
     */
    private void loadDispatchInfo() {
        // The loading dialog is dismissed on either completion or error, so it does not stay up
        // after a failed request.
        loadingDialog.showLoading(context, true);
        // The response arrives in the callback below, and the header views are changed only when
        // it parses and its code passes checkResponseCode.
        RetrofitClient.getApi().dispatchOrder(order.getId(),"1").compose(RetrofitClient.applySchedulers())
                .subscribe(new RequestCallback<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable th) {
                        RetrofitClient.showRequestFailed(context);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo baseInfo) {
                        // A null result is treated as unparseable and shows the data-error message
                        // instead of touching the views.
                        DispatchInfo returnInfo = UserSession.parseResponseObject(new DispatchInfo(), baseInfo);
                        if (returnInfo == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(OrderDetailsActivity.this, returnInfo.getCode(), false)) {
                            //成功后处理
                            dispatchData = returnInfo.getData();
                            tvName.setText(dispatchData.getDriver_name());
                            // nullToEmpty makes a missing plate show as blank. The type line joins
                            // color and type with a slash, so "white" and "SUV" give "white/SUV".
                            tvCarNumber.setText(nullToEmpty(dispatchData.getCar_num()));
                            tvCarType.setText(dispatchData.getColor() + "/" + dispatchData.getCar_type());
                            // The fare shown comes from the order parcel, not from the dispatch
                            // response.
                            tvMoney.setText(order.getMoney());
                        }
                    }
                });
    }

    private String nullToEmpty(String st) {
        // Returns "" for null and the same string otherwise.
        return st==null?"":st;
    }

    private void initMap(final Bundle savedInstanceState) {
        // MapView needs its own onCreate with the saved state before getMap is used. onResume,
        // onPause and onDestroy below forward the matching lifecycle calls in the same way.
        mMapview.onCreate(savedInstanceState);
        // aMap starts as null, so the first call always takes it from the MapView, and later calls
        // keep the same map.
        if (aMap == null) {
            aMap = mMapview.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);//比例尺
        uiSettings.setCompassEnabled(true);//指南针
        aMap.showIndoorMap(true);
        routeSearch = new RouteSearch(this);
        // With this activity as listener, the result of calculateDriveRouteAsyn comes back in
        // onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
        // infoWindowAdapter is a field set up when the object is built, so it already exists when
        // onCreate reaches this line.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapview.onDestroy();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "订单详情", true);
    }

    @Override
    protected void loadData() {
        // The intent key "data" is the same key used below when this order is passed on to
        // ModifyOrderActivity.
        order = this.getIntent().getParcelableExtra("data");
        // Status "80" labels tvOne for invoicing, and statuses "10" to "40" label it for
        // modifying. Any other status keeps the layout's text. onViewClicked repeats the same
        // checks, so the label and the tap action stay in step.
        if (order.getOrder_status().equals("80")) {
            tvOne.setText("开具发票>");
        } else if (order.getOrder_status().equals("10")
                || order.getOrder_status().equals("20")
                || order.getOrder_status().equals("30")
                || order.getOrder_status().equals("40")) {
            tvOne.setText("修改订单>");
        }
        try{
            // A null or non-numeric coordinate throws and is caught here. Because both points are
            // assigned before either marker is added, a failure in either parse leaves no markers
            // on the map.
            startPoint = new LatLonPoint(Double.parseDouble(order.getOn_car_address_y()), Double.parseDouble(order.getOn_car_address_x()));//起点
            endPoint = new LatLonPoint(Double.parseDouble(order.getLeave_car_address_y()), Double.parseDouble(order.getLeave_car_address_x()));//终点
            // Type 0 picks the origin icon and type 2 the terminal icon. The addresses become the
            // marker titles that the info window shows.
            aMap.addMarker(createMarkerOptions(0, startPoint, order.getOn_car_address()));
            aMap.addMarker(createMarkerOptions(2, endPoint, order.getLeave_car_address()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs even after a parse failure. searchRoute then sees a null point and shows a
        // toast instead of querying. The 0 is passed through as the drive mode.
        searchRoute(0);
    }

    /**
     * 生成地点标记
     */
    private MarkerOptions createMarkerOptions(int type, LatLonPoint addPoint, String title) {
        // The type selects the icon: 0 for origin, 1 for a through point, 2 for terminal. Any
        // other value leaves the map's default marker icon.
        MarkerOptions mo = new MarkerOptions();
        mo.position(new LatLng(addPoint.getLatitude(), addPoint.getLongitude()));
        mo.title(title);
        mo.draggable(false);
        if (type == 0) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.map_origin)));
        } else if (type == 1) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.map_through)));
        } else if (type == 2) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.map_terminal)));
        }
        mo.setFlat(true);//设置marker平贴地图效果
        return mo;
    }

    /**
     * 生成分享页网站
     */
    private String buildShareUrl() {
        // These start as empty strings, so a failed encoding leaves those parameters empty instead
        // of aborting the URL.
        String encodeOnAddress = "";
        String encodeLeaveAddress = "";
        try {
            // Addresses are URL-encoded as UTF-8 because they may hold non-ASCII text, spaces or
            // '&' that would break the query. For example, a space becomes "+". The coordinates,
            // id, status and time below are appended without encoding.
            encodeOnAddress = URLEncoder.encode(order.getOn_car_address(),"utf-8");
            encodeLeaveAddress = URLEncoder.encode(order.getLeave_car_address(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both the SMS text and the WeChat share use this query string built from the order
        // fields.
        return "https://share.example/share.html?orderId=" + order.getId()
                + "&order_status=" + order.getOrder_status()
                + "&pick_time=" + order.getPick_time()
                + "&leave_car_address=" + encodeLeaveAddress
                + "&leave_car_address_x=" + order.getLeave_car_address_x()
                + "&leave_car_address_y=" + order.getLeave_car_address_y()
                + "&on_car_address=" + encodeOnAddress
                + "&on_car_address_x=" + order.getOn_car_address_x()
                + "&on_car_address_y=" + order.getOn_car_address_y();
    }

    @OnClick({R.id.iv_share, R.id.iv_call, R.id.tv_two, R.id.tv_one, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share://分享
                showShareDialog();
                break;
            case R.id.iv_call://打电话
                // This covers both a dispatch response that has not arrived yet and one without a
                // phone number.
                if (dispatchData != null && dispatchData.getDriver_phone() != null) {
                    SystemUtil.callPhone(context, dispatchData.getDriver_phone());
                } else {
                    ToastUtils.show(context, "号码为空");
                }
                break;
            case R.id.tv_one://开发票或修改订单
                // For statuses outside "80" and "10" to "40", tapping tvOne does nothing. The
                // invoice screen gets the fare and order id and is started for a result with
                // request code 1001.
                if (order.getOrder_status().equals("80")) {
                    Intent invoiceIntent = new Intent(context, InvoiceOnActivity.class);
                    invoiceIntent.putExtra("money", order.getMoney());
                    invoiceIntent.putExtra("orderIDs", order.getId());
                    startActivityForResult(invoiceIntent,1001);
                } else if (order.getOrder_status().equals("10")
                        || order.getOrder_status().equals("20")
                        || order.getOrder_status().equals("30")
                        || order.getOrder_status().equals("40")) {
                    Intent intent = new Intent(context,ModifyOrderActivity.class);
                    intent.putExtra("data",order);
                    startActivity(intent);
                }
                break;
            case R.id.tv_two://联系客服
                SystemUtil.callPhone(context,"0755-00000000");
                break;
            case R.id.tv_evaluate://评价
                // The evaluate screen opens for any status and gets the order id and fare.
                Intent evaluateIntent = new Intent(context, EvaluateActivity.class);
                evaluateIntent.putExtra("orderID", order.getId());
                evaluateIntent.putExtra("money", order.getMoney());
                startActivity(evaluateIntent);
                break;
        }
    }

    /**
     * 分享方式选项
     */
    private String[] shareItems = {"微信分享", "短信分享"};

    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog index follows the shareItems order: 0 goes to WeChat and any other index goes
        // to SMS, so reordering that array changes the routing.
        builder.setItems(shareItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    shareToWeChat();
                } else {
                    shareBySms();
                }
            }
        });
        builder.show();
    }

    /**
     * 短信分享
     */
    private void shareBySms() {
        // The server is told about the share through shareTrip first. The SMS is composed only if
        // that response passes checkResponseCode.
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().shareTrip(order.getId(),"1").compose(RetrofitClient.applySchedulers())
                .subscribe(new RequestCallback<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable th) {
                        RetrofitClient.showRequestFailed(context);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo baseInfo) {
                        if (baseInfo == null) {
                            UserSession.showDataError(context);
                        } else if (RetrofitClient.checkResponseCode(OrderDetailsActivity.this, baseInfo.getCode(), false)) {
                            //成功后处理
                            String content = "我正在使用畅途约车，车牌号为"
                                    + tvCarNumber.getText()
                                    + "，车主为" + tvName.getText() +
                                    ", 打开网址可查看行程动态。网址：\r\n" +
                                    buildShareUrl();
                            // The message uses whatever the plate and driver views show right now,
                            // so before the dispatch data loads it carries the layout's text. The
                            // recipient is passed as an empty string.
                            SystemUtil.sendSms(context, "", content);
                        }
                    }
                });
    }

    /**
     * 微信分享
     */
    private void shareToWeChat() {
        // A new API object is created and registered on every share attempt, before the
        // installation check reads it.
        registerWeChat();
        // If WeChat is not installed, only a toast is shown and no server request is made.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信，不能分享给微信好友");
        } else {
            loadingDialog.showLoading(context, true);
            // This is the same shareTrip request as the SMS path. On success the share screen is
            // launched instead of composing a message.
            RetrofitClient.getApi().shareTrip(order.getId(),"1").compose(RetrofitClient.applySchedulers())
                    .subscribe(new RequestCallback<BaseEncodeInfo>() {
                        @Override
                        public void onCompleted() {
                            loadingDialog.dismissLoading();
                        }

                        @Override
                        public void onError(Throwable th) {
                            RetrofitClient.showRequestFailed(context);
                            loadingDialog.dismissLoading();
                        }

                        @Override
                        public void onNext(BaseEncodeInfo baseInfo) {
                            if (baseInfo == null) {
                                UserSession.showDataError(context);
                            } else if (RetrofitClient.checkResponseCode(OrderDetailsActivity.this, baseInfo.getCode(), false)) {
                                //成功后处理
                                startWeChatShare();
                            }
                        }
                    });
        }
    }

    /**
     * 向微信发送注册
     */
    private void registerWeChat() {
        // The same app id string goes to both createWXAPI and registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 启动微信分享界面
     */
    private void startWeChatShare() {
        try {
            // The link is not in this text; it travels separately as the webpageUrl extra.
            String content = "我正在使用畅途约车，车牌号为"
                    + tvCarNumber.getText()
                    + "，车主为" + tvName.getText() +
                    ", 点击可查看行程动态";
            // WXEntryActivity receives the title, description and link as extras and is started
            // for a result with request code 1003. Any exception is only printed, so a failed
            // launch does not end the activity.
            Intent intent = new Intent(context, WXEntryActivity.class);
            intent.putExtra("title", "行程分享");
            intent.putExtra("description", content);
            intent.putExtra("webpageUrl", buildShareUrl());//链接
            startActivityForResult(intent, 1003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRoute(int routeType) {
        //判断是否获取到起点，没有则不继续执行。
        if (startPoint == null) {
            ToastUtils.show(context, "无起点位置信息");
            return;
        }
        if (endPoint == null) {
            ToastUtils.show(context, "无终点位置信息");
            return;
        }
        //起点终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        //第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null, null, "");
        // The query returns right away. The route is delivered later to onDriveRouteSearched
        // through the listener set in initMap.
        routeSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
    }

    /**
     * 驾车路径规划结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        //解析result获取规划路线信息
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A null result, a null path list and an empty path list all lead to the same "no
            // data" toast.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    //DrivePath获取第一条驾车路径
                    DrivePath drivePath = result.getPaths().get(0);
                    // Only the first path is drawn, and any other paths are ignored. The start and
                    // target come from the result itself, and null is passed for through points.
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(context,
                            aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                    drivingRouteOverlay.setTrafficLightVisible(false);
                    drivingRouteOverlay.setNodeIconVisible(false);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.setColorfulLine(false);
                    // Fits the camera to the drawn route using routePadding (110) for the first
                    // three padding arguments and 600 for the last one.
                    drivingRouteOverlay.zoomToSpan(routePadding, routePadding, routePadding, 600);
                } else {
                    ToastUtils.show(context, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.show(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            // Any code other than success goes to showErrorCode and nothing is drawn.
            ToastUtils.showErrorCode(context, errorCode);
        }
    }

    /**
     * Only driving queries are issued here, so the bus, walk and ride callbacks have nothing to
     * handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) { }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) { }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) { }

    /**
     * 地图标记自定义布局
     * @param marker 标记对象
     * @return 布局View
     */
    @NonNull
    private View createInfoWindow(Marker marker) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.map_inforwindow, null);
        //初始化控件
        TextView tvContent = view.findViewById(R.id.tv_content);
        //设置标题
        tvContent.setText(marker.getTitle());
        return view;
    }

    /**
     * Both methods return a freshly inflated view showing the marker's title, which is the address
     * set in createMarkerOptions.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return createInfoWindow(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return createInfoWindow(marker);
        }
    };

}
