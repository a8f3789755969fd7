/*
 * Lets the user request an invoice for orders handed over by the calling screen. loadData takes
 * the amount and order IDs from the starting Intent, and the radio group switches the number
 * field's label and hint between two texts. On the next button the three text fields are checked
 * for blanks, and the request is sent with the number and email passed through DesCrypto.encrypt.
 * On an accepted response the activity returns result code 1001 to its caller and finishes.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import callback.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.ToastUtils;

public class InvoiceOnActivity extends BaseActivity {

    @BindView(R.id.rb_personage)
    RadioButton rbPersonage;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rg_choice)
    RadioGroup rgChoice;
    @BindView(R.id.et_head)
    EditText etHead;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Set from the caller's orderIDs extra in loadData and sent unchanged with the invoice
     * request; it stays null if that extra is absent.
     */
    private String orderIds;
    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_on);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "开具发票", true);
        // Only the button colors, the tvNumber text and the etNumber hint change here; the chosen
        // type is read from rbPersonage when the request is sent.
        rgChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_personage:
                        rbPersonage.setTextColor(Color.parseColor("#29a2c0"));
                        rbCompany.setTextColor(Color.parseColor("#bbbbbb"));
                        tvNumber.setText("身份证号");
                        etNumber.setHint("请填写身份证号");
                        break;
                    case R.id.rb_company:
                        rbCompany.setTextColor(Color.parseColor("#29a2c0"));
                        rbPersonage.setTextColor(Color.parseColor("#bbbbbb"));
                        tvNumber.setText("纳税人识别号");
                        etNumber.setHint("请填写纳税人识别号");
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // String concatenation turns a missing money extra into the text null followed by the
        // suffix.
        tvMoney.setText(getIntent().getStringExtra("money") + "元");
        orderIds = getIntent().getStringExtra("orderIDs");
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Each field is trimmed before the check, so a field holding only spaces counts as
                // blank and stops the request.
                if (isBlank(etHead) || isBlank(etNumber) || isBlank(etEmail)) {
                    ToastUtils.show(context, "请填写完整");
                    return;
                }
                // Any state other than rbPersonage checked, including neither button checked,
                // sends type 2.
                int type = rbPersonage.isChecked() ? 1 : 2;

                loadingDialog.showLoading(context, true);
                // The header text is sent as entered, while the number and email go through
                // DesCrypto.encrypt first; the dialog opened above is closed in both onCompleted
                // and onError.
                RetrofitClient.getApi().createInvoice(type,
                        getTextString(etHead),
                        DesCrypto.encrypt(getTextString(etNumber)),
                        DesCrypto.encrypt(getTextString(etEmail)),
                        "1", orderIds, "1")
                        .compose(RetrofitClient.applySchedulers())
                        .subscribe(new RequestCallback<BaseInfo>() {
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
                                if (RetrofitClient.checkResponseCode(InvoiceOnActivity.this, baseInfo.getCode(), true)) {
                                    Intent intent = new Intent();
                                    // The caller receives result code 1001 with an empty Intent.
                                    // If checkResponseCode rejects the response, nothing is set
                                    // and the screen stays open.
                                    setResult(1001, intent);
                                    finish();
                                }
                            }
                        });

                break;
        }
    }

    private String getTextString(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Returns true for empty or whitespace-only text, e.g. "  " trims to "" and counts as blank.
     */
    private boolean isBlank(EditText editText) {
        String s = editText.getText().toString();
        if (s == null || s.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
