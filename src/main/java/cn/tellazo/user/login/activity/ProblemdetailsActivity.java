/*
 * Shows one problem's content in a WebView. It reads the "id" extra and asks the presenter for
 * that problem, passing null for the other two arguments. problemSuccess wraps the first record's
 * content in an HTML page and loads it. The contact and fail callbacks do nothing.
 */
package cn.tellazo.user.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tellazo.user.login.presenter.CommonProblemConract;
import cn.tellazo.user.login.presenter.CommonProblemPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 问题详情
 */
@Route(path = "/login/ PROBLEMDETAILS")
public class ProblemdetailsActivity extends BaseActivity implements CommonProblemConract.myView {
    private WebView webView;
    private CommonProblemPresenter commonProblemPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problemdetails;
    }

    @Override
    protected void initComponents() {
        initView();
        addSindleTitleBar("问题详情");
        // A missing extra yields null, which is passed on unchanged.
        String id = getIntent().getStringExtra("id");
        commonProblemPresenter=new CommonProblemPresenter();
        commonProblemPresenter.attachView(this);
        commonProblemPresenter.problem(id,null,null);
        // With a client set, links followed in the page load inside this WebView instead of going
        // to another app.
        webView.setWebViewClient(new WebViewClient());
       }


    private void initView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport tag fits the page to the device width without zoom, and the img rule scales
        // images down to that width, keeping their proportions.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void problemSuccess(ProblemBean.DataBean bean) {
        // Only the first record is shown, so the response must hold at least one.
        String webData = getHtmlData(bean.getRecords().get(0).getContent());

        webView.loadDataWithBaseURL(null, "" + webData, "text/html", "utf-8", null);
           }

    @Override
    public void contactSuccess(ContactBean bean) {

    }

    @Override
    public void problemFail(String message) {

    }


}
