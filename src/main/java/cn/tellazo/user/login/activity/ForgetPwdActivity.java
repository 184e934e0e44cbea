/*
 * Password reset form. The confirm button reads the username, the security code and the new
 * password typed twice. It checks them in a fixed order, shows a short toast at the first check
 * that fails, then passes all four values to the presenter. The presenter reports back through
 * setPwdFail, which shows its message, or through setPwdSuccess, which closes this screen and
 * routes to login.
 */
package cn.tellazo.user.login.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.ForPwdConract;
import cn.tellazo.user.login.presenter.ForPwdPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 忘记密码
 */
@Route(path = "/login/forgetpwd")
public class ForgetPwdActivity extends BaseActivity implements ForPwdConract.myView {
    private TextView tvMore;
    private EditText etName,etSecurityCode,etNewPwd,etNewPwd2;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ForPwdPresenter forPwdPresenter;
    private ImageView ivOnback,ivMore;
    private FrameLayout dkTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initComponents() {
        // Binding comes first because the click listener below is set on tvConfirm.
        initView();
        addSindleTitleBar("忘记密码");
        forPwdPresenter=new ForPwdPresenter();
        forPwdPresenter.attachView(this);
        tvConfirm.setOnClickListener(view -> {

            // Values are read when the button is pressed, not at setup, so the checks see what is
            // typed at that moment.
            String name = etName.getText().toString();
            String Newpwd = etNewPwd.getText().toString();
            String Newpwd2 = etNewPwd2.getText().toString();
            String code = etSecurityCode.getText().toString();

            if (name.isEmpty()) {
                ToastUtils.showShort("请输入用户名");
                return;
            }
            // Only the lower bound is checked here: a 4-character name stops with this toast, and
            // a 5-character one goes on.
            if (name.length() < 5) {
                ToastUtils.showShort("请输入5-11位数字或字母");
                return;
            }

            if (code.isEmpty()) {
                ToastUtils.showShort("请输入安全密码");
                return;
            }
            // A 5-character code is rejected; 6 or more passes this check.
            if (code.length() < 6) {
                ToastUtils.showShort("请输入6位安全密码");
                return;
            }
            if (Newpwd.isEmpty()) {
                ToastUtils.showShort("请输入登录密码");
                return;
            }
            if (Newpwd2.isEmpty()) {
                ToastUtils.showShort("请确认登录密码");
                return;
            }
            // Length is checked after both emptiness checks, so an empty confirmation is reported
            // before a password that is too short.
            if (Newpwd.length() < 6) {
                ToastUtils.showShort("请输入6-16位登录密码");
                return;
            }
            // Exact, case-sensitive comparison: "abc123" and "ABC123" are rejected as different.
            if (!Newpwd.equals(Newpwd2)) {
                ToastUtils.showShort("两次输入密码不一致");
                return;
            }

            forPwdPresenter.setPwd(name,Newpwd,Newpwd2,code);
        });

    }



    private void initView() {
        etName= (EditText) findViewById(R.id.et_name);
        etSecurityCode= (EditText) findViewById(R.id.et_SecurityCode);
        etNewPwd= (EditText) findViewById(R.id.et_new_pwd);
        etNewPwd2= (EditText) findViewById(R.id.et_new_pwd2);
        tvConfirm= (TextView) findViewById(R.id.tv_Confirm);
    }

    @Override
    public void setPwdFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getGetcodeFail(String message) {

    }

    @Override
    public void setPwdSuccess() {
        // finish() only marks the screen for closing, so the toast and the navigation to login
        // below still run.
        finish();
        ToastUtils.showShort("修改成功");
        ARouter.getInstance().build("/login/login").navigation();

    }
}
