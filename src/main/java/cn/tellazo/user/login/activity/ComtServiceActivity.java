/*
 * Shows two customer-service contacts. Setup binds the views, adds a titled bar, attaches a
 * presenter to this view and asks it for contact data. The presenter answers through
 * contactSuccess, which fills two name/value label pairs from the response list. The problem
 * callbacks of the shared contract do nothing here.
 */
package cn.tellazo.user.login.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.CommonProblemConract;
import cn.tellazo.user.login.presenter.CommonProblemPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.basiclib.util.StringUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 联系客服
 */
@Route(path = "/login/ contservice")

public class ComtServiceActivity extends BaseActivity implements CommonProblemConract.myView{
    private LinearLayout rlShiming;
    private TextView contactnumber1,contactnumber2,tvContactnumber,tvContactnumber2;
    private CommonProblemPresenter commonProblemPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comtservice;
    }

    @Override
    protected void initComponents() {
        // Views are bound before the presenter is created, so the labels exist before any callback
        // writes to them.
        initView();
        addSindleTitleBar("联系客服");
        commonProblemPresenter=new CommonProblemPresenter();
        commonProblemPresenter.attachView(this);
        commonProblemPresenter.contact();

    }

    @Override
    public void problemSuccess(ProblemBean.DataBean bean) {

    }

    private void initView() {
        contactnumber1= (TextView) findViewById(R.id.contactnumber1);
        tvContactnumber= (TextView) findViewById(R.id.tv_contactnumber);
        contactnumber2= (TextView) findViewById(R.id.contactnumber2);
        tvContactnumber2= (TextView) findViewById(R.id.tv_contactnumber2);
        rlShiming= (LinearLayout) findViewById(R.id.rl_shiming);

    }

    @Override
    public void contactSuccess(ContactBean bean) {
        // Expects at least two list entries. An entry with a blank name leaves its pair of labels
        // as laid out, and its value is shown only when its name is not blank.
        if (!StringUtils.isBlank(bean.getData().get(0).getName())) {
            contactnumber1.setText(bean.getData().get(0).getName());
            tvContactnumber.setText(bean.getData().get(0).getValue());
        }
        if(!StringUtils.isBlank(bean.getData().get(1).getName())) {
            contactnumber2.setText(bean.getData().get(1).getName());
            tvContactnumber2.setText(bean.getData().get(1).getValue());
        }


    }

    @Override
    public void problemFail(String message) {

    }
}
