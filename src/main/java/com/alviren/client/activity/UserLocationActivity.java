/*
 * Shows a switch for live location sharing and keeps the server and local tracing in step with it.
 * onCreate binds the switch, installs its listener, then loadLocation reads the stored setting and
 * sets the switch. Each switch change sends "1" or "0" via updateLocation. On an accepted reply,
 * LocationTraceManager starts or stops tracing to match. While SystemUtil.isSosActive is true, the
 * switch is forced back on and nothing is sent.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.bean.UserLocation;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.LoadingDialog;
import com.alviren.client.trace.LocationTraceManager;
import com.alviren.client.trace.SystemUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.trace.UserSession;

/**
 * 实时位置保护
 */
public class UserLocationActivity extends BaseActivity {

    private Context context;
    private LoadingDialog loadingDialog = new LoadingDialog();

    @BindView(R.id.mSwitch)
    Switch mSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
        // Runs after initViews, so when the loaded setting changes the switch, the listener fires
        // and sends that same value back through updateLocation, which also starts or stops
        // tracing.
        loadLocation();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "实时位置保护", true);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // During an active SOS the switch is pushed back to on; a change that only re-sets
                // it to on triggers no further listener call.
                if (SystemUtil.isSosActive(context)) {
                    mSwitch.setChecked(true);
                    ToastUtils.show(context, "报警时间内需开启定位保障安全");
                } else {
                    // Maps the switch state to the value the server expects: checked sends "1",
                    // unchecked sends "0".
                    String status = isChecked ? "1" : "0";
                    updateLocation(status);
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    private void loadLocation() {
        loadingDialog.showLoading(context, true);

        RetrofitClient.getApi().getUserLocation("")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<UserLocation>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismissLoading();
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(UserLocation userLocation) {
                        // A null reply is treated as bad data and the switch is left as it is.
                        if (userLocation == null) {
                            UserSession.showDataError(context);
                            return;
                        }
                        if (RetrofitClient.checkResponseCode(UserLocationActivity.this, userLocation.getCode(), false)) {
                            UserLocation.DataBean data = userLocation.getData();
                            // Only null or "0" means off; any other value, such as "1", turns the
                            // switch on.
                            if (data.getPosition() == null || data.getPosition().equals("0")) {
                                mSwitch.setChecked(false);
                            } else {
                                mSwitch.setChecked(true);
                            }
                        }
                    }
                });
    }

    /**
     * position is "1" or "0", as built in the switch listener.
     */
    private void updateLocation(String position) {
        loadingDialog.showLoading(context, true);
        RetrofitClient.getApi().updateUserPosition(position)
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
                    public void onNext(BaseInfo info) {
                        // Reads the switch when the reply arrives rather than the value sent, so
                        // tracing follows whatever the switch shows at that moment.
                        if (RetrofitClient.checkResponseCode(UserLocationActivity.this, info.getCode(), true)) {
                            if (mSwitch.isChecked()) {
                                LocationTraceManager.getInstance().startTrace(context);
                            } else {
                                LocationTraceManager.getInstance().stopTrace();
                            }
                        }
                    }
                });
    }
}
