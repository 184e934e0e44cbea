/*
 * Base for screens. onCreate wraps the subclass layout in a vertical LinearLayout so that a title
 * bar can later be inserted above it, then calls initComponents. It meets BaseView by lazily
 * building one progress dialog, sending toasts to ToastUtils and collecting request Disposables,
 * which onDestroy clears after closing the dialog. tokenInvalid wipes the stored user, routes to
 * the login path and finishes this screen.
 */
package cn.xz.basiclib.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.basiclib.widget.titlebar.NoBackTitle;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity 基类：布局放在纵向根布局里，标题栏可加在顶部，网络请求随页面销毁取消
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout root;
    private Dialog loadingDialog;

    /**
     * @return 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局设置之后初始化控件
     */
    protected abstract void initComponents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        // A height of 0 with weight 1 lets the content take all the height left over after any
        // title bar added at index 0.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs after setContentView, so subclasses can already look up their views; getLayoutId
        // has been consulted earlier, during inflation.
        initComponents();
    }

    /**
     * 在页面顶部添加不带返回键的标题栏
     *
     * @param title 标题
     */
    protected void addSindleTitleBar(String title) {
        NoBackTitle titleBar = new NoBackTitle(title);
        View view = LayoutInflater.from(this).inflate(titleBar.getViewResId(), root, false);
        titleBar.onBindTitleBar(view);
        // Index 0 places the bar above the content. A second call stacks another bar on top, and a
        // call before onCreate fails because root is still null.
        root.addView(view, 0);
    }

    @Override
    public void showLoadingDialog() {
        // Built once and then reused; a bare ProgressBar is its only content.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        // Showing a dialog for a finishing Activity can throw a bad window token error, and the
        // isShowing check keeps repeated calls from doing anything.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void tokenInvalid() {
        XZUserManager.resetUserInfo();
        // The path must match a route registered with ARouter; navigation starts before finish so
        // that it runs from a live context.
        ARouter.getInstance().build("/login/login").navigation();
        finish();
    }

    @Override
    public void addNetworkRequest(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        // clear disposes every pending request but leaves the container usable, unlike dispose;
        // the dialog is dismissed first so its window is not left behind.
        disposables.clear();
        super.onDestroy();
    }
}
