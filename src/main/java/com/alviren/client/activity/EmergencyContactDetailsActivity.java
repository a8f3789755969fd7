/*
 * Adds, edits or deletes the user's emergency contact. loadData reads the "value" extra: 0 opens
 * an empty form with delete hidden, and any other value shows delete and prefills the name, phone
 * and auto-share switch. Saving validates the form and sends phone, name and a "1"/"0" flag
 * through updateEmergencyContact. Deleting sends three empty strings through the same call. Either
 * action closes the screen only when the response code passes.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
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

public class EmergencyContactDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.ll_delete)
    TextView llDelete;


    private Context context;
    /**
     * Read from the launching intent in loadData; 0 means add and anything else means edit.
     */
    private int mode;
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_details);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "紧急联系人", true);

    }

    @Override
    protected void loadData() {

        // A missing extra defaults to 1001, which takes the edit branch.
        mode = getIntent().getIntExtra("value", 1001);
        if (mode == 0) {///添加
            llDelete.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.VISIBLE);
            String phone = getIntent().getStringExtra("phone");
            String name = getIntent().getStringExtra("name");
            /// 是否自动分享行程
            String auto = getIntent().getStringExtra("auto_share");
            // In edit mode the auto_share extra has to be present, since equals is called on it.
            // Only exactly "1" checks the switch.
            mSwitch.setChecked(auto.equals("1"));

            etPhone.setText(phone);
            etName.setText(name);
        }

    }

    @OnClick({R.id.tv_right, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                deleteContact();

                break;
            case R.id.tv_right:
                // The form is checked before any request. A blank phone, after trimming, is
                // reported before a blank name, so only one message shows per tap.
                String phone = etPhone.getText().toString();
                String name = etName.getText().toString();

                if (phone==null||phone.trim().equals("")) {
                    ToastUtils.show(context, "请输入手机号");
                    return;
                }
                if (name==null||name.trim().equals("")) {
                    ToastUtils.show(context, "请输入姓名");
                    return;
                }
                ///保存数据
                saveContact();

                break;
        }
    }

    private void saveContact() {
        loadingDialog.showLoading(context, true);
        // The switch is sent as "1" or "0", the same encoding the list screen reads back and
        // forwards.
        String auto = mSwitch.isChecked() ? "1" : "0";
        RetrofitClient.getApi().updateEmergencyContact(etPhone.getText().toString(), etName.getText().toString(), auto).compose(RetrofitClient.applySchedulers())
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
                        // On a rejected code the screen stays open with the entered values. On
                        // success finish returns to the list, whose onResume reloads the contact.
                        if (!RetrofitClient.checkResponseCode(EmergencyContactDetailsActivity.this, baseInfo.getCode(), true))
                            return;
                        finish();
                    }
                });

    }

    private void deleteContact() {
        loadingDialog.showLoading(context, true);
        // Empty phone, name and flag clear the stored contact, and the list screen then sees an
        // empty phone and shows its add row.
        RetrofitClient.getApi().updateEmergencyContact("", "", "").compose(RetrofitClient.applySchedulers())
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
                        if (!RetrofitClient.checkResponseCode(EmergencyContactDetailsActivity.this, baseInfo.getCode(), true))
                            return;
                        finish();
                    }
                });

    }
}
