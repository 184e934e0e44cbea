/*
 * Fragment base whose onCreateView inflates the subclass layout without attaching it, then runs
 * the two initComponents hooks in order. The loading dialog and token expiry are passed to the
 * host Activity when it implements BaseView, and are dropped otherwise. Toasts go straight to
 * ToastUtils. Request Disposables are kept per fragment and cleared in onDestroyView, so they are
 * cancelled with the view, not with the fragment.
 */
package cn.xz.basiclib.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类：加载框和 token 失效交给所在的 Activity，网络请求随视图销毁取消
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @return 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局加载之后初始化控件
     *
     * @param view 根布局
     */
    protected abstract void initComponents(View view);

    /**
     * 在 initComponents(View) 之后调用
     */
    protected abstract void initComponents();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initComponents(view);
        // The no-argument hook runs second, after the view-based one has found its widgets.
        initComponents();
        return view;
    }

    private BaseView host() {
        // Null while the fragment is detached, because getActivity is then null, or when the host
        // is not a BaseView; each caller checks it first.
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showLoadingDialog() {
        if (host() != null) {
            host().showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (host() != null) {
            host().dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void tokenInvalid() {
        if (host() != null) {
            host().tokenInvalid();
        }
    }

    @Override
    public void addNetworkRequest(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so late responses cannot reach the widgets of a destroyed view;
        // the container stays usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
