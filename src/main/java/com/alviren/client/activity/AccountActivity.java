package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.CouponInfo;
import com.alviren.client.net.RetrofitClient;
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
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitle(this, "账户", true);
    }

    @Override
    protected void initData() {//获取优惠券数量
        RetrofitClient.getService().queryCoupons(UserSession.getToken(context), "1")
                .a(RetrofitClient.transformer())
                .b(new g_2<BaseEncodeInfo>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(Throwable e) {
                        RetrofitClient.handleError(context);
                    }

                    @Override
                    public void a(BaseEncodeInfo baseEncodeInfo) {
                        CouponInfo couponInfo = UserSession.decode(new CouponInfo(), baseEncodeInfo);
                        if (couponInfo == null) {
                            UserSession.handleInvalidData(context);
                        } else {
                            if (RetrofitClient.checkCode(AccountActivity.this, couponInfo.getCode(), false)) {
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
                com.alviren.client.trace.SystemUtil.startForResult(context, CouponActivity.class, 1001, false);
                break;
            case R.id.tv_invoice:
                com.alviren.client.trace.SystemUtil.start(context, InvoiceActivity.class, false);
                break;
        }
    }
}
