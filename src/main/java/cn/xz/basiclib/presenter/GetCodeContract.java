/*
 * Pairs a view told of failed code requests with a presenter that requests a code for a phone
 * number and its button.
 */
package cn.xz.basiclib.presenter;

import android.widget.Button;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;

public interface GetCodeContract {
    interface myView extends BaseView {

        void getCodeFail(String msg);

    }

    interface myPresenter extends BasePresenter<myView> {

        void getCode(String phone, Button sms_code_btn);

    }
}
