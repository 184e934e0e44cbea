/*
 * Shows the user agreement. It calls MyServiceFactory.declares() with a dialog subscriber bound to
 * this activity, and a successful reply is wrapped as an HTML page and loaded into the WebView.
 * Otherwise the server's message is shown as a toast.
 */
package cn.tellazo.user.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import api.MyServiceFactory;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.rx.AbstractDialogSubscriber;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/login/agreetrment")
public class AgreementActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initComponents() {
        // initView runs first so webView is assigned before onNext can use it.
        initView();
        addSindleTitleBar("用户协议");
        MyServiceFactory.declares()
                .safeSubscribe(new AbstractDialogSubscriber<PostBean>(this) {
                    @Override
                    public void onNext(PostBean postBean) {
                        // isSuccess decides between rendering getData() and toasting getMsg(), and
                        // both paths leave the spinner handling to AbstractDialogSubscriber.
                        if (postBean.isSuccess()) {
                            String html = getHtmlData(postBean.getData());
                            webView.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);

                        } else {
                            showToast(postBean.getMsg());
                        }
                    }
                });
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    private void initView() {
        webView = findViewById(R.id.wb);
        // The client is set once here, unlike AboutUsActivity, which sets it on every result.
        webView.setWebViewClient(new WebViewClient());

    }
}
