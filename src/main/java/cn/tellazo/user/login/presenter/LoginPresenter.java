/*
 * Logs in through MyServiceFactory and, on success, stores the returned user data in XZUserManager
 * along with an isRed flag taken from isPacket. loginSuccess is called before the data is saved,
 * so code that runs synchronously inside it and reads XZUserManager still sees the previous user
 * info. A failed reply only passes the server message to loginFail.
 */
package cn.tellazo.user.login.presenter;

import android.support.annotation.NonNull;

import api.MyServiceFactory;

import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.pojo.UserInfoBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class LoginPresenter implements LoginConract.myPresenter {
    private LoginConract.mtView mtView;

    @Override
    public void login(String username, String password) {
        MyServiceFactory.login(username, password).safeSubscribe(new AbstractDialogSubscriber<UserInfoBean>(mtView) {
            @Override
            public void onNext(UserInfoBean bean) {
                if (mtView == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    mtView.loginSuccess();
                    //保存用户信息
                    XZUserManager.saveUserInfo(bean.getData());
                    // The flag is set by reading the just-saved info back, setting isRed to 1 when
                    // isPacket is true and 0 otherwise, and saving it again; the two branches
                    // differ only in that value.
                    if(bean.getData().isPacket()){
                        cn.xz.basiclib.pojo.UserInfoBean.DataBean userInfo = XZUserManager.getUserInfo();
                        userInfo.setIsRed(1);
                        XZUserManager.updateUserInfo(userInfo);

                    }else{
                        cn.xz.basiclib.pojo.UserInfoBean.DataBean userInfo = XZUserManager.getUserInfo();
                        userInfo.setIsRed(0);
                        XZUserManager.updateUserInfo(userInfo);
                    }
                } else {
                    mtView.loginFail(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull LoginConract.mtView view) {
        this.mtView = view;
    }

    @Override
    public void detachView() {
        mtView = null;
    }
}
