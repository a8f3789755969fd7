/*
 * Drives a two-step phone sign-in screen. The user enters an 11-digit number, accepts the
 * agreement and taps next, which asks the server to check the phone and send a code. On success
 * the phone panel is swapped for a code panel with a 60-second resend countdown. Completing the
 * code on the custom keyboard triggers either a login or a registration call, chosen by the
 * registered flag from the phone check. A passing response returns the phone to the caller with
 * result code 2001 and closes the screen, while the countdown subscription is kept so onDestroy
 * can cancel it.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.bean.LoginCheckInfo;
import com.alviren.client.net.RetrofitClient;
import com.alviren.client.trace.UserSession;
import com.alviren.client.trace.DesCrypto;
import com.alviren.client.trace.KeyboardUtil;
import com.alviren.client.trace.ToastUtils;
import com.alviren.client.view.PasswordFourView;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cb_take)
    AppCompatCheckBox cbTake;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.ll_phone_layout)
    LinearLayout llPhoneLayout;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.et_password_view)
    PasswordFourView etPasswordView;
    @BindView(R.id.ll_code_layout)
    LinearLayout llCodeLayout;
    /**
     * Set to this activity so the anonymous listeners and subscribers below can use it for toasts,
     * intents and error dialogs.
     */
    private Context context;
    /**
     * Filled from the phone-check response; attemptLogin takes the login path only when it is 1,
     * so the default 0 before any check leads to register.
     */
    private int registered;
    /**
     * Counts code submissions for the life of this activity; attemptLogin refuses further tries
     * once it reaches 5.
     */
    int loginAttempts = 0;
    /**
     * Handle of the current resend timer, replaced each time startCountdown runs.
     */
    private Subscription countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must happen before initViews, which dereferences the @BindView fields filled by
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code request has passed the server check, so it may still
        // be null here.
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "登录", true);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only restyles the next button, for example "13800000000" turns it blue; it does
                // not block taps, so onViewClicked checks the number again.
                if (s.toString().trim().length() == 11) {
                    tvNext.setBackgroundResource(R.color.login_blue);
                    tvNext.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvNext.setBackgroundResource(R.color.division_line);
                    tvNext.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCodeTitle.getPaint().setFakeBoldText(true);

        // The code field gets no system keyboard; input comes from the KeyboardView shown on
        // touch.
        disableSoftInput(etPasswordView);
        etPasswordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any open system keyboard is hidden before the custom keyboard is shown, and
                // returning false leaves the touch to the view's normal handling.
                hideSoftKeyboard();
                new KeyboardUtil(LoginActivity.this, context, etPasswordView).showKeyboard();
                return false;
            }
        });
        etPasswordView.setOnTextEndListener(new PasswordFourView.OnTextEndListener() {
            @Override
            public void onTextEnd(String str) {
                // Uses the number shown on the code panel, which is the one the code was sent to;
                // no dialog is involved, so null is passed.
                attemptLogin(tvPhoneNumber.getText().toString(), str, null);
            }
        });
        etPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the custom keyboard so it does not stay over other fields.
                if (!hasFocus) {
                    hideKeyboardView();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_next, R.id.tv_register_agreement, R.id.tv_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String phone = etPhone.getText().toString();

                // The agreement box is checked before the phone format, so with both wrong only
                // the agreement toast appears.
                if (!cbTake.isChecked()) {
                    ToastUtils.show(context, "请同意注册协议");
                    return;
                }
                if (phone == null || phone.equals("") || phone.length() != 11) {
                    ToastUtils.show(context, "请填写正确手机号");
                    return;
                }

                // A passing check sends a code and starts a 60-second countdown, counting 60 down
                // to 0.
                requestVerificationCode(60, phone);
                break;

            case R.id.tv_register_agreement:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", "https://wx.courier-app.example/appH5/userLogin.html");
                startActivity(intent);
                break;

            case R.id.tv_resend:
                // Resending uses the number on the code panel, not the edit text, so it targets
                // the number of the first request.
                requestVerificationCode(60, tvPhoneNumber.getText().toString());
                break;
        }
    }

    private void hideKeyboardView() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass to hideSoftInputFromWindow, so
        // the method returns without acting.
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null) {
                return;
            } else {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void disableSoftInput(EditText editText) {
        // The window mode hides the system keyboard, and reflection then turns off show-on-focus
        // for the view; any reflection failure is printed and ignored, leaving only the window
        // mode in force.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<?> cls = editText.getClass();
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (SecurityException error) {
            error.printStackTrace();
        } catch (NoSuchMethodException error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void attemptLogin(String phone, String code, AlertDialog dialog) {
        // The counter rises before the request is sent, so failed and passing attempts both count;
        // from the sixth call on only the toast appears.
        if (loginAttempts == 5) {
            ToastUtils.show(context, "登录错误次数超过五次，不能登录");
            return;
        }
        loginAttempts++;
        // A value of 1 from the phone check means login; any other value registers with the
        // entered code.
        if (registered == 1) {
            loginWithCode(phone, code, dialog);
        } else {
            register(phone, code, dialog);
        }
    }

    /**
     * 验证验证码登录接口
     */
    private void loginWithCode(String phone, String code, final AlertDialog dialog) {
        // Phone and code are passed through DesCrypto.encrypt before sending; applySchedulers sets
        // the threads for the request and callbacks.
        RetrofitClient.getApi()
                .login(DesCrypto.encrypt(phone), DesCrypto.encrypt(code), "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e("错误：" + throwable.getMessage());
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Only a response whose code passes checkResponseCode dismisses the
                        // dialog, if any, and closes the screen; network errors go to
                        // showRequestFailed instead.
                        if (RetrofitClient.checkResponseCode(LoginActivity.this, baseInfo.getCode(), true)) {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            finishWithPhone();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 填写密码接口
     */
    private void register(String phone, String code, final AlertDialog dialog) {
        RetrofitClient.getApi()
                .regist(phone, code)
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e("错误：" + throwable.getMessage());
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Same handling as loginWithCode: a passing code closes the screen,
                        // anything else leaves the user on the code panel.
                        if (RetrofitClient.checkResponseCode(LoginActivity.this, baseInfo.getCode(), true)) {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            finishWithPhone();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void finishWithPhone() {
        Intent intent = new Intent();
        // The returned phone is read from the first panel's edit text.
        intent.putExtra("phone", etPhone.getText().toString());
        // The caller receives result code 2001 together with the phone extra.
        this.setResult(2001, intent);
        this.finish();
    }

    /**
     * 获取验证码操作
     */
    private void requestVerificationCode(final int seconds, final String phone) {

        // The phone is encrypted before sending; the reply is an encoded envelope that
        // UserSession.parseResponseObject decodes into LoginCheckInfo, and a null result shows a
        // data error.
        RetrofitClient.getApi().checkPhone(DesCrypto.encrypt(phone), 1, "1")
                .compose(RetrofitClient.applySchedulers())
                .subscribe(new Subscriber<BaseEncodeInfo>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e("错误：" + throwable.getMessage());
                        RetrofitClient.showRequestFailed(context);
                    }

                    @Override
                    public void onNext(BaseEncodeInfo baseEncodeInfo) {
                        LoginCheckInfo loginCheckInfo = UserSession.parseResponseObject(new LoginCheckInfo(), baseEncodeInfo);

                        if (loginCheckInfo != null) {
                            if (RetrofitClient.checkResponseCode(LoginActivity.this, loginCheckInfo.getCode(),
                                    false)) {
                                // The flag is stored before the panels switch so that attemptLogin
                                // later picks login or register.
                                registered = loginCheckInfo.getData().getRegisted();
                                hideSoftKeyboard();
                                tvPhoneNumber.setText(phone);
                                // The countdown starts only after a passing check, so failed
                                // requests leave the resend text unchanged.
                                startCountdown(seconds);
                                llPhoneLayout.setVisibility(View.GONE);
                                llCodeLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            UserSession.showDataError(context);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * 倒计时
     */
    private void startCountdown(final int seconds) {

        // interval emits 0, 1, 2 and so on each second, starting at once; take(seconds + 1) and
        // the map turn this into seconds down to 0, for example 60, 59 … 0, which is 61 ticks
        // before completion.
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Long>() {

                    @Override
                    public Long call(Long elapsed) {
                        return seconds - elapsed;

                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvResend.setEnabled(false);
                        tvResend.setTextColor(Color.GRAY);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted: ");
                        // Completion comes after the 0 tick and re-enables resend with its normal
                        // text and colour.
                        tvResend.setEnabled(true);
                        tvResend.setText("重新发送");
                        tvResend.setTextColor(Color.parseColor("#29a2c0"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Shows the remaining seconds, for example "59秒".
                        tvResend.setText(aLong + "秒");
                    }

                });

    }

}
