/*
 * Login form. Setup posts EventOpenBean to close earlier entry screens, then subscribes to the
 * same event so that a later login screen can close this one. The login button checks username and
 * password lengths, toasting at the first failure, and hands both values to the presenter.
 * loginSuccess opens the home activity by class name and closes this screen, while loginFail shows
 * the server's message. Links route to the password-reset and registration screens.
 */
package cn.tellazo.user.login.activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.LoginConract;
import cn.tellazo.user.login.presenter.LoginPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.EventOpenBean;
import cn.xz.basiclib.util.ActivityUtils;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页面
 */
@Route(path = "/login/login")
public class LoginActivity extends BaseActivity implements LoginConract.mtView {
    private TextView tvForget;
    private LoginPresenter loginPresenter;
    private TextView tvLogin;
    private CircleImageView ivAvter;
    private EditText etName,etPwd;
    private LinearLayout llRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponents, so the bus drops this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initComponents() {
        initView();
        // Tells GuideActivity and any older login screen, through their subscribers, to finish
        // once login is shown, so back returns to neither. This screen subscribes after the post.
        EventBus.getDefault().post(new EventOpenBean(1));
        EventBus.getDefault().register(this);

        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);

        // Reset and registration open on top without closing this screen, so back returns here.
        tvForget.setOnClickListener(view -> {
            ARouter.getInstance().build("/login/forgetpwd").navigation();
        });
        // The registration screen's own login link opens a new login screen, whose post closes
        // this one.
        llRegistered.setOnClickListener(view -> {
            ARouter.getInstance().build("/login/registered").navigation();

        });
        tvLogin.setOnClickListener(view -> {
            String name= etName.getText().toString();
            String pwd= etPwd.getText().toString();
            if (name.isEmpty()){
                ToastUtils.showShort("请输入用户名");
                return;
            }
            // Same lower bound as registration: 4 characters stop here, 5 go on.
            if (name.length()<5){
                ToastUtils.showShort("请输入5-11位数字或字母");
                return;
            }

            if (pwd.isEmpty()){
                ToastUtils.showShort("请输入登录密码");
                return;
            }
            // A 5-character password is rejected; 6 or more is sent.
            if ( pwd.length()<6){
                ToastUtils.showShort("请输入6-16位登录密码");
                return;
            }
            loginPresenter.login(name,pwd);

        });
    }

    private void initView() {
        ivAvter= (CircleImageView) findViewById(R.id.iv_avter);
        etName= (EditText) findViewById(R.id.et_name);
        etPwd= (EditText) findViewById(R.id.et_pwd);
        tvForget= (TextView) findViewById(R.id.tv_forget);
        tvLogin= (TextView) findViewById(R.id.tv_login);
        llRegistered= (LinearLayout) findViewById(R.id.ll_registered);

       // Glide loads the bundled logo drawable into the circular avatar view.
       Glide.with(this).load(R.drawable.logo).into(ivAvter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadFinish(EventOpenBean mEventOpenBean) {
        Log.d("test", "EventBus 任务已完成");
        finish();
    }

    @Override
    public void loginSuccess() {
        try {
            // If the class is not found, only a stack trace is printed, but the screen below still
            // closes, so no home screen opens.
            ActivityUtils.startActivity(Class.forName("cn.xz.setting.activity.HomeActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public void loginFail(String message) {
        // The form keeps its input, so the user can retry.
        ToastUtils.showShort(message);

    }
}
