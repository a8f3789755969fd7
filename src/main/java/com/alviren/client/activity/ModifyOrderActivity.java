/*
 * Shows an order passed in the launching intent and lets the user change only its contact phone
 * number. onCreate binds the views, sets the title bar and then fills the fields from the order.
 * The confirm button sends the order id and the new phone through the Retrofit API, with a loading
 * dialog shown meanwhile. The activity closes when the response code check passes, and the request
 * subscription is kept so onDestroy can cancel it.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rx.Subscriber;
import rx.Subscription;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.bean.OrderInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.DateFormatter;
import com.alviren.client.trace.LoadingDialog;

public class ModifyOrderActivity extends BaseActivity {
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.tv_on_address)
  TextView tvOnAddress;
  @BindView(R.id.tv_to_address)
  TextView tvToAddress;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;
  @BindView(R.id.tv_time)
  TextView tvTime;

  private Context context;
  private OrderInfo.DataBean orderData;
  /**
   * Created with the activity and shown or dismissed around each submit request.
   */
  private LoadingDialog loadingDialog = new LoadingDialog();
  /**
   * Holds the latest request so onDestroy can cancel it.
   */
  private Subscription submission;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_order);
    ButterKnife.bind(this);
    context = this;
    initViews();
    loadData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null until the first submit; unsubscribing stops later callbacks from touching the dialog
    // and views of a destroyed activity.
    if (submission != null) {
      submission.unsubscribe();
    }
  }

  @Override
  protected void initViews() {
    setupTitleBar(this, "修改订单", true);
  }

  @Override
  protected void loadData() {
    // The order must arrive as a parcelable extra under key "data"; every field filled below is
    // read from it.
    orderData = getIntent().getParcelableExtra("data");
    etPhone.setText(orderData.getPhone());
    // Pick time is a string of seconds, so "1500000000" becomes 1500000000000 ms; a non-numeric
    // value throws NumberFormatException.
    long time = Long.parseLong(orderData.getPick_time())*1000;
    tvTime.setText(DateFormatter.format(time,"yyyy-MM-dd HH:mm:ss"));
    tvOnAddress.setText(orderData.getOn_car_address());
    tvToAddress.setText(orderData.getLeave_car_address());
  }

  @OnClick(R.id.btn_confirm)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        // Only the exact empty string is rejected, so input made only of spaces is still
        // submitted.
        if(etPhone.getText().toString().equals("")){
          etPhone.setError("请输入号码");
        } else {
          submitOrder();
        }
        break;
      default:
        break;
    }
  }

  //提交修改订单请求
  private void submitOrder() {
    loadingDialog.showLoading(context, true);
    // Sends the order's id together with the current text of the phone field.
    submission = RetrofitClient.getApi()
            .modifyOrderPhone(orderData.getId(),etPhone.getText().toString())
            .compose(RetrofitClient.applySchedulers())
            .subscribe(new Subscriber<BaseInfo>() {
              @Override
              public void onCompleted() {
                // Runs after onNext, which may already have called finish, so the dialog is
                // dismissed even on the success path.
                loadingDialog.dismissLoading();
              }

              @Override
              public void onError(Throwable throwable) {
                RetrofitClient.showRequestFailed(context);
                loadingDialog.dismissLoading();
              }

              @Override
              public void onNext(BaseInfo baseInfo) {
                // The activity closes only when checkResponseCode accepts the code; otherwise the
                // user stays on the form and can retry.
                if (RetrofitClient.checkResponseCode(ModifyOrderActivity.this, baseInfo.getCode(), true)) {
                  finish();
                }
              }
            });
  }
}
