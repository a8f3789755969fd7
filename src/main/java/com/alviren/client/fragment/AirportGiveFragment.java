/*
 * Runs a booking form for a car ride from a chosen address to a departure airport, going from
 * flight lookup through price enquiry, coupon, order and Alipay payment. Typing a flight number
 * (debounced 2.5 s) or picking a departure time queries the flight's departure airports. Resolving
 * an airport's service entry, with an address from ChoiceAddressActivity, enables a price enquiry
 * whose result fills three car-type rows. Reserving first runs a late-arrival risk check, then
 * creates the order, pays through Alipay on a worker thread and opens a success screen whose
 * result resets the form. State shared across these steps lives in fields: airportServer,
 * planDate, enquiryData, couponData, carType (1000 meaning none) and the parallel departure lists.
 */
package com.alviren.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog.Builder;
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

import rx.Subscriber;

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
import com.alviren.client.listener.DialogClickListener;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.permission.PermissionHelper;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;
import com.alviren.client.view.CustomDatePicker;
import com.alviren.client.view.DialogTextViewBuilder;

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
 * The host activity must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise. notifyListener(1) is sent to it whenever no login phone is stored.
 */
public class AirportGiveFragment extends BaseFragment {


    /**
     * ButterKnife binds these views in onCreateView, and they are only usable until
     * unbinder.unbind() runs in onDestroyView.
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
    /**
     * Each car-type row has a title view and two price views. The *1 view holds the enquiry price,
     * and the *2 view holds the coupon-adjusted price, which is visible only while a coupon is
     * applied.
     */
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
    /**
     * Shown in place of llPrice whenever no prices are available; hidePrices and showPriceRows
     * toggle the two views against each other.
     */
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_luxury)
    TextView tvLuxury;
    @BindView(R.id.tv_luxury_peice1)
    TextView tvLuxuryPeice1;
    @BindView(R.id.tv_luxury_peice2)
    TextView tvLuxuryPeice2;
    /**
     * Kept so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /**
     * Set in onAttach and cleared in onDetach, so notifyListener does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    private CustomDatePicker customDatePicker;
    /**
     * Current time in "yyyy-MM-dd HH:mm" form, computed once in initDatePicker. It is the picker's
     * lower bound and its default position when the time field is empty.
     */
    private String now;
    private Context context;
    private Activity activity;
    /**
     * Filled from ChoiceAddressActivity's result. address, longitude, latitude and city go into
     * the price enquiry, and longitude/latitude are also the start point of the risk check in
     * submitPreOrder.
     */
    private String addressTitle, address, longitude, latitude, city;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields cache the same host activity, used later for dialogs, permission checks,
        // toasts and PayTask.
        activity=getActivity();
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_air_port_give, container, false);
        // Binding must happen before the two init calls, since watchFlightNumber attaches to
        // etFightNumber and the picker callback writes to etDepartureTime.
        unbinder = ButterKnife.bind(this, view);

        initDatePicker();
        watchFlightNumber();

        return view;
    }

    /**
     * Receives the debounce message posted by runnable and runs the flight lookup from
     * handleMessage rather than from the TextWatcher directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the debounce code (handlerMessageFlag, 1000) triggers a lookup; any other
            // message is ignored.
            if (handlerMessageFlag == msg.what) {

                loadDepartureFlights();
             }
        }
    };
    /**
     * Debounces flight lookups so a query is sent only once the user has stopped typing.
     */
    private void watchFlightNumber() {
        etFightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending runnable restarts the 2.5 s wait on every edit. For
                // example, typing one more character 1 s after the last one pushes the query to
                // 2.5 s after the newest keystroke, giving one request instead of two.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 2500);//输入停止2.5秒后查询航班
            }
        });
    }

    /**
     * Message code carried from runnable to handler. It shares the value 1000 with the carType
     * "none" sentinel, but the two are used independently.
     */
    private int handlerMessageFlag = 1000;
    private Runnable runnable = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(handlerMessageFlag);
        }
    };

    /**
     * Builds a picker limited to the range from now until one year from now, in minutes precision
     * and without wrap-around scrolling.
     */
    private void initDatePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = format.format(new Date());
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        String next = format.format(nextYear.getTime());
        customDatePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void onResult(String time) {
                etDepartureTime.setText(time);
                // A picked time starts the flight lookup at once, without the typing debounce,
                // because the departure date is one of the lookup's two inputs.
                loadDepartureFlights();
            }
        }, now, next);
        customDatePicker.setPreciseTime(true);
        customDatePicker.setLoopScroll(false);
    }


    /**
     * Single click dispatcher for the form. Several branches return early with a toast or a login
     * request instead of opening a screen.
     */
    @OnClick({R.id.tv_cost_breakdown, R.id.et_departure_time, R.id.et_origin, R.id.et_terminal, R.id.et_rule, R.id.btn_reserve, R.id.ll_comfort, R.id.ll_economics, R.id.ll_luxury})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tv_cost_breakdown:
                // The cost breakdown needs the offer id of the last successful enquiry, so the tap
                // is ignored until prices have been loaded.
                if (enquiryData == null) break;
                Intent intent = new Intent(context, CostBreakdownActivity.class);
                intent.putExtra("offerId", enquiryData.getOffer_id());
                startActivity(intent);
                break;
            case R.id.ll_economics://经济
                // The same pattern applies to every car-type row: clear all rows (which also sets
                // carType to 1000), colour the chosen title, then highlight the coupon price if
                // its view is visible, otherwise the original price.
                initPriceItem();
                select(tvEconomics);
                if (isVisible(tvEconomicsPrice2)) {
                    select(tvEconomicsPrice2);
                } else {
                    select(tvEconomicsPrice1);
                }
                // carType codes are 0 economy, 1 comfort and 2 luxury, as read by
                // getServiceTypeName and getSelectedPrice; coupon rules in applyCoupon number the
                // same types 1, 2 and 3.
                carType = 0;
                setPriceTitleSelect(true);
                break;
            case R.id.ll_comfort://舒适
                initPriceItem();
                select(tvComfort);
                if (isVisible(tvComfortPrice2)) {
                    select(tvComfortPrice2);
                } else {
                    select(tvComfortPricel);
                }
                carType = 1;
                setPriceTitleSelect(true);
                break;
            case R.id.ll_luxury://豪华
                initPriceItem();
                select(tvLuxury);
                if (isVisible(tvLuxuryPeice2)) {
                    select(tvLuxuryPeice2);
                } else {
                    select(tvLuxuryPeice1);
                }
                carType = 2;
                setPriceTitleSelect(true);
                break;
            case R.id.et_departure_time:
                // Opens the picker at the already chosen time, or at now when nothing is chosen
                // yet.
                String current = etDepartureTime.getText().toString();
                if (current.isEmpty()) {
                    customDatePicker.show(now);
                } else {
                    customDatePicker.show(current);
                }
                break;
            case R.id.et_origin:
                showOriginPicker();
                break;
            case R.id.et_terminal:

                // The checks inside run only when the helper returns true. Their order is login,
                // then flight number and time, then GPS, and each failing check stops the click.
                if (PermissionHelper.requestPermissionOrSettings(activity, Manifest.permission.ACCESS_FINE_LOCATION, "请打开定位权限，否则无法选择位置")) {
                    if (UserSession.getLoginPhone(context).isEmpty()) {
                        notifyListener(1);
                        return;
                    }
                    if (etFightNumber.getText().toString().trim().isEmpty() || etDepartureTime.getText().toString().trim().isEmpty()) {
                        ToastUtils.show(context, "请先输入航班号和出发时间");
                        return;
                    }
                    // The GPS check runs only on API 17 and above; on older devices the address
                    // picker opens without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !SystemUtil.checkGpsEnabled(activity, true)) {
                        return;
                    }
                    // Request code 1001; onActivityResult, however, recognises the address result
                    // by resultCode 1001.
                    startActivityForResult(new Intent(context, ChoiceAddressActivity.class), 1001);
                }

                break;
            case R.id.btn_reserve:
                // Validation runs before any network call, so submitPreOrder can assume an offer
                // id, a car type and the form fields are present.
                if (validateOrderForm()) {
                    submitPreOrder();
                }
                break;
            case R.id.et_rule:
                // Choosing a coupon needs a login and a chosen address; the result comes back with
                // resultCode 1002.
                if (UserSession.getLoginPhone(context).isEmpty()) {
                    notifyListener(1);
                    return;
                }
                if (etTerminal.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请先选择地址");
                    return;
                }
                Intent couponIntent = new Intent(context, CouponActivity.class);
                couponIntent.putExtra("value",1002) ;
                startActivityForResult(couponIntent, 1002);
                break;
        }
    }

    /**
     * Shared by submitPreOrder and submitOrder. Every path out of the two requests dismisses it,
     * including a cancelled warning dialog.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Set from the order response and passed to the payment success screen; resetForm clears it.
     */
    private String orderNumber = "";


    /**
     * Risk check before ordering: it converts the start address and the airport coordinates to GPS
     * strings and sends them with planDate and the departure time plus ":00", so a picked time
     * ending "08:30" is sent ending "08:30:00". A true data flag shows a confirm dialog first;
     * otherwise the order is created straight away.
     */
    private void submitPreOrder() {
        loadingDialog.showLoading(context, true);
        String startGps = SystemUtil.latLngToString(SystemUtil.convertToLatLng(longitude, latitude));
        String endGps = SystemUtil.latLngToString(SystemUtil.convertToLatLng(airportServer.getAirport_x(), airportServer.getAirport_y()));

        RetrofitClient.getApi().getDangerousOrder(startGps, endGps, planDate, etDepartureTime.getText().toString() + ":00")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<DangerousOrderInfo>() {
                    @Override
                    public void onNext(final DangerousOrderInfo info) {
                        // A failing response code ends the flow with only the loading dialog
                        // dismissed.
                        if (RetrofitClient.checkResponseCode(activity, info.getRecode(), false)) {
                            if (info.isData()) {
                                String msg = "您当前选择的用车时间根据系统测算，抵达机场时离航班起飞时间可能不足60分钟，确认继续预订将由个人自行承担误机风";
                                new DialogTextViewBuilder.Builder(context, "警告", msg, "确定")
                                        .setNegativeText("取消").setClickListener(new DialogClickListener() {
                                    @Override
                                    public void onPositiveClick(AlertDialog dialog) {
                                        // This listener only exists when info.isData() was true,
                                        // so the order is always flagged "1" here.
                                        submitOrder(info.isData() ? "1" : "0");
                                    }

                                    @Override
                                    public void onNegativeClick(AlertDialog dialog) {
                                        loadingDialog.dismissLoading();
                                    }
                                }).show(false);
                            } else {
                                // Reached only when isData() is false, so the flag is "0".
                                submitOrder(info.isData() ? "1" : "0");
                            }

                        } else {
                            loadingDialog.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 创建订单
     */

    private void submitOrder(String dangerous) {
        loadingDialog.showLoading(context, true);
        String offerId = "";
        if (enquiryData != null && enquiryData.getOffer_id() != null) {
            offerId = enquiryData.getOffer_id();
        }
        (couponData != null && couponData.getId() != null
                ? RetrofitClient.getApi()
                        .saveOrderWithCoupon(etFightNumber.getText().toString(), "专车", getServiceTypeName(carType), offerId, "2", couponData.getId(), "1", dangerous)
                : RetrofitClient.getApi()
                        .saveOrder(etFightNumber.getText().toString(), "专车", getServiceTypeName(carType), offerId, "2", "1", dangerous))
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onNext(BaseEncodeInfo result) {
                        if (RetrofitClient.checkResponseCode(activity, result.getCode(), false)) {
                            SubmitOrderInfo submitOrderInfo = UserSession.parseResponseObject(new SubmitOrderInfo(), result);
                            if (submitOrderInfo == null) {
                                UserSession.showDataError(context);
                            } else {
                                if (submitOrderInfo.getData() != null) {
                                    // Payment runs asynchronously and reports later through
                                    // payHandler, which reads orderNumber for the success screen.
                                    payByAlipay(submitOrderInfo.getData().getPay_data());
                                    if (submitOrderInfo.getData().getOrder_id() != null) {
                                        orderNumber = submitOrderInfo.getData().getOrder_id();
                                    }
                                } else {
                                    ToastUtils.show(context, "数据错误，请重试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismissLoading();
                    }
                });
    }

    //在后台线程调起支付宝支付，结果交给payHandler处理
    public void payByAlipay(final String payInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // back to payHandler as message 1 instead of touching views from the worker thread.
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

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Handles only message 1 from payByAlipay. A status of "9000" opens the success screen with
     * the amount, an item label built from the car-type name and the order number; any other
     * status shows a failure toast.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.show(context, "成功");

                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        // The amount is the displayed price of the selected car type (the coupon
                        // column when a coupon is held), normalised to two decimals by
                        // formatPrice.
                        intent.putExtra("money",formatPrice(getSelectedPrice()));
                        intent.putExtra("merchandise","送机/"+getServiceTypeName(carType)+"车");
                        intent.putExtra("order_number",orderNumber);
                        // Request code 1003; the success screen's resultCode 1003 makes
                        // onActivityResult call resetForm.
                        startActivityForResult(intent,1003);
                    } else {
                        ToastUtils.show(context, "失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    //判断金额小数位
    private String formatPrice(String price){
        String priceValue ;
        if (!price.contains(".")) {
            priceValue= price+".00" ;
        }else{
            // cent includes the dot, so a length of 2 means exactly one decimal digit.
            String   cent =price.substring(price.indexOf("."), price.length());
            if(cent.length()==2){
                priceValue=price+"0";
            }else{
                priceValue=price ;
            }
        }
        return priceValue;
    }

    //目前金额
    private String getSelectedPrice(){
        String price = "" ;
        if(couponData!=null&&couponData.getId() !=null){
            switch (carType){
                case 0://经济型

                    price=getTextOf(tvEconomicsPrice2);
                    break;
                case 1://舒适
                    price=getTextOf(tvComfortPrice2);
                    break;
                case 2://豪华
                    price=getTextOf(tvLuxuryPeice2);
                    break;
            }
        }else{
            switch (carType){
                case 0://经济型

                    price=getTextOf(tvEconomicsPrice1);
                    break;
                case 1://舒适
                    price=getTextOf(tvComfortPricel);
                    break;
                case 2://豪华
                    price=getTextOf(tvLuxuryPeice1);
                    break;
            }
        }
        return price;
    }

    //车型名称
    private String getServiceTypeName(int carType){
        String carTypeName ="" ;
        switch (carType) {
            case 0:
                carTypeName = "经济";
                break;
            case 1:
                carTypeName = "舒适";
                break;
            case 2:
                carTypeName = "豪华";
                break;
        }
        return carTypeName ;
    }



    /**
     * 1000 means no car type is selected. initPriceItem and resetForm set it, and the row clicks
     * replace it with 0, 1 or 2.
     */
    private int carType = 1000;

    /**
     * Checks run in three stages: every field must be filled and the origin must not be one of the
     * two placeholders set by loadDepartureFlights ("机场" when no flight was found, "请选择机场" while
     * several airports await a choice); then an offer id must exist; then a car type must be
     * selected.
     */
    private boolean validateOrderForm() {
        if (getTextValue(etFightNumber).isEmpty() || getTextValue(etDepartureTime).isEmpty() || getTextValue(etOrigin).isEmpty()
                || getTextValue(etTerminal).isEmpty()||getTextValue(etOrigin).equals("机场")||getTextValue(etOrigin).equals("请选择机场")
                ) {
            ToastUtils.show(context, "请填写完整");
            return false;
        } else {
            if(enquiryData==null||enquiryData.getOffer_id() == null){
                ToastUtils.show(context, "请查询出价格");
                return false;
            }else if (!isCarTypeSelected()) {
                ToastUtils.show(context, "请选择服务车型");
                return false;
            } else {
                return true;
            }
        }
    }
    //选择车型
    private boolean isCarTypeSelected(){
        // The price panel must also be visible, so a selection cannot count while prices are
        // hidden.
        return isVisible(llPrice) && carType != 1000;
    }

    private String getTextOf(TextView textView) {
        return textView.getText().toString();
    }

    private String getTextValue(TextView textView) {
        return textView.getText().toString();
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * select, unSelect and normal colour a view as highlighted, grey or default dark text; only
     * colour marks the current choice.
     */
    private void select(TextView textView) {
        textView.setTextColor(Color.parseColor("#29a2c0"));
    }

    private void unSelect(TextView textView) {
        textView.setTextColor(Color.parseColor("#999999"));
    }

    private void normal(TextView textView) {
        textView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Clears the selection. It is called before each new choice, after a coupon is chosen, when
     * prices are hidden and on reset, so any change of displayed prices also forces the user to
     * pick a car type again.
     */
    private void initPriceItem() {
        carType = 1000;
        setPriceTitleSelect(false);
        normal(tvEconomics);
        unSelect(tvEconomicsPrice1);
        unSelect(tvEconomicsPrice2);
        normal(tvComfort);
        unSelect(tvComfortPricel);
        unSelect(tvComfortPrice2);
        normal(tvLuxury);
        unSelect(tvLuxuryPeice1);
        unSelect(tvLuxuryPeice2);
    }

    /**
     * Callback to the host; this fragment sends code 1 when an action needs a logged-in user.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(int code);
    }


    private void setPriceTitleSelect(boolean isPriceEdit) {

    }

    /**
     * Parallel lists: index i of each list describes the same departure airport (name, code,
     * planned date). loadDepartureFlights replaces all three before every lookup.
     */
    private List<String> departureAirports = new ArrayList<>();
    private List<String> departureCodes = new ArrayList<>();
    private List<String> departureDates = new ArrayList<>();

    private void showOriginPicker() {
        // The chooser appears only for more than one airport; with exactly one,
        // loadDepartureFlights has already filled the origin and loaded its service.
        if (departureAirports.size() > 1) {
            final String[] items = toStringArray(departureAirports);
            Builder builder = new Builder(activity);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    etOrigin.setText(items[i]);
                    // The dialog index selects the matching code and planned date from the
                    // parallel lists.
                    String selectedCode = departureCodes.get(i);
                    String selectedDate = departureDates.get(i);
                    loadAirportServer(selectedCode, selectedDate);
                }
            });
            builder.show();
        }
    }

    /**
     * Fetches the list of served airports and looks for the entry whose code equals selectedCode.
     * On a match it stores that entry, takes the flight's planned date as planDate and queries
     * prices. On no match or an error airportServer becomes an empty entry, which makes
     * queryPrices return early.
     */
    private void loadAirportServer(final String selectedCode, final String selectedDate) {
        RetrofitClient.getApi().getAirportInfo("temp").compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<FlightServerInfo>() {
                    @Override
                    public void onNext(FlightServerInfo result) {
                        if (RetrofitClient.checkResponseCode(activity, result.getCode(), false)) {
                            boolean hasService = false;
                            // The loop stops at the first entry with an equal code, so a duplicate
                            // code later in the list is never used.
                            for (FlightServerInfo.DataBean vo:result.getData()) {
                                if(selectedCode.equals(vo.getAirport_code())){
                                    airportServer = vo;
                                    hasService = true;
                                    break;
                                }
                            }
                            if(hasService){
                                planDate = selectedDate;
                                queryPrices();
                            }else{
                                ToastUtils.show(context,"该地区没有服务，请选择其他地区");
                                airportServer = new FlightServerInfo.DataBean();
                                return;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                        airportServer = new FlightServerInfo.DataBean();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Copies the list in order into an array for the dialog's items; an empty list gives an empty
     * array.
     */
    private String[] toStringArray(List<String> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }

        return array;
    }

    /**
     * Starts as an empty entry and holds the served airport once matched. queryPrices refuses to
     * run while its airport code is null or empty, and submitPreOrder reads its coordinates as the
     * route end point.
     */
    private FlightServerInfo.DataBean airportServer = new FlightServerInfo.DataBean();

    /**
     * Queries flights for the number and departure time and collects their distinct departure
     * airports. It returns early if either field is blank, which also absorbs the lookup triggered
     * when resetForm clears the flight number. More than one airport asks the user to choose;
     * exactly one is used directly; none leaves the "机场" placeholder.
     */
    private void loadDepartureFlights() {

        String flightNumber = etFightNumber.getText().toString();
        String departureDate = etDepartureTime.getText().toString();
        if (flightNumber.trim().isEmpty() || departureDate.trim().isEmpty()) {
            return;
        }
        departureAirports = new ArrayList<>();
        departureCodes = new ArrayList<>();
        departureDates = new ArrayList<>();
        RetrofitClient.getApi().queryFlightNumber(flightNumber, departureDate).compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<FlightInfo>() {
                    @Override
                    public void onNext(FlightInfo result) {
                        if (RetrofitClient.checkResponseCode(activity, result.getCode(), false)) {

                            // The airport is cleared before rebuilding, so prices cannot be
                            // queried against the previous flight's airport until a new one is
                            // matched.
                            airportServer = new FlightServerInfo.DataBean();
                            for (FlightInfo.DataBean vo : result.getData()) {
                                String departureAirport = vo.getFlightDepAirport();
                                // Airports are de-duplicated by name and keep the code and date of
                                // their first flight. For example, two results departing from the
                                // same airport produce a single entry and no chooser.
                                if (departureAirport != null && !departureAirports.contains(departureAirport)) {
                                    departureAirports.add(departureAirport);
                                    departureCodes.add(vo.getFlightDepcode());
                                    departureDates.add(vo.getFlightDeptimePlanDate());
                                }
                            }
                            if (departureAirports.size() > 1) {
                                ToastUtils.show(context, "请选择机场");
                                etOrigin.setText("请选择机场");
                            } else if (!departureAirports.isEmpty()) {
                                etOrigin.setText(departureAirports.get(0));
                                loadAirportServer(departureCodes.get(0), departureDates.get(0));
                            } else {
                                etOrigin.setText("机场");
                            }
                        } else {
                            etOrigin.setText("机场");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Dispatches mostly on resultCode: 1001 is a chosen address, 1002 a chosen coupon and 1003 the
     * payment success screen. The last branch is keyed on requestCode 1004 and reopens the address
     * picker once GPS reports enabled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            addressTitle = data.getStringExtra("addressTitle");
            address = data.getStringExtra("address");
            city = data.getStringExtra("city");
            longitude = data.getStringExtra("longitude");
            latitude = data.getStringExtra("latitude");
            etTerminal.setText(addressTitle);
            // If the origin still shows the "机场" placeholder, no airport has been resolved, so the
            // flight lookup runs again; otherwise prices are queried right away with the new
            // address.
            if(etOrigin.getText().toString().equals("机场")){
                loadDepartureFlights();
            }else{
                queryPrices();
            }
        }else if(resultCode==1002){
            // The selection is cleared first because applying the coupon changes the displayed
            // prices. If no enquiry exists yet, applyCoupon returns and queryPrices applies
            // couponData once prices arrive.
            initPriceItem();
            couponData = data.getParcelableExtra("info");
            applyCoupon(couponData);
            etRule.setText(couponData.getName());
        }else if(resultCode ==1003){
            resetForm();
        } else if (requestCode == 1004 && SystemUtil.checkGpsEnabled(activity, false)) {
            startActivityForResult(new Intent(context, ChoiceAddressActivity.class), 1001);
        }

    }

    /**
     * Returns the form to its initial state after a completed payment: prices hidden,
     * strike-through removed, inputs emptied and all booking state dropped. Clearing etFightNumber
     * fires the TextWatcher, but the debounced lookup finds the fields empty and returns.
     */
    public void resetForm(){

        hidePrices();
        initPriceItem();
        clearStrikeThrough();
        setPriceTitleSelect(false);
        etFightNumber.setText("");
        etDepartureTime.setText("");
        etOrigin.setText("");
        etTerminal.setText("");
        etRule.setText("");

        addressTitle =null;
        address = null;
        longitude = null;
        latitude = null;
        city = null ;
        airportServer = new FlightServerInfo.DataBean();
        departureAirports =new ArrayList<>();
        departureCodes  =new ArrayList<>();
        departureDates  =new ArrayList<>();
        enquiryData = null ;
        couponData = null;
        carType =  1000;

        orderNumber ="";
    }
    /**
     * Chosen coupon from CouponActivity. It survives new enquiries, and its id decides both the
     * order endpoint and which price column getSelectedPrice reads.
     */
    private CouponInfo.DataBean couponData ;

    /**
     * Shows the coupon column and decides which car types the coupon covers. An empty rule means
     * all three ("1","2","3"); otherwise the JSON "CarType" value is split on commas, so
     * {"CarType":"1,3"} discounts economy and luxury while comfort shows its original price. A
     * malformed rule is printed and leaves the coupon column with its earlier text.
     */
    private void applyCoupon(CouponInfo.DataBean couponData){

        if(enquiryData==null || couponData==null){
            return ;
        }
        showPriceRows(true);
        String[] ruleCarType ;
        try {
            if(this.isRuleEmpty(couponData.getRule())){
                ruleCarType =new String[]{"1","2","3"};
            }else {
                JSONObject jsb =    new JSONObject(couponData.getRule());
                ruleCarType = jsb.getString("CarType").split(",");
            }
            // Copying the original prices into the coupon column first ensures that types not
            // covered by the rule still show a price there.
            this.showOriginalPrices();
            for(String carTypeCode : ruleCarType){
                switch (carTypeCode){
                    case "1":
                        //1 代表经济型
                        tvEconomicsPrice2.setText(calculateDiscountedPrice(couponData,enquiryData.getEconomy_univalence(),enquiryData.getMileage()));
                        break;
                    case "2":
                        //2 代表舒适型
                        tvComfortPrice2.setText(calculateDiscountedPrice(couponData,enquiryData.getComfort_univalence(),enquiryData.getMileage()));
                        break;
                    case "3":
                        //3 代表豪华型
                        tvLuxuryPeice2.setText(calculateDiscountedPrice(couponData,enquiryData.getLuxury_univalence(),enquiryData.getMileage()));
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns true for null, "", "[]", or a JSON rule whose "CarType" is missing, empty or splits
     * into nothing (for example ","). Text that is not a JSON object reaches the line setting
     * false and counts as non-empty.
     */
    private  boolean isRuleEmpty(String rule){
        boolean isEmpty =true ;
        if(rule!=null &&!rule.equals("") &&!rule.equals("[]") ){
            try {
                JSONObject jb = new JSONObject(rule);
                if(!jb.has("CarType")||jb.getString("CarType").equals("")||jb.getString("CarType").split(",").length==0){
                    return isEmpty;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            isEmpty =false;
        }
        return isEmpty;
    }
    /**
     * Strikes through the original column and copies the enquiry prices into the coupon column;
     * the double-to-text conversion gives forms like "90.0".
     */
    private void showOriginalPrices(){
          strikeOriginalPrices();
          tvEconomicsPrice2.setText(enquiryData.getEconomy_univalence()+"");
          tvComfortPrice2.setText(enquiryData.getComfort_univalence() +"");
        tvLuxuryPeice2.setText(enquiryData.getLuxury_univalence() +"");
    }

    /**
     * OR-ing the flag adds strike-through while keeping the other paint flags set on each view.
     */
    private void strikeOriginalPrices(){
        tvEconomicsPrice1.setPaintFlags(tvEconomicsPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//经济型
        tvComfortPricel.setPaintFlags(tvComfortPricel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//舒适型
        tvLuxuryPeice1.setPaintFlags(tvLuxuryPeice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//豪华
    }
    /**
     * AND with the inverted flag removes only strike-through and leaves the other paint flags as
     * they were.
     */
    private void clearStrikeThrough(){
        tvEconomicsPrice1.setPaintFlags(tvEconomicsPrice1.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));//经济型
        tvComfortPricel.setPaintFlags( tvComfortPricel.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));//舒适型
        tvLuxuryPeice1.setPaintFlags( tvLuxuryPeice1.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));//豪华
    }

    /**
     * Returns the coupon-adjusted price as text according to coupon_mode "1", "2" or "3"; any
     * other mode returns "". A non-numeric discount field makes Double.parseDouble throw
     * NumberFormatException, which applyCoupon does not catch.
     */
    private String calculateDiscountedPrice (CouponInfo.DataBean couponData,double unitPrice,double mileage){
        String discountPrice ="" ;
        double  discountedPrice = 0.00 ;
        switch (couponData.getCoupon_mode()){
            case "1"://百分比
                discountedPrice = unitPrice*Double.parseDouble(couponData.getDiscount_percent());
                double  userPrice = unitPrice - discountedPrice ;
                double discountMax = 0.00;
                // A blank max or min, including the literal text "null", counts as 0, and a max of
                // 0 skips the upper check below.
                if(!isBlank(couponData.getDiscount_max())){discountMax=Double.parseDouble(couponData.getDiscount_max());}
                double discountMin = 0.00;
                if(!isBlank(couponData.getDiscount_min())){discountMin=Double.parseDouble(couponData.getDiscount_min());}
                if(discountMax!=0 && (userPrice)>discountMax){
                     //按就高规定计算优惠
                    userPrice = unitPrice-discountMax ;
                        discountPrice = userPrice+"";
                }else if((unitPrice - discountedPrice )<discountMin){
                    //按就低规定计算优惠
                    if(unitPrice<discountMin){
                        // A unit price below the minimum gives "0" instead of a negative amount.
                        discountPrice = "0";
                    }else {
                        userPrice = unitPrice - discountMin;
                        discountPrice = userPrice+"";
                    }

                }else {
                    discountPrice = discountedPrice+"";
                }
                break;
            case "2"://抵扣固定金额
                // Example: unitPrice 90 and discount_money "20" give "70.0"; a discount equal to
                // or above the price gives "0".
                double discountAmount = Double.parseDouble (couponData.getDiscount_money());
                if(unitPrice>discountAmount){
                    discountPrice = (unitPrice-discountAmount)+"";
                }else {
                    discountPrice ="0";
                }
                break;
            case "3"://达到里程，抵扣总价
                double discountKm = Double.parseDouble (couponData.getDiscount_distance());
                if(mileage>discountKm){
                    // Pays only for the distance beyond the free kilometres at the average rate
                    // per km. Example: mileage 30, discount_distance "10", unitPrice 90 gives
                    // (30-10)*(90/30) = 60.0. Mileage at or below the free distance gives "0".
                    discountPrice = (mileage-discountKm)*(unitPrice/mileage) +"";
                }else {
                    discountPrice ="0";
                }
                break;
        }



        //最多保留两位小数
        if(discountPrice.length() - discountPrice.indexOf(".")>3 ){
            discountPrice = String.valueOf(Math.floor(Double.parseDouble(discountPrice) * 100 + 1e-6) / 100);
        }
        return discountPrice;
    }

    /**
     * Treats the literal text "null" as blank as well as null or whitespace-only text.
     */
    private boolean isBlank(String val){
        return val==null||val.trim().equals("")||val.equals("null");
    }


    /**
     * Result of the last successful enquiry. It is cleared at the start of every queryPrices call,
     * so an offer id from an older enquiry cannot be ordered while a new one is pending or has
     * failed.
     */
    private EnquiryInfo.DataBean enquiryData;
    /**
     * Needs a chosen address, a matched airport with a non-empty code, a flight number and a
     * departure time; otherwise it returns without a request. On success it stores the enquiry,
     * shows only the original price column, fills the three prices and re-applies any held coupon.
     * A failed request or empty data hides the price panel.
     */
    private void queryPrices(){
        String flightNumber = etFightNumber.getText().toString().trim();
        String startTime = etDepartureTime.getText().toString();
        if(address==null||startTime==null||airportServer==null||airportServer.getAirport_code()==null ||
                flightNumber.isEmpty() || startTime.isEmpty()||airportServer.getAirport_code().isEmpty()){
            return ;
        }
        enquiryData = null ;
        RetrofitClient.getApi()
                .queryProduct(
                        flightNumber,
                        startTime,
                        "1",
                        "2",
                        address,
                        longitude, latitude,
                        airportServer.getAirport(),
                        airportServer.getAirport_x(),
                        airportServer.getAirport_y(),
                        city)
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<EnquiryInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        RetrofitClient.showRequestFailed(context);
                        hidePrices();
                    }

                    @Override
                    public void onNext(EnquiryInfo result) {
                        if (RetrofitClient.checkResponseCode(activity, result.getCode(), false)) {
                            if (result.getData() != null) {

                                enquiryData = result.getData();

                                // The coupon column is hidden first; applyCoupon shows it again
                                // only when a coupon is held.
                                showPriceRows(false);
                                tvEconomicsPrice1.setText(result.getData().getEconomy_univalence()+"");
                                tvComfortPricel.setText(result.getData().getComfort_univalence()+"");
                                tvLuxuryPeice1.setText(result.getData().getLuxury_univalence()+"");

                                applyCoupon(couponData);
                            } else {
                                hidePrices();
                            }
                        } else {
                            hidePrices();
                        }
                    }
                });
    }


    /**
     * Replaces the price panel with tvInterval and clears the selection, so validateOrderForm
     * fails until new prices arrive.
     */
    private void hidePrices() {
        llPrice.setVisibility(View.GONE);
        tvInterval.setVisibility(View.VISIBLE);

        initPriceItem();
    }


    /**
     * Always shows the original prices; the coupon column is shown only when isOpenCoupon is true.
     */
    private void showPriceRows(boolean isOpenCoupon){
        llPrice.setVisibility(View.VISIBLE);
        tvInterval.setVisibility(View.GONE);
        tvEconomicsPrice1.setVisibility(View.VISIBLE);
        tvComfortPricel.setVisibility(View.VISIBLE);
        tvLuxuryPeice1.setVisibility(View.VISIBLE);
        if(isOpenCoupon){
            tvEconomicsPrice2.setVisibility(View.VISIBLE);
            tvComfortPrice2.setVisibility(View.VISIBLE);
            tvLuxuryPeice2.setVisibility(View.VISIBLE);
        }else {
            tvEconomicsPrice2.setVisibility(View.GONE);
            tvComfortPrice2.setVisibility(View.GONE);
            tvLuxuryPeice2.setVisibility(View.GONE);
        }
    }

    /**
     * Planned departure date of the matched flight, set in loadAirportServer and sent with the
     * risk check.
     */
    private String planDate = "";

    public void notifyListener(int code) {
        if (mListener != null) {
            mListener.onFragmentInteraction(code);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending debounced lookup so it cannot run against views that are about to be
        // unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }


}
