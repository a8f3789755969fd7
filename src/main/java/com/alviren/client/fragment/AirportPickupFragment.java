/*
 * Drives an airport pickup booking form: editing the flight number (after a pause) or picking a
 * time triggers a flight lookup, whose arrival airports feed a served-airport check, and together
 * with a destination from ChoiceAddressActivity a price enquiry fills three car-type price rows. A
 * coupon chosen in CouponActivity recomputes discounted prices locally. Booking runs a risk check,
 * creates the order and passes the returned pay data to PayTask on a worker thread, with the
 * result returned through payHandler. Fields such as airportData, enquiryData, coupon and carLevel
 * carry state between these steps, and each later step reads what an earlier one stored.
 */
package com.alviren.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.alviren.client.R;
import com.alviren.client.activity.ChoiceAddressActivity;
import com.alviren.client.activity.CostBreakdownActivity;
import com.alviren.client.activity.CouponActivity;
import com.alviren.client.activity.PaySuccessActivity;
import com.alviren.client.base.BaseFragment;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.CouponInfo;
import com.alviren.client.bean.DangerousOrderInfo;
import com.alviren.client.bean.EnquiryInfo;
import com.alviren.client.bean.FlightInfo;
import com.alviren.client.bean.FlightServerInfo;
import com.alviren.client.bean.PayResult;
import com.alviren.client.bean.SubmitOrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.UserSession;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activities that contain this fragment must implement the
 * {@link AirportPickupListener} interface
 * to handle interaction events.
 */
public class AirportPickupFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife in onCreateView and released in onDestroyView; each car type has
     * a name view, a first price view for the enquiry price and a second price view for the coupon
     * price.
     */
    @BindView(R.id.et_fight_number)
    EditText etFightNumber;
    @BindView(R.id.et_departure_time)
    TextView etDepartureTime;
    @BindView(R.id.et_origin)
    TextView etOrigin;
    @BindView(R.id.et_terminal)
    TextView etTerminal;
    @BindView(R.id.et_rule)
    TextView etRule;
    @BindView(R.id.btn_reserve)
    Button btnReserve;
    Unbinder unbinder;
    @BindView(R.id.ll_comfort)
    LinearLayout llComfort;
    @BindView(R.id.ll_economics)
    LinearLayout llEconomics;
    @BindView(R.id.ll_luxury)
    LinearLayout llLuxury;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_comfort)
    TextView tvComfort;
    @BindView(R.id.tv_comfort_price2)
    TextView tvComfortPrice2;
    @BindView(R.id.tv_comfort_pricel)
    TextView tvComfortPricel;
    @BindView(R.id.tv_cost_breakdown)
    TextView tvCostBreakdown;
    @BindView(R.id.tv_economics)
    TextView tvEconomics;
    @BindView(R.id.tv_economics_price1)
    TextView tvEconomicsPrice1;
    @BindView(R.id.tv_economics_price2)
    TextView tvEconomicsPrice2;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_luxury)
    TextView tvLuxury;
    @BindView(R.id.tv_luxury_peice1)
    TextView tvLuxuryPeice1;
    @BindView(R.id.tv_luxury_peice2)
    TextView tvLuxuryPeice2;

    private Activity activity;
    private Context context;
    private CustomDatePicker datePicker;
    private String minDateTime;

    /**
     * Destination details returned by ChoiceAddressActivity under request 1001; address must be
     * non-null before queryEnquiry sends a request.
     */
    private String addressTitle, address, longitude, latitude, city;// 位置信息
    /**
     * Set only in loadAirportInfo, from the selected flight's plan date, and sent with the risk
     * check in checkDangerousOrder.
     */
    private String planDate = "";// 航班计划日期
    /**
     * Starts empty and is reset to an empty bean whenever a lookup fails or finds no served
     * airport, so its coordinate and code getters can be called without a null check.
     */
    private FlightServerInfo.DataBean airportData = new FlightServerInfo.DataBean();// 机场信息
    private EnquiryInfo.DataBean enquiryData;// 询价信息
    private CouponInfo.DataBean coupon;// 选择的优惠券
    private AirportPickupListener listener;// 通信接口
    /**
     * Parallel lists filled by loadFlightInfo: index i of each list describes the same arrival
     * airport, which showOriginDialog relies on when mapping a tapped name to its code and date.
     */
    private List<String> airportNames = new ArrayList<>(), airportCodes = new ArrayList<>(), airportTimes = new ArrayList<>();// 具体航班机场信息列表
    /**
     * 1000 is the no-selection value: resetPriceSelection restores it and isCarTypeSelected
     * rejects it, so the user must tap a car type again after any price change.
     */
    private int carLevel = 1000;// 服务车型 0经济，1舒适，2豪华
    private LoadingDialog loadingDialog = new LoadingDialog();// 等待条显示
    private String orderNumber = "";// 订单编号

    // 航班信息请求消息标识
    private int handlerMessageFlag = 1000;
    // 航班信息延迟请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (handlerMessageFlag == msg.what) {
                loadFlightInfo();
            }
        }
    };
    // 延时任务
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(handlerMessageFlag);
        }
    };

    // 支付结果回调
    private Handler payHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(context, "成功");
                        // 支付成功
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        intent.putExtra("money", formatPrice(getSelectedPrice()));
                        intent.putExtra("merchandise", "接机/" + getCarTypeName(carLevel) + "车");
                        intent.putExtra("order_number", orderNumber);
                        startActivityForResult(intent, 1003);

                    } else {
                        ToastUtils.show(context, "失败");
                    }
                    break;
            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here and used by all later callbacks, including network callbacks that may
        // run after the view is gone.
        activity = getActivity();
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 绑定
        View view = inflater.inflate(R.layout.fragment_airport_pickup, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The date picker must exist before any click on the departure time, and the watcher is
        // attached only after ButterKnife has bound etFightNumber.
        initDatePicker();
        bindFlightWatcher();
        return view;
    }

    // 航班号文本变化监听
    private void bindFlightWatcher() {
        etFightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Debounce: each edit cancels the pending lookup and schedules a new one, so three
            // quick keystrokes produce one request 2500 ms after the last one.
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 2500);
            }
        });
    }

    // 初始化日历对话框
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        minDateTime = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        String maxDateTime = sdf.format(calendar.getTime());
        datePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void onResult(String time) {
                // Picking a time triggers the flight lookup immediately, without the debounce used
                // for typing.
                etDepartureTime.setText(time);
                loadFlightInfo();
            }
        }, minDateTime, maxDateTime);
        datePicker.setPreciseTime(true);
        datePicker.setLoopScroll(false);
    }

    @OnClick({R.id.et_origin, R.id.ll_comfort, R.id.ll_economics, R.id.ll_luxury, R.id.et_rule, R.id.btn_reserve,
            R.id.tv_cost_breakdown, R.id.et_terminal, R.id.et_departure_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 出发时间
            case R.id.et_departure_time:
                String time = etDepartureTime.getText().toString();
                if (time.isEmpty()) {
                    datePicker.show(minDateTime);
                } else {
                    datePicker.show(time);
                }
                break;

            // 选择机场
            case R.id.et_origin:
                showOriginDialog();
                break;

            // 查看成本价分析
            case R.id.tv_cost_breakdown:
                // The cost breakdown needs an offer id, which exists only after a price enquiry
                // has succeeded.
                if (enquiryData == null) break;
                Intent intent = new Intent(context, CostBreakdownActivity.class);
                intent.putExtra("offerId", enquiryData.getOffer_id());
                startActivity(intent);
                break;

            // 预约
            case R.id.btn_reserve:
                // Only a complete form starts the booking chain: risk check, then order creation,
                // then payment.
                if (validateForm()) {
                    checkDangerousOrder();
                }
                break;

            // 用车规则
            case R.id.et_rule:
                // An empty login phone counts as not logged in, and type 0 asks the host activity
                // to handle login.
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    // 通知Activity进行登录
                    notifyListener(0);
                } else {
                    // Coupons can only be chosen after a destination is set; the coupon screen
                    // answers through onActivityResult with result code 1002.
                    if (etTerminal.getText().toString().trim().isEmpty()) {
                        ToastUtils.show(context, "请先选择地址");
                    } else {
                        Intent couponIntent = new Intent(context, CouponActivity.class);
                        couponIntent.putExtra("value", 1002);
                        startActivityForResult(couponIntent, 1002);
                    }
                }
                break;

            // 选择地址
            case R.id.et_terminal:
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    // 通知Activity进行登录
                    notifyListener(0);
                } else {
                    // A destination is only useful once a flight can be looked up, so both the
                    // flight number and the time are required first.
                    if (etFightNumber.getText().toString().trim().isEmpty() || etDepartureTime.getText().toString().trim().isEmpty()) {
                        ToastUtils.show(context, "请先输入航班号和出发时间");
                    } else {
                        // The GPS check is done only on API 17 and later; below that the address
                        // screen opens directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || SystemUtil.checkGpsEnabled(activity, true)) {
                            intent = new Intent(context, ChoiceAddressActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                    }
                }
                break;

            // 豪华车型
            case R.id.ll_luxury:
                resetPriceSelection();
                setHighlightColor(tvLuxury);
                if (isVisible(tvLuxuryPeice2)) {
                    setHighlightColor(tvLuxuryPeice2);
                } else {
                    setHighlightColor(tvLuxuryPeice1);
                }
                carLevel = 2;
                setSelectionActive(true);
                break;

            // 经济车型
            case R.id.ll_economics:
                resetPriceSelection();
                setHighlightColor(tvEconomics);
                if (isVisible(tvEconomicsPrice2)) {
                    setHighlightColor(tvEconomicsPrice2);
                } else {
                    setHighlightColor(tvEconomicsPrice1);
                }
                carLevel = 0;
                setSelectionActive(true);
                break;

            // 舒适车型
            case R.id.ll_comfort:
                resetPriceSelection();
                setHighlightColor(tvComfort);
                if (isVisible(tvComfortPrice2)) {
                    setHighlightColor(tvComfortPrice2);
                } else {
                    setHighlightColor(tvComfortPricel);
                }
                carLevel = 1;
                setSelectionActive(true);
                break;

        }
    }

    // 预约前危险订单检查
    private void checkDangerousOrder() {
        // 显示等待
        loadingDialog.showLoading(context, true);
        String startGps = SystemUtil.latLngToString(SystemUtil.convertToLatLng(airportData.getAirport_x(), airportData.getAirport_y()));
        String endGps = SystemUtil.latLngToString(SystemUtil.convertToLatLng(longitude, latitude));
        // The picker yields "yyyy-MM-dd HH:mm", so ":00" appends seconds, e.g. "2024-05-01 08:30"
        // becomes "2024-05-01 08:30:00".
        RetrofitClient.getApi().getDangerousOrder(startGps, endGps, planDate, etDepartureTime.getText().toString() + ":00").compose(RetrofitClient.applySchedulers()).subscribe(new RequestCallback<DangerousOrderInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RetrofitClient.showRequestFailed(context);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onNext(DangerousOrderInfo data) {
                if (RetrofitClient.checkResponseCode(activity, data.getRecode(), false)) {
                    // The boolean from the risk check is passed on as the string flag "1" or "0"
                    // that the order request carries.
                    createOrder(data.isData() ? "1" : "0");
                } else {
                    loadingDialog.dismissLoading();
                }
            }
        });
    }

    // 创建订单
    private void createOrder(String isRisk) {
        loadingDialog.showLoading(context, true);
        // Falls back to an empty offer id, although validateForm already requires one before this
        // chain can start.
        String offerId = "";
        if (enquiryData != null && enquiryData.getOffer_id() != null) {
            offerId = enquiryData.getOffer_id();
        }
        // 根据是否使用优惠券提交订单
        (coupon == null || coupon.getId() == null
                ? RetrofitClient.getApi().saveOrder(etFightNumber.getText().toString(), "专车", getCarTypeName(carLevel), offerId, "2", "1", isRisk)
                : RetrofitClient.getApi().saveOrderWithCoupon(etFightNumber.getText().toString(), "专车", getCarTypeName(carLevel), offerId, "2", coupon.getId(), "1", isRisk))
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new RequestCallback<BaseEncodeInfo>() {

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEncodeInfo data) {
                        if (RetrofitClient.checkResponseCode(activity, data.getCode(), false)) {
                            SubmitOrderInfo orderInfo = UserSession.parseResponseObject(new SubmitOrderInfo(), data);
                            if (orderInfo == null) {
                                UserSession.showDataError(context);
                            } else {
                                // The pay data is handed off before orderNumber is stored; the
                                // payment result comes back later through payHandler, which reads
                                // orderNumber when building the success screen.
                                if (orderInfo.getData() != null) {
                                    startAlipay(orderInfo.getData().getPay_data());
                                    if (orderInfo.getData().getOrder_id() != null) {
                                        orderNumber = orderInfo.getData().getOrder_id();
                                    }
                                } else {
                                    ToastUtils.show(context, "数据错误，请重试");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void startAlipay(final String payInfo) {
        // PayTask.payV2 blocks until the user finishes paying, so it runs on a new thread and the
        // result is passed back as message 1 to payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 格式化价格
    private String formatPrice(String price) {
        String result = price;
        if (price.contains(".")) {
            if (price.substring(price.indexOf("."), price.length()).length() == 2) {
                result = result + "0";
            }
        } else {
            result = price + ".00";
        }
        return result;
    }

    // 获取所选车型的价格
    private String getSelectedPrice() {
        String price = "";
        // 未使用优惠券
        if (coupon == null || coupon.getId() == null) {
            switch (carLevel) {
                case 0:
                    price = readText(tvEconomicsPrice1);
                    break;
                case 1:
                    price = readText(tvComfortPricel);
                    break;
                case 2:
                    price = readText(tvLuxuryPeice1);
                    break;
            }
            // 使用优惠券
        } else {
            switch (carLevel) {
                case 0:
                    price = readText(tvEconomicsPrice2);
                    break;
                case 1:
                    price = readText(tvComfortPrice2);
                    break;
                case 2:
                    price = readText(tvLuxuryPeice2);
                    break;
            }
        }
        return price;
    }

    // 获取车型名称
    private String getCarTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "经济";
                break;
            case 1:
                typeName = "舒适";
                break;
            case 2:
                typeName = "豪华";
                break;
        }
        return typeName;
    }

    // 验证表单
    private boolean validateForm() {
        boolean success = false;
        // The two origin texts rejected here are the placeholders loadFlightInfo writes when no
        // airport, or more than one, has been settled.
        if (readDisplayText(etFightNumber).isEmpty() || readDisplayText(etDepartureTime).isEmpty() || readDisplayText(etOrigin).isEmpty()
                || readDisplayText(etTerminal).isEmpty() || readDisplayText(etOrigin).equals("机场") || readDisplayText(etOrigin).equals("请选择机场")) {
            ToastUtils.show(context, "请填写完整");
        } else if (enquiryData == null || enquiryData.getOffer_id() == null) {
            ToastUtils.show(context, "请查询出价格");
        } else if (!isCarTypeSelected()) {
            ToastUtils.show(context, "请选择服务车型");
        } else {
            success = true;
        }
        return success;
    }

    // 价格区域可见且已选择车型
    private boolean isCarTypeSelected() {
        // Both checks are needed because resetPriceSelection restores 1000 and showNoPrice hides
        // the price area; either case means the shown prices are not a current choice.
        return isVisible(llPrice) && carLevel != 1000;
    }

    private String readText(TextView view) {
        return view.getText().toString();
    }

    private String readDisplayText(TextView view) {
        return view.getText().toString();
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void setHighlightColor(TextView view) {
        view.setTextColor(Color.parseColor("#29a2c0"));
    }

    private void setMutedColor(TextView view) {
        view.setTextColor(Color.parseColor("#999999"));
    }

    private void setDarkColor(TextView view) {
        view.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Called when prices change (a new coupon, a failed enquiry, a form reset), so a stale car
     * type cannot be booked at a price the user did not see highlighted.
     */
    private void resetPriceSelection() {
        carLevel = 1000;
        setSelectionActive(false);
        setDarkColor(tvEconomics);
        setMutedColor(tvEconomicsPrice1);
        setMutedColor(tvEconomicsPrice2);
        setDarkColor(tvComfort);
        setMutedColor(tvComfortPricel);
        setMutedColor(tvComfortPrice2);
        setDarkColor(tvLuxury);
        setMutedColor(tvLuxuryPeice1);
        setMutedColor(tvLuxuryPeice2);
    }

    private void setSelectionActive(boolean active) {
    }

    // 显示机场选择列表
    private void showOriginDialog() {
        // With one airport or none, loadFlightInfo already filled or set the placeholder in the
        // origin field, so the dialog is only needed to choose among several.
        if (airportNames.size() > 1) {
            final String[] names = toArray(airportNames);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(names, new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    etOrigin.setText(names[i]);
                    String airportCode = airportCodes.get(i);
                    String arrTime = airportTimes.get(i);
                    loadAirportInfo(airportCode, arrTime);
                }
            });
            builder.show();
        }
    }

    // 加载机场信息
    private void loadAirportInfo(final String airportCode, final String selectedDate) {
        // Fetches the list of served airports and searches it for the chosen arrival code; only a
        // match stores airportData and planDate and moves on to the price enquiry.
        RetrofitClient.getApi().getAirportInfo("temp").compose(RetrofitClient.applySchedulers()).subscribe(new RequestCallback<FlightServerInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RetrofitClient.showRequestFailed(context);
                airportData = new FlightServerInfo.DataBean();
            }

            @Override
            public void onNext(FlightServerInfo data) {
                if (RetrofitClient.checkResponseCode(activity, data.getCode(), false)) {
                    List<FlightServerInfo.DataBean> airportList = data.getData();
                    boolean isServerInArea = false;
                    // The first entry with a matching code wins, and the loop stops there.
                    for (FlightServerInfo.DataBean item : airportList) {
                        if (airportCode.equals(item.getAirport_code())) {
                            airportData = item;
                            isServerInArea = true;
                            break;
                        }
                    }
                    if (!isServerInArea) {
                        ToastUtils.show(context, "该地区没有服务，请选择其他地区");
                        airportData = new FlightServerInfo.DataBean();
                    } else {
                        planDate = selectedDate;
                        queryEnquiry();
                    }
                }
            }
        });
    }


    // 列表转数组
    private String[] toArray(List<String> list) {
        // Copies element by element into a new array sized to the list, for the AlertDialog item
        // list.
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    // 加载航班信息
    private void loadFlightInfo() {
        // Returns early without clearing anything when either input is blank, so earlier airport
        // lists stay until a real lookup runs.
        String flightNumber = etFightNumber.getText().toString();
        String flightDate = etDepartureTime.getText().toString();
        if (flightNumber.trim().isEmpty() || flightDate.trim().isEmpty()) {
            return;
        }
        // Fresh lists are assigned before the request, so a dialog opened while the request is in
        // flight sees empty lists and does not show.
        airportNames = new ArrayList<>();
        airportCodes = new ArrayList<>();
        airportTimes = new ArrayList<>();
        RetrofitClient.getApi().queryFlightNumber(flightNumber, flightDate).compose(RetrofitClient.applySchedulers()).subscribe(new RequestCallback<FlightInfo>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                RetrofitClient.showRequestFailed(context);
            }

            @Override
            public void onNext(FlightInfo data) {
                if (RetrofitClient.checkResponseCode(activity, data.getCode(), false)) {
                    // Any earlier airport choice is dropped, so queryEnquiry stays blocked until
                    // loadAirportInfo settles an airport for this flight.
                    airportData = new FlightServerInfo.DataBean();
                    List<FlightInfo.DataBean> list = data.getData();
                    for (FlightInfo.DataBean item : list) {
                        String airportName = item.getFlightArrAirport();
                        // Entries are deduplicated by arrival airport name, and the code and plan
                        // date of the first entry with each name are kept.
                        if (airportName != null && !airportNames.contains(airportName)) {
                            airportNames.add(airportName);
                            airportCodes.add(item.getFlightArrcode());
                            airportTimes.add(item.getFlightDeptimePlanDate());
                        }
                    }
                    if (airportNames.size() > 1) {
                        ToastUtils.show(context, "请选择机场");
                        etOrigin.setText("请选择机场");
                    } else if (!airportNames.isEmpty()) {
                        etOrigin.setText(airportNames.get(0));
                        loadAirportInfo(airportCodes.get(0), airportTimes.get(0));
                    } else {
                        etOrigin.setText("机场");
                    }
                } else {
                    etOrigin.setText("机场");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接收Activity返回的信息
        if (resultCode == 1001) {
            addressTitle = data.getStringExtra("addressTitle");
            address = data.getStringExtra("address");
            city = data.getStringExtra("city");
            longitude = data.getStringExtra("longitude");
            latitude = data.getStringExtra("latitude");
            etTerminal.setText(addressTitle);
            // The "机场" placeholder means the earlier flight lookup found no airport, so the lookup
            // is retried; otherwise only the price enquiry is needed for the new destination.
            if (etOrigin.getText().toString().equals("机场")) {
                loadFlightInfo();
            } else {
                queryEnquiry();
            }
        } else if (resultCode == 1002) {
            // Clearing the car type first forces the user to pick again against the discounted
            // prices that applyCoupon is about to fill.
            resetPriceSelection();
            // 选取的优惠券
            CouponInfo.DataBean info = data.getParcelableExtra("info");
            coupon = info;
            applyCoupon(info);
            etRule.setText(info.getName());
        } else if (resultCode == 1003) {// 接受交易完毕
            resetForm();
        } else if (requestCode == 1004) {
            // 从定位设置返回
            if (SystemUtil.checkGpsEnabled(activity, false)) {
                Intent intent = new Intent(context, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1001);
            }
        }
    }

    // 重置表单
    public void resetForm() {
        showNoPrice();
        resetPriceSelection();
        clearStrikeThrough();
        setSelectionActive(false);
        etFightNumber.setText("");
        etDepartureTime.setText("");
        etOrigin.setText("");
        etTerminal.setText("");
        etRule.setText("");
        addressTitle = null;
        address = null;
        longitude = null;
        latitude = null;
        city = null;
        airportData = new FlightServerInfo.DataBean();
        airportNames = new ArrayList<>();
        airportCodes = new ArrayList<>();
        airportTimes = new ArrayList<>();
        enquiryData = null;
        coupon = null;
        carLevel = 1000;
        orderNumber = "";
    }

    // 优惠券规则中是否未限定车型
    private boolean isCarTypeUnset(String rule) {
        boolean isUnset = true;
        if (rule != null && !rule.equals("") && !rule.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(rule);
                if (jsonObject.has("CarType") && !jsonObject.getString("CarType").equals("")) {
                    if (jsonObject.getString("CarType").split(",").length != 0) {
                        isUnset = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isUnset = false;
            }
        }
        return isUnset;
    }

    // 应用折扣
    private void applyCoupon(CouponInfo.DataBean coupon) {
        // Nothing is shown until an enquiry has produced prices; queryEnquiry calls this again
        // once prices arrive, so a coupon chosen earlier is applied then.
        if(enquiryData == null||coupon == null){
            return;
        }
        showPriceViews(true);
        try {
            String[] typeList;
            if (isCarTypeUnset(coupon.getRule())) {
                // Codes "1", "2" and "3" stand for economy, comfort and luxury in the switch
                // below, a different numbering from carLevel's 0, 1 and 2.
                typeList = new String[]{"1", "2", "3"};
            } else {
                JSONObject jsonObject = new JSONObject(coupon.getRule());
                typeList = jsonObject.getString("CarType").split(",");
            }
            // Every coupon price view is first set to the plain price, so car types outside the
            // coupon's list show an unchanged amount; only the listed types are then overwritten.
            showOriginalPrices();
            for (String item : typeList) {
                switch (item) {
                    case "1":
                        String calculatedPrice = calculateDiscount(coupon, enquiryData.getEconomy_univalence(), enquiryData.getMileage());
                        tvEconomicsPrice2.setText(calculatedPrice);
                        break;
                    case "2":
                        calculatedPrice = calculateDiscount(coupon, enquiryData.getComfort_univalence(), enquiryData.getMileage());
                        tvComfortPrice2.setText(calculatedPrice);
                        break;
                    case "3":
                        calculatedPrice = calculateDiscount(coupon, enquiryData.getLuxury_univalence(), enquiryData.getMileage());
                        tvLuxuryPeice2.setText(calculatedPrice);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 显示原价
    private void showOriginalPrices() {
        strikeThroughOriginal();
        tvEconomicsPrice2.setText("" + enquiryData.getEconomy_univalence());
        tvComfortPrice2.setText("" + enquiryData.getComfort_univalence());
        tvLuxuryPeice2.setText("" + enquiryData.getLuxury_univalence());
    }

    // 中线显示原价
    private void strikeThroughOriginal() {
        // OR-ing the flag adds the strike-through while keeping the views' other paint flags.
        tvEconomicsPrice1.setPaintFlags(tvEconomicsPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvComfortPricel.setPaintFlags(tvComfortPricel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvLuxuryPeice1.setPaintFlags(tvLuxuryPeice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // 清除原价中线
    private void clearStrikeThrough() {
        // AND-ing with the flag's complement clears only the strike-through bit.
        tvEconomicsPrice1.setPaintFlags(tvEconomicsPrice1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        tvComfortPricel.setPaintFlags(tvComfortPricel.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        tvLuxuryPeice1.setPaintFlags(tvLuxuryPeice1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    // 计算折扣
    private String calculateDiscount(CouponInfo.DataBean coupon, double originalPrice, double distance) {
        String newPrice = "";
        switch (coupon.getCoupon_mode()) {
            case "1":    // 打折优惠券
                double discountedPrice = originalPrice * (Double.parseDouble(coupon.getDiscount_percent()));//  打折后的金额
                double reduced = originalPrice - discountedPrice;// 优惠金额
                // A blank limit stays 0, which switches off the cap check below and, for the
                // minimum, makes reduced < 0 false for any discount that does not raise the price.
                double highPrice = 0;
                if (!isBlank(coupon.getDiscount_max())) {
                    highPrice = Double.parseDouble(coupon.getDiscount_max());     // 优惠上限
                }
                double lowPrice = 0;
                if (!isBlank(coupon.getDiscount_min())) {
                    lowPrice = Double.parseDouble(coupon.getDiscount_min());          // 优惠下限
                }
                if (highPrice != 0 && reduced > highPrice) {    // 优惠金额大于优惠上限
                    newPrice = originalPrice - highPrice + "";
                } else if (reduced < lowPrice) {        // 优惠金额小于优惠下限
                    if (originalPrice < lowPrice) {
                        newPrice = "0";
                    } else {
                        newPrice = originalPrice - lowPrice + "";
                    }
                } else {    // 优惠金额在上限和下限之间
                    newPrice = discountedPrice + "";
                }
                break;
            case "2":   // 减价优惠
                double discount_money = Double.parseDouble(coupon.getDiscount_money());
                if (originalPrice > discount_money) {
                    newPrice = originalPrice - discount_money + "";
                } else {
                    newPrice = "0";
                }
                break;
            case "3":   // 里程优惠
                double discount_distance = Double.parseDouble(coupon.getDiscount_distance());
                if (distance > discount_distance) {
                    double unitPrice = originalPrice / distance;
                    newPrice = (distance - discount_distance) * unitPrice + "";
                } else {
                    newPrice = "0";
                }
                break;
        }

        // Counts the dot plus the digits after it: "83.3333" gives 5, so it is truncated to 83.33;
        // "75.0" gives 2 and "0" (no dot, index -1) also gives 2, so both are kept as is; the 1e-6
        // keeps values such as 0.29 × 100 from flooring one cent low.
        int length = newPrice.length() - newPrice.indexOf(".");
        if (length > 3) {    // 保留两位小数
            newPrice = String.valueOf(Math.floor(Double.parseDouble(newPrice) * 100 + 1e-6) / 100);
        }
        return newPrice;
    }

    // 是否为空
    private boolean isBlank(String value) {
        // The literal text "null" counts as blank too, as a field may carry it as a string value.
        return (value == null || value.trim().equals("") || value.equals("null"));
    }


    // 查询询价信息
    private void queryEnquiry() {
        String flightNumber = etFightNumber.getText().toString().trim();
        String departureTime = etDepartureTime.getText().toString();
        // All of these must be present: the address from ChoiceAddressActivity, an airport settled
        // by loadAirportInfo, a flight number and a time; if any is missing the call returns
        // without touching the current prices.
        if (address == null || departureTime == null || airportData == null || airportData.getAirport_code() == null || flightNumber.isEmpty() || departureTime.isEmpty() || airportData.getAirport_code().isEmpty()) {
            return;
        }
        // Cleared before sending so validateForm refuses to book while the request is pending or
        // after it fails.
        enquiryData = null;
        String airportX = airportData.getAirport_x();
        String airportY = airportData.getAirport_y();
        RetrofitClient.getApi().queryProduct(flightNumber, departureTime, "1", "1", airportData.getAirport(), airportX, airportY, address, longitude, latitude, city)
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new RequestCallback<EnquiryInfo>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                        showNoPrice();
                    }

                    @Override
                    public void onNext(EnquiryInfo data) {
                        if (RetrofitClient.checkResponseCode(activity, data.getCode(), false)) {
                            if (data.getData() != null) {
                                enquiryData = data.getData();
                                // Fresh enquiry prices go into the plain price views with the
                                // coupon views hidden; applyCoupon then shows the coupon views
                                // again only if a coupon is held.
                                showPriceViews(false);
                                tvEconomicsPrice1.setText("" + data.getData().getEconomy_univalence());
                                tvComfortPricel.setText("" + data.getData().getComfort_univalence());
                                tvLuxuryPeice1.setText("" + data.getData().getLuxury_univalence());
                                applyCoupon(coupon);
                            } else {
                                showNoPrice();
                            }
                        } else {
                            showNoPrice();
                        }
                    }
                });
    }

    // 隐藏价格区域
    private void showNoPrice() {
        // The interval text takes the place of the price area, and the car-type choice is dropped
        // along with it.
        llPrice.setVisibility(View.GONE);
        tvInterval.setVisibility(View.VISIBLE);
        resetPriceSelection();
    }

    // 显示价格区域
    private void showPriceViews(boolean couponMode) {
        // The plain price views are always shown; the coupon price views appear only when a coupon
        // is being applied.
        llPrice.setVisibility(View.VISIBLE);
        tvInterval.setVisibility(View.GONE);
        tvEconomicsPrice1.setVisibility(View.VISIBLE);
        tvComfortPricel.setVisibility(View.VISIBLE);
        tvLuxuryPeice1.setVisibility(View.VISIBLE);
        if (couponMode) {
            tvEconomicsPrice2.setVisibility(View.VISIBLE);
            tvComfortPrice2.setVisibility(View.VISIBLE);
            tvLuxuryPeice2.setVisibility(View.VISIBLE);
        } else {
            tvEconomicsPrice2.setVisibility(View.GONE);
            tvComfortPrice2.setVisibility(View.GONE);
            tvLuxuryPeice2.setVisibility(View.GONE);
        }
    }

    // 通知Activity进行登录
    public void notifyListener(int type) {
        if (listener != null) {
            listener.onFragmentInteraction(type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only listener source; attaching to any other context fails at
        // once instead of later losing login requests.
        if (context instanceof AirportPickupListener) {
            listener = (AirportPickupListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending debounced lookup so loadFlightInfo cannot run against views that are
        // about to be unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface AirportPickupListener {
        /**
         * Type 0 is the only value sent here, from notifyListener, and it asks the host to handle
         * login.
         */
        void onFragmentInteraction(int type);
    }
}
