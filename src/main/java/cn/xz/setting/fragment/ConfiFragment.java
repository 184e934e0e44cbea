/*
 * Settings page that sends a typed authorisation code to ConfiPresenter and toasts the message the
 * server returns, whether the check passed or failed.
 */
package cn.xz.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.xz.basiclib.base.fragment.BaseFragment;
import cn.xz.basiclib.bean.AuthBean;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.setting.R;
import cn.xz.setting.presenter.ConfiContract;
import cn.xz.setting.presenter.ConfiPresenter;

/**
 * Configure page: sends an authorisation code and shows the server's answer.
 */
public class ConfiFragment extends BaseFragment implements ConfiContract.myView {
    private EditText etAccount;
    private TextView tvSubmit;
    private ConfiPresenter confiPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confi;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initComponents(View view) {
        initView(view);
        // The presenter is created and attached here, before the click listener can reach auth.
        confiPresenter = new ConfiPresenter();
        confiPresenter.attachView(this);
        // An empty code stops here with a toast and never reaches the presenter.
        tvSubmit.setOnClickListener(v -> {
            // Only an empty field is refused; otherwise the text is sent exactly as typed, spaces
            // included.
            String code = etAccount.getText().toString();
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入授权码");
            } else {
                confiPresenter.auth(code);
            }
        });
    }

    private void initView(View view) {
        etAccount = view.findViewById(R.id.et_account);
        tvSubmit = view.findViewById(R.id.tv_submit);
    }

    /**
     * Success and failure both show the AuthBean's msg, so the page displays whatever text the
     * server put there.
     */
    @Override
    public void authSuccess(AuthBean bean) {
        ToastUtils.showShort(bean.getMsg());
    }

    @Override
    public void authFail(AuthBean bean) {
        ToastUtils.showShort(bean.getMsg());
    }
}
