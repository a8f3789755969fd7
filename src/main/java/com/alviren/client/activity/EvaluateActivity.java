package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;

/**
 * 订单评价
 */
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_rating)
    RatingBar rbRating;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "评价", true);
    }

    @Override
    protected void loadData() {
        tvMoney.setText(getIntent().getStringExtra("money") + "元");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().rateOrder(getIntent().getStringExtra("orderID"),
                (int) rbRating.getRating(), etContent.getText().toString())
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseInfo>() {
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
                    public void onNext(BaseInfo baseInfo) {
                        if (RetrofitClient.checkResponseCode(EvaluateActivity.this, baseInfo.getCode(), false)) {
                            ToastUtils.show(context, "感谢您的评价");
                            finish();
                        }
                    }
                });
    }
}
