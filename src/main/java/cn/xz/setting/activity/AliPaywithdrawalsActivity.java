/*
 * Screen for withdrawing to Alipay. On start it loads the user's info through the presenter, which
 * fills and locks the name and account fields. The user types only an amount, and tapping the
 * button sends it to the presenter's withdraw call. Success closes the screen and shows the
 * server's message, and a failure to load the info shows its message.
 */
package cn.xz.setting.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;
import cn.xz.basiclib.util.CashierInputFilter;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.setting.R;
import cn.xz.setting.presenter.AliPayWithdrawalsContract;
import cn.xz.setting.presenter.AliPayWithdrawalsPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @ClassName: 支付宝提现
 */
@Route(path = "/homes/alipaywithdrawals")
public class AliPaywithdrawalsActivity extends BaseActivity  implements AliPayWithdrawalsContract.myView {

    private TextView tvLogin;
    private EditText etName,etAccount,etNumber;
    private boolean isChanged = false;
    private AliPayWithdrawalsPresenter aliPayWithdrawalsPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_paywithdrawals;
    }

    @Override
    protected void initComponents() {
        // Views are looked up first because the listeners below and the presenter callbacks use
        // these fields.
        initView();
        addSindleTitleBar("支付宝提现");
        aliPayWithdrawalsPresenter = new AliPayWithdrawalsPresenter();
        aliPayWithdrawalsPresenter.attachView(this);
        aliPayWithdrawalsPresenter.myInfo();
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvLogin.setOnClickListener((v)->{
            String number = etNumber.getText().toString();
            // Only an empty string or exactly "0" is rejected here; a value such as "0.00" still
            // reaches the presenter.
            if(number.isEmpty() || number.equals("0")){
                ToastUtils.showShort("请输入提现金额");
            }else{
                aliPayWithdrawalsPresenter.withdraw(number,null,null);
            }
        });
    }

    private void initView() {
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        etNumber = findViewById(R.id.et_number);
        tvLogin = findViewById(R.id.tv_login);
        // CashierInputFilter is installed as the amount field's only input filter.
        InputFilter[] filters = {new CashierInputFilter()};
        etNumber.setFilters(filters);

    }

    @Override
    public void myInfoSuccess(MyInfoBean myInfoBean) {
        etName.setText(myInfoBean.getData().getRealname());
        // The fields are disabled after filling, so the user cannot edit the fetched name and
        // account.
        etName.setEnabled(false);
        etAccount.setText(myInfoBean.getData().getAlipay());
        etAccount.setEnabled(false);
    }

    @Override
    public void withdrawSuccess(WithdrawBean withdrawBean) {
        // finish() only schedules the close, so the toast below still runs.
        finish();
        ToastUtils.showShort(withdrawBean.getMsg());
    }

    @Override
    public void myInfoFail(String message) {
        ToastUtils.showShort(message);
    }
}
