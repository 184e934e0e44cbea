/*
 * Loads banner records into the list view held by the inherited recycler-view base presenter, and
 * stops paging when a response holds fewer than twenty records.
 */
package cn.xz.setting.presenter;

import api.HomeServiceFactory;

import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewPresenter;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;

public class BannerPresenter extends BaseRecyclerViewPresenter<BannerBean.DataBean.RecordsBean> {

    @Override
    public void requestData(String page) {

        HomeServiceFactory.banner()
                .safeSubscribe(new AbstractDialogSubscriber<BannerBean>(myView) {
                    @Override
                    public void onNext(BannerBean bean) {
                        if (myView == null) {
                            return;
                        }
                        // Success here is a code of 0 rather than the isSuccess flag; any other
                        // code shows the server message as a toast.
                        if (bean.getCode() == 0) {
                            myView.render(bean.getData().getRecords());
                            // Example: 12 records are rendered and paging stops; exactly 20 leaves
                            // load-more enabled.
                            if (bean.getData().getRecords().size()<20) {
                                myView.notLoadMore();
                            }
                        }else {
                            myView.showToast(bean.getMsg());
                        }
                    }
                });
    }


}
