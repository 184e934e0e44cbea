/*
 * Fetches the server's current version and compares it with the installed app's versionName,
 * handing the data to the view only when they differ. The view is held from attachView until
 * detachView, and a response that arrives while it is null is ignored.
 */
package cn.xz.basiclib.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import api.MyServiceFactory;

import cn.xz.basiclib.XZApplication;
import cn.xz.basiclib.bean.VersionBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class GetVersionPresenter implements GetVersionContract.myPresentere{
    private GetVersionContract.myView myView;
    @Override
    public void getVersion() {
        MyServiceFactory.getVersion("1").safeSubscribe(new AbstractDialogSubscriber<VersionBean>(myView) {
            @Override
            public void onNext(VersionBean bean) {
                if (myView == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    PackageInfo pi = null;
                    try {
                        pi = XZApplication.getContext().getPackageManager().getPackageInfo(XZApplication.getContext().getPackageName(), 0);
                        // Only exact string equality counts as current, so any other server
                        // version, higher or lower, goes to getVersionSuccess.
                        if (pi.versionName.equals(bean.getData().getVersion())){
                            myView.showToast("已是最新版本");
                        }else{
                            myView.getVersionSuccess(bean.getData());
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                    }


                } else {
                    // A non-zero result code shows the bean's whole toString() as the toast text.
                    myView.showToast(bean.toString());
                }



            }
        });

    }

    @Override
    public void attachView(@NonNull GetVersionContract.myView view) {
                myView = view;
    }

    @Override
    public void detachView() {
                myView = null;
    }
}
