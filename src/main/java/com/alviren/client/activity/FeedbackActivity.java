package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "意见反馈", true);
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(context, "请输入反馈内容");
            return;
        }
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().suggest(content, SystemUtil.getDeviceBrand(), 1)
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
                        if (RetrofitClient.checkResponseCode(FeedbackActivity.this, baseInfo.getCode(), false)) {
                            ToastUtils.show(context, "感谢您的反馈");
                            finish();
                        }
                    }
                });
    }
}
