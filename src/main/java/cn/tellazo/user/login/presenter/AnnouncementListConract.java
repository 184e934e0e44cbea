/*
 * Contract for a paged notice list: the presenter takes type, page and size as strings, and the
 * view receives either the NoticeBean or a failure message through getBannerFail.
 */
package cn.tellazo.user.login.presenter;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.NoticeBean;

public interface AnnouncementListConract {
    interface myView extends BaseView{
        void getNoticeSuccess(NoticeBean bean);
        void getBannerFail(String msg);
    }
    interface myPresenter extends BasePresenter<myView>{
        void getNotice(String type, String page, String size);
    }
}
