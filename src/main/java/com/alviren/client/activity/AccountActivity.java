package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.alviren.client.bean.CouponInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.UserSession;

/**
 * @file AccountActivity.java
 * @brief 账户
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.tv_rule_number)
    TextView tvRuleNumber;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "账户", true);
    }

    @Override
    protected void loadData() {//获取优惠券数量
        RetrofitClient.getApi().getCoupons(UserSession.getToken(context), "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseEncodeInfo baseEncodeInfo) {
                        CouponInfo couponInfo = UserSession.parseResponseObject(new CouponInfo(), baseEncodeInfo);
                        if (couponInfo == null) {
                            UserSession.showDataError(context);
                        } else {
                            if (RetrofitClient.checkResponseCode(AccountActivity.this, couponInfo.getCode(), false)) {
                                if (couponInfo.getData() != null)
                                    tvRuleNumber.setText(couponInfo.getData().size() + "张");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_rule, R.id.tv_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rule:
                SystemUtil.startForResult(context, CouponActivity.class, 1001, false);
                break;
            case R.id.tv_invoice:
                SystemUtil.openActivity(context, InvoiceActivity.class, false);
                break;
        }
    }
}
