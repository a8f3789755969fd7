/*
 * Lists the signed-in user's coupons and, when opened for selection, returns a tapped coupon to
 * the caller. onCreate binds the views, initViews sets up the RecyclerView and its click listener,
 * and loadData reads the mode extra before fetching coupons into the adapter. The coupons field
 * and the adapter's dataList end up as one list, so a tapped row position indexes both. A tap is
 * accepted only outside view-only mode, and only when the current time lies inside both the
 * coupon's own start/end times and any window in its rule JSON.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.CouponInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DateFormatter;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe:优惠卡
 */
public class CouponActivity extends BaseActivity {


    @BindView(R.id.mRecycleListView)
    RecyclerView mRecycleListView;

    private RecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Replaced by the fetched list in loadData. Click positions index into it, so it has to stay
     * in step with the adapter's data.
     */
    private List<CouponInfo.DataBean> coupons = new ArrayList<>();
    //1001 时仅查看，不可选择优惠劵
    private int mode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        // Binding has to come before initViews, which uses mRecycleListView.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {

        setupTitleBar(this, "优惠劵", true);
        mRecycleListView.setHasFixedSize(true);
        mRecycleListView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        mRecycleListView.setAdapter(adapter = new RecyclerViewAdapter());
        //设置item的动画 不管插入还是删除删除都会默认执行动画 无需自己重写刷刷新方法
        mRecycleListView.setItemAnimator(new DefaultItemAnimator());

        // The ViewHolder forwards clicks only from ll_item_root, so the switch matches that id,
        // and position is the value stored during binding.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_root:///选择使用该优惠券
                        // In view-only mode, which is the default when no "value" extra was given,
                        // a tap does nothing.
                        if (mode == 1001)
                            return;
                        CouponInfo.DataBean info = coupons.get(position);
                        ///当前时间是否在有效期内
                        if (!isWithinValidPeriod(info)) {
                            ToastUtils.show(context, "优惠劵不在有效期内");
                            return;
                        }
                        ///是否在规则的有效期内
                        if (!isRuleValid(info)) {
                            ToastUtils.show(context, "优惠劵不在有效期内");
                            return;
                        }
                        ///返回该优惠劵
                        returnCoupon(info);

                        break;
                }
            }
        });

    }

    ///返回该优惠劵
    private void returnCoupon(CouponInfo.DataBean info) {
        // Passes the chosen coupon back under the key "info" with result code 1002, and the caller
        // reads that code and key.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", info);
        intent.putExtras(bundle);
        setResult(1002, intent);
        finish();
    }

    ///判断该优惠劵是否在规则的有效期内
    private boolean isRuleValid(CouponInfo.DataBean info) {
        // A null, empty or "[]" rule means no extra time window, so the coupon passes this check.
        if (info.getRule() == null || info.getRule().equals("") || info.getRule().equals("[]"))
            return true;
        boolean valid = false;
        try {
            // A malformed rule lands in the catch and leaves valid false, which rejects the
            // coupon.
            JSONObject jsonObject = new JSONObject(info.getRule());
            // 1000 is the value isInRange treats as an unset bound. A present UsefulLifeStart in
            // seconds is scaled to milliseconds, so "60" becomes 60000.
            long startTime = 1000;
            if (jsonObject.has("UsefulLifeStart") && jsonObject.getString("UsefulLifeStart") != null)
                startTime = Integer.parseInt(jsonObject.getString("UsefulLifeStart")) * 1000L;
            long endTime = 1000;
            if (jsonObject.has("UsefulLifeEnd") && jsonObject.getString("UsefulLifeEnd") != null)
                endTime = Integer.parseInt(jsonObject.getString("UsefulLifeEnd")) * 1000L;
            valid = isInRange(startTime, endTime, System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valid;
    }

    /// 判断当前优惠劵是否在有效期之内
    private boolean isWithinValidPeriod(CouponInfo.DataBean dataBean) {
        // Both bounds start at the 1000 marker, so a null start_time or end_time leaves that side
        // unbounded.
        long startTime = 1000;
        long endTime = 1000;
        boolean valid = false;
        try {
            if (dataBean.getStart_time() != null)
                startTime = Integer.parseInt(dataBean.getStart_time()) * 1000L;

            if (dataBean.getEnd_time() != null)
                endTime = Integer.parseInt(dataBean.getEnd_time()) * 1000L;
            valid = isInRange(startTime, endTime, System.currentTimeMillis());

        } catch (Exception e) {
            // Any parse failure, such as a non-numeric time string, is swallowed and the coupon
            // counts as outside its period.
            e.printStackTrace();
        }
        return valid;
    }

    // 检验改时间点是否在该时间范围内
    private boolean isInRange(long startTime, long endTime, long time) {
        // 1000 on a side means no bound there, and both bounds are exclusive. With start 5000 and
        // end 9000, a time of 7000 passes but 5000 or 9000 fail. With only end 9000 set, any time
        // below 9000 passes.
        if (startTime == 1000 && endTime == 1000)
            return true;
        else if (startTime == 1000)
            return time < endTime;
        else if (endTime == 1000)
            return time > startTime;
        else
            return time > startTime && time < endTime;
    }


    @Override
    protected void loadData() {
        // Any value other than 1001 enables selection. It is read before any rows exist, so every
        // tap sees the final mode.
        mode = getIntent().getIntExtra("value", 1001);
        // The dialog is dismissed by whichever of onCompleted or onError ends the request.
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().getCoupons(UserSession.getToken(context), "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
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
                    public void onNext(BaseEncodeInfo baseInfo) {

                        // A rejected response code stops here, and the list keeps whatever it
                        // showed before.
                        if (!RetrofitClient.checkResponseCode(CouponActivity.this, baseInfo.getCode(), false))
                            return;

                        // An absent or empty payload shows the no-coupons toast without attempting
                        // to decode.
                        if (baseInfo.getData() == null || baseInfo.getData().equals("")) {
                            ToastUtils.show(context, "当前没有优惠劵");
                            return;
                        }
                        // A null decode result or an empty list is reported the same way as no
                        // data.
                        CouponInfo listInfo = UserSession.parseResponseObject(new CouponInfo(), baseInfo);
                        if (listInfo == null || listInfo.getData() == null || listInfo.getData().size() == 0) {
                            ToastUtils.show(context, "当前没有优惠劵");
                            return;
                        }
                        // Both references get the same list so positions line up.
                        // notifyDataSetChanged is needed because setData only swaps the reference.
                        coupons = listInfo.getData();
                        adapter.setData(listInfo.getData());
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    // 格式化优惠劵打折信息
    private String formatDiscount(double discount) {
        // Whole numbers lose the decimal part, so 9.0 becomes "9" while 8.5 stays "8.5".
        if (discount % 1 == 0) {
            return String.valueOf((long) discount);
        }
        return "" + discount;
    }


    /**
     * @describe: 列表条目点击回调接口
     */
    interface ItemClickListener {
        /**
         * Implemented in initViews; it receives the clicked view and the position stored in its
         * holder.
         */
        void onItemClick(View view, int position);
    }

    /**
     * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItem. Every
     * holder is created as the inner ViewHolder, which is what lets the cast in onBindViewHolder
     * hold.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        private List<CouponInfo.DataBean> dataList = new ArrayList<>();
        private ItemClickListener itemClickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }


        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }


        /**
         * Only swaps the list reference, so callers notify the adapter afterwards, as loadData
         * does.
         */
        public void setData(List<CouponInfo.DataBean> list) {
            dataList = list;
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
            // parent's layout params still apply.
            View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            return new ViewHolder(view);
        }

        public void bindItem(ViewHolder holder, int position) {

            try {
                if (holder instanceof ViewHolder) {
                    // A recycled holder may still show a previous row's cap, so it is hidden first
                    // and only mode "1" shows it again.
                    holder.tvMaxCoupon.setVisibility(View.GONE);
                    CouponInfo.DataBean item = dataList.get(position);
                    String value = "";
                    String units = "";

                    // Modes "1", "2" and "3" are discount, money and distance coupons. Any other
                    // mode leaves the type and unit labels empty.
                    switch (item.getCoupon_mode()) {
                        case "1"://折扣
                            value = "折扣优惠卷";
                            units = "折";
                            try {
                                if (item.getDiscount_percent() != null) {
                                    // The percent string is scaled by 10 before formatting. A
                                    // value that fails to parse leaves the figure unset.
                                    double discount = Double.parseDouble(item.getDiscount_percent()) * 10;
                                    holder.tvDiscount.setText(formatDiscount(discount));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.tvMaxCoupon.setVisibility(View.VISIBLE);
                            holder.tvMaxCoupon.setText("最大优惠额度为" + item.getDiscount_max() + "元");
                            break;
                        case "2"://金额
                            value = "金额优惠卷";
                            units = "元";
                            holder.tvDiscount.setText(item.getDiscount_money());
                            break;
                        case "3"://里程
                            value = "里程优惠卷";
                            units = "公里";
                            holder.tvDiscount.setText(item.getDiscount_distance());
                            break;
                    }
                    holder.tvCouponType.setText(value);
                    holder.tvUnits.setText(units);

                    ///处理时间
                    try {
                        if (item.getEnd_time() != null) {
                            // end_time is in seconds; it is parsed as an int and scaled to
                            // milliseconds in a long.
                            long endTime = Integer.parseInt(item.getEnd_time());
                            endTime = endTime * 1000;
                            ///过期之后
                            if (endTime < new Date().getTime()){
                                holder.tvIndateHint.setText("已过期");
                                holder.tvIndateHint.setTextColor(Color.parseColor("#FF0000"));
                            }else {
                                holder.tvIndateHint.setText("有效期至");
                                holder.tvIndateHint.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            holder.tvTimeLimit.setText(DateFormatter.format(endTime, "yyyy/MM/dd HH:mm:ss"));
                        }


                    } catch (Exception e) {
                        // A malformed end_time skips only the time labels, and the rest of the row
                        // stays bound.
                        e.printStackTrace();
                    }

                    // Stored so the holder's click handler can report which row was tapped.
                    holder.position = position;
                }

            } catch (Exception e) {
                // Any other failure while binding is logged, and the row stays as far as it got.
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }


        /**
         * Binds its views through ButterKnife and forwards ll_item_root clicks together with the
         * stored position.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;

            @BindView(R.id.tv_discount)
            TextView tvDiscount;
            @BindView(R.id.tv_units)
            TextView tvUnits;
            @BindView(R.id.tv_coupon_type)
            TextView tvCouponType;
            @BindView(R.id.tv_max_coupon)
            TextView tvMaxCoupon;
            @BindView(R.id.tv_time_limit)
            TextView tvTimeLimit;
            @BindView(R.id.ll_item_root)
            LinearLayout llItemRoot;
            @BindView(R.id.tv_indate_hint)
            TextView tvIndateHint;

            ViewHolder(View convertView) {
                super(convertView);
                // Binding has to happen before the listener is set, because llItemRoot is filled
                // in here.
                ButterKnife.bind(this, convertView);
                llItemRoot.setOnClickListener(this);
            }


            @Override
            public void onClick(View view) {
                // The listener is set in initViews right after the adapter is created, before any
                // row exists to click.
                itemClickListener.onItemClick(view, position);
            }
        }
    }

}
