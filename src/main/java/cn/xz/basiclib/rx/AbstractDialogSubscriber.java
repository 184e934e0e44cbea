/*
 * Subscriber base that ties a loading dialog to one request. The dialog opens once the
 * subscription starts and closes on error or completion, before the parent's handling runs. With a
 * null view, every dialog step is skipped.
 */
package cn.xz.basiclib.rx;

import cn.xz.basiclib.base.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * 带加载对话框的订阅者：订阅时显示，出错或完成时关闭
 */
public abstract class AbstractDialogSubscriber<T> extends AbstractSubscriber<T> {

    public AbstractDialogSubscriber(BaseView view) {
        super(view);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The parent receives the Disposable before the dialog is shown.
        super.onSubscribe(d);
        if (view != null) {
            view.showLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.dismissLoadingDialog();
        }
        // Dismissing first means the dialog is already closed when the parent's error handling
        // runs.
        super.onError(e);
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.dismissLoadingDialog();
        }
        super.onComplete();
    }
}
