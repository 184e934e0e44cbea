/*
 * Pairs a view that receives profile and wallet results, each as its full bean, with a presenter
 * that makes the two lookups as separate requests.
 */
package cn.xz.basiclib.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;

public interface MyInfoContract {
    interface myView extends BaseView {

        void myInfoSuccess(MyInfoBean bean);

        /**
         * MyInfoPresenter calls this when the profile or wallet lookup fails.
         */
        void getBannerFail(String msg);

        void walletInfoSuccess(WalletInfoBean bean);
    }

    interface myPresenter extends BasePresenter<myView> {

        void myInfo();

        void walletInfo();
    }
}
