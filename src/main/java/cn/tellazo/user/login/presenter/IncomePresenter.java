/*
 * Loads one page of cash-flow records through UserServiceFactory and passes the inner data to the
 * attached view. attachView must be called before cashflow, since the subscriber is built with the
 * current view. A reply that arrives after detachView is dropped by the null check.
 */
package cn.tellazo.user.login.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.CashflowBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class IncomePresenter implements IncomeContact.myPresenter {
    private IncomeContact.myView myView;
    @Override
    public void cashflow(String order, String page, String size) {
        UserServiceFactory.cashflow(order, page, size).safeSubscribe(new AbstractDialogSubscriber<CashflowBean>(myView) {
            @Override
            public void onNext(CashflowBean bean) {
                if (myView == null) {
                    return;
                }
                if(bean.isSuccess()){
                    myView.cashflowSuccess(bean.getData());
                }else{
                    myView.cashflowFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull IncomeContact.myView view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }
}
