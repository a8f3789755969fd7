/*
 * Shows the cost breakdown screen for one offer. The offer id arrives in the launching intent; it
 * is used to request the cost details and is passed on when the valuation-rules button opens
 * ValidationRulesActivity. The views are bound through the generated
 * CostBreakdownActivity_ViewBinding, called by ButterKnife.bind.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.net.RetrofitClient;

public class CostBreakdownActivity extends BaseActivity {

    @BindView(R.id.tv_motorcycle_type)
    TextView tvMotorcycleType;
    @BindView(R.id.btn_valuation_rules)
    Button btnValuationRules;
    private Context context;
    /**
     * Read from the intent in loadData and reused by the button handler, so loadData must run
     * before any click.
     */
    private String offerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_breakdown);
        // Binding must follow setContentView, because the binder looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        context = this;

        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "费用明细", true);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        offerId = intent.getStringExtra("offerId");
        loadBreakdown(offerId);
    }

    @OnClick(R.id.btn_valuation_rules)
    public void onViewClicked(View view) {
        // Only the valuation-rules button is routed here by the binding, so the switch has a
        // single case.
        switch (view.getId()) {
            case R.id.btn_valuation_rules:
                Intent intent = new Intent(context, ValidationRulesActivity.class);
                intent.putExtra("offerId", offerId);
                startActivity(intent);
                break;
        }
    }


    private void loadBreakdown(String offerId) {
        RetrofitClient.getApi().getPriceRule(offerId)
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Any request failure only shows the shared failure message; the screen keeps
                    // its initial layout.
                    @Override
                    public void onError(Throwable t) {
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseInfo t) {
                        // The false argument is passed through to checkResponseCode, and a passing
                        // code currently triggers no view update.
                        if (RetrofitClient.checkResponseCode(CostBreakdownActivity.this, t.getCode(), false)) {

                        }
                    }
                });

    }


}
