/*
 * Shows the about-us article in a WebView. On start it attaches an AboutUsPresenter to itself and
 * asks for the article with an empty argument. On success the content is wrapped in a small HTML
 * page and loaded, and a failure leaves the page blank.
 */
package cn.tellazo.user.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tellazo.user.login.presenter.AboutUsConract;
import cn.tellazo.user.login.presenter.AboutUsPresenter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.AboutUsBean;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/login/aboutus")
public class AboutUsActivity extends BaseActivity implements AboutUsConract.myView {

    private AboutUsPresenter aboutUsPresenter;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initComponents() {
        initView();
        addSindleTitleBar("关于我们");
        aboutUsPresenter = new AboutUsPresenter();
        // The view must be attached before article is called so the presenter has somewhere to
        // deliver articleSuccess.
        aboutUsPresenter.attachView(this);
        aboutUsPresenter.article("");
    }

    private void initView() {
        webView = findViewById(R.id.wb);

    }

    @Override
    public void articleSuccess(AboutUsBean bean) {
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        String data = bean.getData().getContent();

        String html = getHtmlData(data);
        // With a null base URL, relative links in the article do not resolve to any host.
        webView.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);


    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width, and the img rule shrinks wide
        // images to the screen.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void articleFail(String msg) {

    }
}
