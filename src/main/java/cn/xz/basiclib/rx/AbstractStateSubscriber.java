/*
 * Subscriber that drives a state view: each item shows content, an error runs the parent's
 * handling and then shows retry, and completion drops the view.
 */
package cn.xz.basiclib.rx;

import cn.xz.basiclib.base.BaseStateView;

/**
 * 通用订阅者，处理异常逻辑
 */
public abstract class AbstractStateSubscriber<T> extends AbstractSubscriber<T> {

    protected BaseStateView stateView;

    public AbstractStateSubscriber(BaseStateView stateView) {
        super(stateView);
        this.stateView = stateView;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (stateView != null) {
            stateView.showRetry();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Once cleared, later callbacks skip the view through the null checks.
        stateView = null;
    }

    @Override
    public void onNext(T data) {
        // The view is null if none was given or after completion.
        if (stateView != null) {
            stateView.showContent();
        }
    }
}
