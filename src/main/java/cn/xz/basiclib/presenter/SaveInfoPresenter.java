/*
 * Passes the name, alipay and realname strings unchanged to one save request and reports the
 * outcome. When isSuccess() holds, the whole response bean goes to saveInfoSuccess; otherwise the
 * server message goes to saveInfoFail.
 */
package cn.xz.basiclib.presenter;

import android.support.annotation.NonNull;

import api.UserServiceFactory;

import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class SaveInfoPresenter implements SaveInfoContract.myPresentere{
    private SaveInfoContract.myView myView;


    @Override
    public void saveInfo(String name, String alipay, String realname) {
        UserServiceFactory.saveInfo(name, alipay, realname).safeSubscribe(new AbstractDialogSubscriber<PostBean>(myView) {
            @Override
            public void onNext(PostBean bean) {
                // detachView nulls the field, so a reply arriving after the screen detaches is
                // dropped.
                if (myView == null) {
                    return;
                }
                if (bean.isSuccess()){
                    myView.saveInfoSuccess(bean);
                }else{
                    myView.saveInfoFail(bean.getMsg());
                }

            }
        });

    }
    @Override
    public void attachView(@NonNull SaveInfoContract.myView view) {
        myView = view;

    }
    @Override
    public void detachView() {
                myView = null;

    }
}
