/*
 * Shows the user's single emergency contact, or an add entry when none is stored, and opens the
 * details screen to edit or add one. The contact is fetched in onResume, so returning from the
 * details screen after a save or delete refreshes the display. Edit mode receives the name and
 * phone currently shown plus the auto-share flag from the last response.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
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
import com.alviren.client.bean.EmergencyContactInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.UserSession;

public class EmergencyContactActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.ll_add_contacts)
    LinearLayout llAddContacts;

    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Auto-share flag forwarded to the edit screen. "1" is used until a response supplies the
     * stored value.
     */
    private String autoShare = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "紧急联系人", true);

    }


    /**
     * Left empty because loading happens in onResume, which runs after onCreate and again on every
     * return to this screen.
     */
    @Override
    protected void loadData() {
    }


    @OnClick({R.id.tv_manage, R.id.ll_add_contacts})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_manage:
                intent = new Intent(context, EmergencyContactDetailsActivity.class);
                // Mode 1 makes the details screen show delete and prefill its fields from these
                // extras.
                intent.putExtra("value", 1);
                intent.putExtra("phone", tvPhone.getText().toString());
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("auto_share", autoShare);
                startActivity(intent);
                break;
            case R.id.ll_add_contacts:
                // Opens the details screen with 0; that screen treats a "value" of 0 as adding a
                // new contact.
                SystemUtil.openActivityWithValue(context, EmergencyContactDetailsActivity.class, 0, false);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadContacts();
    }

    private void loadContacts() {
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().getEmergencyContacts("").compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<EmergencyContactInfo>() {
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
                    public void onNext(EmergencyContactInfo info) {
                        // A null response is reported as a data error and leaves the current views
                        // unchanged.
                        if (info == null) {
                            UserSession.showDataError(context);

                            return;
                        }
                        if (!RetrofitClient.checkResponseCode(EmergencyContactActivity.this, info.getCode(), false))
                            return;

                        EmergencyContactInfo.DataBean dataBean = info.getData();

                        // A missing or empty phone means no contact is stored, which is also what
                        // a delete leaves behind, so only the add row shows.
                        if (dataBean.getPhone() == null || dataBean.getPhone().equals("")) {
                            llContacts.setVisibility(View.GONE);
                            llAddContacts.setVisibility(View.VISIBLE);
                            return;
                        }

                        llContacts.setVisibility(View.VISIBLE);
                        llAddContacts.setVisibility(View.GONE);

                        autoShare = dataBean.getAuto_share();
                        tvName.setText(dataBean.getContact());
                        tvPhone.setText(dataBean.getPhone());
                    }
                });
    }
}
