/*
 * Subclasses write only onNext; the other callbacks route to the BaseView, and with a null view
 * both subscription tracking and error display are skipped while onNext still runs.
 */
package cn.xz.basiclib.rx;

import cn.xz.basiclib.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 通用订阅者：请求交给 view 管理，401 时 token 失效，其他错误提示
 */
public abstract class AbstractSubscriber<T> implements Observer<T> {

    /**
     * Null once the view is gone; every callback then skips it.
     */
    protected BaseView view;

    public AbstractSubscriber(BaseView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            view.addNetworkRequest(d);
        }
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        if (view == null) {
            return;
        }
        // A 500 response or a network IOException both take the toast branch; only an
        // HttpException with status 401 counts as an expired token.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            view.tokenInvalid();
        } else {
            view.showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
