package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DateFormatter;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;
import com.alviren.client.view.DialogTextViewBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 按行程开票
 */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.mRecycleListView)
    RecyclerView mRecycleListView;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_invoice_history)
    TextView tvInvoiceHistory;
    @BindView(R.id.cb_all_choice)
    CheckBox cbAllChoice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Context context;
    private List<OrderInfo.DataBean> orders = new ArrayList<>();
    private List<String> checkedIds = new ArrayList<>();
    private BigDecimal total = BigDecimal.ZERO;
    private RecyclerViewAdapter adapter = new RecyclerViewAdapter();
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "按行程开票", true);
        mRecycleListView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleListView.setAdapter(adapter);
        cbAllChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OrderInfo.DataBean order : orders) order.setCheck(cbAllChoice.isChecked());
                adapter.notifyDataSetChanged();
                showTotal();
            }
        });
    }

    @Override
    protected void loadData() {
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().queryInvoiceOrders("1", "1")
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
                        OrderInfo result = UserSession.parseResponseObject(new OrderInfo(), info);
                        if (result == null) {
                            UserSession.showDataError(context);
                            return;
                        }
                        if (RetrofitClient.checkResponseCode(InvoiceActivity.this, result.getCode(), false)) {
                            orders = result.getData() == null ? new ArrayList<OrderInfo.DataBean>() : result.getData();
                            adapter.notifyDataSetChanged();
                            showTotal();
                            if (orders.isEmpty()) ToastUtils.show(context, "当前没有可开票的订单");
                        }
                    }
                });
    }

    private void showTotal() {
        checkedIds = new ArrayList<>();
        total = BigDecimal.ZERO;
        for (OrderInfo.DataBean order : orders) {
            if (order.isCheck()) {
                checkedIds.add(order.getId());
                total = total.add(new BigDecimal(order.getMoney()));
            }
        }
        cbAllChoice.setChecked(!orders.isEmpty() && checkedIds.size() == orders.size());
        tvAmount.setText(checkedIds.size() + "个行程");
        tvMoney.setText(total + "元");
    }

    @OnClick({R.id.tv_explain, R.id.tv_invoice_history, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_explain:
                new DialogTextViewBuilder.Builder(context, "开票说明",
                        "1. 可为已完成并支付的行程开具电子发票；\n2. 多个行程可合并开具一张发票，金额为所选行程之和；\n3. 发票将发送到您填写的电子邮箱。",
                        "知道了").show(true);
                break;
            case R.id.tv_invoice_history:
                SystemUtil.openActivity(context, InvoiceHistoryActivity.class, false);
                break;
            case R.id.tv_next:
                if (checkedIds.isEmpty()) {
                    ToastUtils.show(context, "请选择要开票的行程");
                    return;
                }
                Intent intent = new Intent(context, InvoiceOnActivity.class);
                intent.putExtra("money", total.toString());
                intent.putExtra("orderIDs", TextUtils.join(",", checkedIds));
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) loadData();
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderInfo.DataBean order = orders.get(position);
            holder.cbCheck.setChecked(order.isCheck());
            holder.tvDate.setText(DateFormatter.format(Long.parseLong(order.getPick_time()) * 1000, "yyyy-MM-dd HH:mm"));
            holder.tvAddress.setText(order.getOn_car_address() + " - " + order.getLeave_car_address());
            holder.tvMoney.setText(order.getMoney() + "元");
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_check)
            CheckBox cbCheck;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orders.get(getAdapterPosition()).setCheck(cbCheck.isChecked());
                        showTotal();
                    }
                });
            }
        }
    }
}
