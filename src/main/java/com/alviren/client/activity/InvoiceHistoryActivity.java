/*
 * Shows a list of past invoices fetched from the server. onCreate inflates the layout and binds
 * views, then initViews sets up the RecyclerView and its adapter before loadData starts the
 * request, because the request callback writes into that adapter. A loading dialog is shown while
 * the request runs. A parsed, accepted, non-empty response replaces the adapter's list and
 * refreshes it, while an empty one only shows a toast. The inner adapter inflates one row per
 * holder, fills it from the item's creation time, amount and type, and reports row clicks to a
 * listener with the position stored at bind time.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.InvoiceHistoryInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DateFormatter;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity {

    @BindView(R.id.mRecycleListView)
    RecyclerView mRecycleListView;
    private RecyclerViewAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Created with the activity and shared by the showLoading call and the dismissLoading calls in
     * the request callback.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        // Must follow setContentView, because the views are looked up in the content view, and
        // must precede initViews, which uses mRecycleListView.
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "开具历史", true);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout request for them.
        mRecycleListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        mRecycleListView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();
        mRecycleListView.setAdapter(adapter);
        mRecycleListView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {

                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is closed in both onCompleted and onError, so it leaves the screen whichever
        // way the request ends.
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().getInvoiceList("", "1")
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
                    public void onNext(BaseEncodeInfo baseInfo) {
                        InvoiceHistoryInfo response = UserSession.parseResponseObject(new InvoiceHistoryInfo(), baseInfo);
                        // A null result from parseResponseObject is reported as a data error and
                        // the list is left unchanged.
                        if (response == null) {
                            UserSession.showDataError(context);
                        } else {
                            if (RetrofitClient.checkResponseCode(InvoiceHistoryActivity.this, response.getCode(), false)) {
                                // A null or empty data list keeps the adapter's previous items, so
                                // on first load the list stays empty and only the toast appears.
                                if (response.getData() == null || response.getData().size() == 0) {
                                    ToastUtils.show(context, "当前没有开票历史");
                                    return;
                                }
                                // setItems only swaps the list reference, so notifyDataSetChanged
                                // is needed right after to redraw the rows.
                                adapter.setItems(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * getItemCount reads the size of whatever list setItems last stored, so passing null to
     * setItems would make it throw.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        private List<InvoiceHistoryInfo.DataBean> items = new ArrayList<>();
        private OnItemClickListener itemClickListener;

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItems(List<InvoiceHistoryInfo.DataBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_invoice_history, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder
            // type.
            bindItem((ViewHolder) holder, position);
        }

        public void bindItem(ViewHolder holder, int position) {
            // An exception while filling a row, such as a non-numeric create_time or a null type,
            // is caught and printed, and the rest of that row's views keep whatever they showed
            // before.
            try {
                if (holder instanceof ViewHolder) {
                    InvoiceHistoryInfo.DataBean item = items.get(position);
                    // create_time is read as seconds and turned into milliseconds, e.g.
                    // "1500000000" becomes 1500000000000 before formatting.
                    long time = Long.parseLong(item.getCreate_time()) * 1000;
                    holder.tvDate.setText(DateFormatter.format(time, "yyyy.MM.dd HH:mm"));
                    holder.tvMoney.setText(item.getMoney());
                    // A type of "1" gets the first label; any other value gets the second.
                    holder.tvType.setText(item.getType().equals("1") ? "电子发票" : "纸质发票");
                    // Stored so the click handler can report which row was tapped; it is the
                    // position as of the last bind.
                    holder.position = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.ll_item_order)
            LinearLayout llItemOrder;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Only taps on the row layout reach onClick; the labels have no listener of their
                // own.
                llItemOrder.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Clicks that arrive before a listener is set are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        }
    }
}
