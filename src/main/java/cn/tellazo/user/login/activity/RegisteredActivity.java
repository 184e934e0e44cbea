/*
 * Registration form. The register button checks the username, the password and its confirmation,
 * then the security code, toasting at the first check that fails, and passes all four values to
 * the presenter. registerSuccess closes this screen and routes to login, and registerFail toasts
 * the message. Links open the user agreement route or login, and initView colors the agreement
 * title inside its prompt.
 */
package cn.tellazo.user.login.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.RegisterConrtact;
import cn.tellazo.user.login.presenter.RegisterPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户注册页面
 */
@Route(path = "/login/registered")
public class RegisteredActivity extends BaseActivity implements RegisterConrtact.myView {
    private TextView tvUserAgree, tvRegistered;
    private CircleImageView ivAvter;
    private EditText etName, etPwd, etPwd2, etSecurityCode;
    private LinearLayout llLogin;
    private RegisterPresenter registerPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initComponents() {
        initView();
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
        tvUserAgree.setOnClickListener(view -> {
            ARouter.getInstance().build("/login/agreetrment").navigation();
        });
        // The new login screen posts EventOpenBean, but this screen does not subscribe to it, so
        // it closes itself here.
        llLogin.setOnClickListener(view -> {
            ARouter.getInstance().build("/login/login").navigation();
            finish();

        });

        tvRegistered.setOnClickListener(view -> {
            String name = etName.getText().toString();
            String password = etPwd.getText().toString();
            String password2 = etPwd2.getText().toString();
            String safetyCode = etSecurityCode.getText().toString();
            // The order differs from the reset screen, where the code is checked second. Here,
            // mismatched passwords together with an empty code produce the mismatch toast first.
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入用户名");
                return;
            }
            // Only the lower bound is checked: 4 characters stop here, 5 pass.
            if (name.length() < 5) {
                ToastUtils.showShort("请输入5-11位数字或字母");
                return;
            }

            if (password.isEmpty()) {
                ToastUtils.showShort("请输入登录密码");
                return;
            }
            if (password2.isEmpty()) {
                ToastUtils.showShort("请确认登录密码");
                return;
            }
            if (password.length() < 6) {
                ToastUtils.showShort("请输入6-16位登录密码");
                return;
            }
            if (!password.equals(password2)) {
                ToastUtils.showShort("两次输入密码不一致");
                return;
            }
            if (safetyCode.isEmpty()) {
                ToastUtils.showShort("请输入安全密码");
                return;
            }
            // "12345" is rejected; 6 or more characters pass.
            if (safetyCode.length() < 6) {
                ToastUtils.showShort("请输入6位安全密码");
                return;
            }

            registerPresenter.register(name, password, password2, safetyCode);
        });
    }

    private void initView() {

        ivAvter = (CircleImageView) findViewById(R.id.iv_avter);
        etName = (EditText) findViewById(R.id.et_name);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd2 = (EditText) findViewById(R.id.et_pwd2);
        etSecurityCode = (EditText) findViewById(R.id.et_security_code);
        tvUserAgree = (TextView) findViewById(R.id.tv_UserAgree);
        tvRegistered = (TextView) findViewById(R.id.tv_registered);
        llLogin = (LinearLayout) findViewById(R.id.ll_login);
        Glide.with(this).load(R.drawable.logo).into(ivAvter);
        // The prompt text and the span start below must agree: the first 8 characters are the
        // lead-in, and the bracketed title starts at index 8.
        SpannableString spannableString = new SpannableString("注册即阅读并同意《乐乐赞用户协议》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1062E9"));
        // Colors from index 8 to the end. Rewording the lead-in changes that index, so the value
        // here must change with it. With INCLUSIVE_EXCLUSIVE, text inserted at the span's start
        // takes the color, and text inserted at its end does not.
        spannableString.setSpan(colorSpan, 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvUserAgree.setText(spannableString);
    }

    @Override
    public void registerSuccess() {
        // finish() only marks the screen for closing; the toast and the login route still run.
        finish();
        ToastUtils.showShort("注册成功");
        ARouter.getInstance().build("/login/login").navigation();

    }

    @Override
    public void registerFail(String message) {

        ToastUtils.showShort(message);
    }

    @Override
    public void getCodeFail(String message) {

    }
}
