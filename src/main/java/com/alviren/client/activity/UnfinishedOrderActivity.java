/*
 * Lists orders fetched from the order-list endpoint, leaving out those whose status is 0, 80 or
 * 90. onCreate binds views, sets up the RecyclerView with the nested adapter, then requests data
 * once. The reply is parsed and filtered into orders, which is passed by reference to the adapter,
 * so list positions in the adapter and the activity agree. Each row shows type, status, pick-up
 * time and both addresses. Tapping a row opens OrderDetailsActivity with that order as the "data"
 * extra.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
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
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DateFormatter;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成订单列表
 */
public class UnfinishedOrderActivity extends BaseActivity {

    private Context context;
    /**
     * Stays null until the first successful reply; rows only exist after setData, so item clicks
     * never reach it while it is null.
     */
    private List<OrderInfo.DataBean> orders;
    private LoadingDialog loadingDialog = new LoadingDialog();
    @BindView(R.id.mRecycleListView)
    RecyclerView mRecycleListView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unfinished_order);
        // Must run before initViews, because initViews uses mRecycleListView, which the binding
        // fills in.
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, title(), true);
        // Tells RecyclerView that content changes never resize the view itself, so data updates
        // skip a full relayout of the list.
        mRecycleListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        mRecycleListView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();
        mRecycleListView.setAdapter(adapter);
        mRecycleListView.setItemAnimator(new DefaultItemAnimator());
        // Set right after the adapter is created and before any data arrives; ViewHolder.onClick
        // calls it without a null check.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the ll_item_order container registers this listener, so that is the only id
                // handled.
                switch (view.getId()) {
                    case R.id.ll_item_order:// 点击订单
                        // position comes from the holder's last bind and indexes the same list
                        // object the adapter draws from.
                        OrderInfo.DataBean bean = orders.get(position);
                        Intent intent = new Intent(context, OrderDetailsActivity.class);

                        // The whole DataBean travels in the intent, so OrderDetailsActivity needs
                        // no second request.
                        intent.putExtra("data", bean);
                        UnfinishedOrderActivity.this.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed by the no-argument and Throwable overrides below, not by the
        // result override, so early returns there leave it to them.
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().getOrderList("", "1")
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
                    public void onNext(BaseEncodeInfo info) {
                        // parseResponseObject yields null when the reply can't be turned into an
                        // OrderInfo; the user sees a data error and the list is left unchanged.
                        OrderInfo resultInfo = UserSession.parseResponseObject(new OrderInfo(), info);
                        if (resultInfo == null) {
                            UserSession.showDataError(context);
                            return;
                        }
                        // Only an accepted response code rebuilds the list; otherwise the adapter
                        // keeps whatever it showed before.
                        if (RetrofitClient.checkResponseCode(UnfinishedOrderActivity.this, resultInfo.getCode(), false)) {
                            orders = new ArrayList<>();
                            // 跳过状态为 0、80、90 的订单
                            for (OrderInfo.DataBean item : resultInfo.getData()) {
                                // Example: statuses "10", "0", "80" and "20" leave two orders,
                                // "10" and "20", in that order.
                                if (isListed(item.getOrder_status())) orders.add(item);
                            }
                            // Reached when every order was filtered out or the data was empty; the
                            // adapter is not updated, so it keeps its earlier rows, or none on
                            // first load.
                            if (orders == null || orders.size() == 0) {
                                ToastUtils.show(context, "当前没有" + title());
                                return;
                            }
                            // setData swaps the reference rather than copying, and
                            // notifyDataSetChanged redraws every row from it.
                            adapter.setData(orders);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    protected String title() {
        return "未完成订单";
    }

    protected boolean isListed(String state) {
        return !state.equals("0") && !state.equals("80") && !state.equals("90");
    }

    /**
     * Callback from a row to the activity, carrying the clicked view and the row's adapter
     * position.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Starts with an empty list so getItemCount returns 0 and nothing is drawn before data
     * arrives.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        private OnItemClickListener itemClickListener;
        private List<OrderInfo.DataBean> orders = new ArrayList<>();

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setData(List<OrderInfo.DataBean> data) {
            this.orders = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row its layout params;
            // RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            fillViewHolder((ViewHolder) holder, position);
        }

        /**
         * Any exception while filling is printed; the date is filled last, so an unreadable
         * pick-up time leaves only the date empty.
         */
        public void fillViewHolder(ViewHolder holder, int position) {
            try {
                if (holder instanceof ViewHolder) {
                    OrderInfo.DataBean order = orders.get(position);
                    holder.tvType.setText(order.getMotorcycle_type() + "/" + order.getPick_type());
                    // 订单状态
                    holder.tvState.setText(order.getStatus());
                    // 出发地
                    holder.tvOrigin.setText(order.getOn_car_address());
                    // 终点
                    holder.tvTerminal.setText(order.getLeave_car_address());
                    // Holders are recycled across rows, so the position is refreshed on every
                    // bind; onClick reports this value.
                    holder.position = position;
                    // pick_time holds seconds and the formatter takes milliseconds: "1500000000"
                    // becomes 1500000000000. A non-numeric value throws here and is caught below,
                    // leaving the date empty.
                    holder.tvDate.setText("");
                    long stamp = Long.parseLong(order.getPick_time()) * 1000;
                    holder.tvDate.setText(DateFormatter.format(stamp, "yyyy年MM月dd日 HH:mm"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each holder is the click listener for its own row container, which avoids creating a new
         * listener on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_origin)
            TextView tvOrigin;
            @BindView(R.id.tv_terminal)
            TextView tvTerminal;
            @BindView(R.id.ll_item_order)
            LinearLayout llItemOrder;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from this row's view; must happen before llItemOrder
                // is used on the next line.
                ButterKnife.bind(this, itemView);
                llItemOrder.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own list, which is empty until setData is first called.
            return orders.size();
        }
    }
}
