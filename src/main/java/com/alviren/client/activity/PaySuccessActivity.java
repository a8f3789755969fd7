/*
 * Shows a payment receipt built from the launching intent's money, merchandise and order-number
 * extras plus the current time. It returns result code 1003 to the caller whether the user leaves
 * through the title bar or the back key.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviren.client.R;
import com.alviren.client.listener.TitleClickListener;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.trace.DateFormatter;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_merchandise)
    TextView tvMerchandise;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        // The title-bar callback sets result code 1003 with an empty intent before finishing, the
        // same result the back key produces.
        setupTitleBarWithCallback(this, "支付成功", new TitleClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(1003, intent);
                PaySuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        String payMoney = intent.getStringExtra("money");
        tvMoney.setText(payMoney);
        String merchandise = intent.getStringExtra("merchandise");
        tvMerchandise.setText(merchandise);
        // The time shown is the moment this screen loads; it is not read from the intent.
        String paydate = DateFormatter.format(System.currentTimeMillis());
        tvCreateTime.setText(paydate);
        String orderNumber = intent.getStringExtra("order_number");
        tvOrderNumber.setText(orderNumber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is handled here so the caller gets the same 1003 result as the title
        // button. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(1003, intent);
            PaySuccessActivity.this.finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
