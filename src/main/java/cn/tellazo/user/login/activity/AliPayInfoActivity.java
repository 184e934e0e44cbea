/*
 * Lets the user enter a real name and an Alipay account and save them. On start it loads the
 * stored profile, and if a real name exists it fills both fields, locks them and greys out the
 * submit button. Tapping the "more" view unlocks the form for editing. Submitting checks both
 * fields are non-empty and then calls saveInfo, and success closes the screen with the server
 * message. One TextWatcher serves both fields and strips spaces as they are typed.
 */
package cn.tellazo.user.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.presenter.MyInfoContract;
import cn.xz.basiclib.presenter.MyInfoPresenter;
import cn.xz.basiclib.presenter.SaveInfoContract;
import cn.xz.basiclib.presenter.SaveInfoPresenter;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/login/alipayinfo")
public class AliPayInfoActivity extends BaseActivity implements SaveInfoContract.myView, MyInfoContract.myView, TextWatcher {

    private SaveInfoPresenter saveInfoPresenter;
    private ImageView ivOnback;
    private TextView tvTitle;
    private TextView tvMore;
    private EditText etName;
    private EditText etAccount;
    private TextView tvAliPay;
    private MyInfoPresenter myInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_info;
    }

    @Override
    protected void initComponents() {
        initView();
        saveInfoPresenter = new SaveInfoPresenter();
        saveInfoPresenter.attachView(this);
        myInfoPresenter = new MyInfoPresenter();
        myInfoPresenter.attachView(this);
        // myInfo is requested only after both presenters are attached, and its reply may lock the
        // form that the click handlers below act on.
        myInfoPresenter.myInfo();
        tvAliPay.setOnClickListener(v -> {
            String name = etName.getText().toString();
            String account = etAccount.getText().toString();
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入真实姓名");
                return;
            }
            if (account.isEmpty()) {
                ToastUtils.showShort("请输入支付宝账号");
                return;
            }
            // The first argument is always null here, and account is passed before name, in the
            // reverse of the on-screen order.
            saveInfoPresenter.saveInfo(null, account, name);


        });
        // Switches to edit mode: it re-enables both fields and the button, restores the blue
        // background, and hides itself so it can't be pressed again.
        tvMore.setOnClickListener(v -> {
            tvTitle.setText("修改");
            tvAliPay.setText("确认修改");
            tvMore.setVisibility(View.GONE);
            etName.setEnabled(true);
            etAccount.setEnabled(true);
            tvAliPay.setEnabled(true);
            tvAliPay.setBackground(getResources().getDrawable(R.drawable.bg_fillet_bule));
        });
    }

    private void initView() {
        ivOnback = (ImageView) findViewById(R.id.iv_onback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        etName = (EditText) findViewById(R.id.et_name);
        etAccount = (EditText) findViewById(R.id.et_account);
        tvAliPay = (TextView) findViewById(R.id.tv_ali_pay);
        ivOnback.setOnClickListener(v -> {
            finish();
        });
        etName.addTextChangedListener(this);
        etAccount.addTextChangedListener(this);
        // Both fields get the same two input restrictions from UpdateNickNameActivity's static
        // helpers, on top of the space stripping in onTextChanged.
        UpdateNickNameActivity.setEditTextInhibitInputSpace(etName);
        UpdateNickNameActivity.setEditTextInhibitInputSpeChat(etName);
        UpdateNickNameActivity.setEditTextInhibitInputSpace(etAccount);
        UpdateNickNameActivity.setEditTextInhibitInputSpeChat(etAccount);
    }

    @Override
    public void getBannerFail(String msg) {

    }

    @Override
    public void saveInfoSuccess(PostBean bean) {
        // finish is called before the toast, and the toast goes through ToastUtils rather than
        // this closing activity.
        finish();
        ToastUtils.showShort(bean.getMsg());
    }

    @Override
    public void saveInfoFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void walletInfoSuccess(WalletInfoBean bean) {

    }

    @Override
    public void myInfoSuccess(MyInfoBean bean) {
        // The form is locked only when realname is non-empty, and it must be non-null for isEmpty
        // to be called. An empty name leaves the form editable.
        if (!bean.getData().getRealname().isEmpty()) {
            etName.setText("" + bean.getData().getRealname());
            etName.setEnabled(false);
            // The "" + concatenation shows a null alipay value as the text "null".
            etAccount.setText("" + bean.getData().getAlipay());
            etAccount.setEnabled(false);
            tvAliPay.setBackground(getResources().getDrawable(R.drawable.et_bg_huise));
            tvAliPay.setEnabled(false);

        }

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    //去掉输入中的空格
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // For example, typing a space after "ab" gives "ab " with i = 2. split yields ["ab"]
        // because trailing empty parts are dropped, so the text becomes "ab" and the cursor is
        // placed at 2.
        if (charSequence.toString().contains(" ")) {
            String[] str = charSequence.toString().split(" ");
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < str.length; j++) {
                stringBuffer.append(str[j]);
            }
            // The watcher compares Editable identity to see which field changed. setText triggers
            // this method again, but the new text has no space, so it stops there.
            EditText field = etName.getText() == charSequence ? etName : etAccount;
            field.setText(stringBuffer.toString());
            field.setSelection(i);
            return;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
