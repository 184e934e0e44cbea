/*
 * Checks how AbstractSubscriber and four presenters react to failures and to detached views. Fake
 * views are dynamic proxies that record each called method name with its first argument in a
 * shared map. The first test sends myInfo against a 401 and then a 500 reply and checks the single
 * view reaction to each. It then repeats the request with a null view. The second test fires each
 * presenter's request, detaches at once, and checks that no toast follows.
 */
package rules;

import api.UserServiceFactory;
import cn.tellazo.user.login.presenter.RegisterConrtact;
import cn.tellazo.user.login.presenter.RegisterPresenter;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.rx.AbstractSubscriber;
import cn.xz.setting.presenter.AliPayWithdrawalsContract;
import cn.xz.setting.presenter.AliPayWithdrawalsPresenter;
import cn.xz.setting.presenter.HomeContract;
import cn.xz.setting.presenter.HomePresenter;
import cn.xz.setting.presenter.MyContract;
import cn.xz.setting.presenter.MyPresenter;

import host.AppTest;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A failed call: 401 ends the session, other failures show a message, a gone view is skipped; so is a detached one. */
public class SubscriberTest extends AppTest {

    @Test
    public void unauthorisedEndsSessionOtherErrorsToastGoneViewSkipped() throws Exception {
        // Replies and expected view methods are paired by index: 401 calls tokenInvalid and 500
        // calls showToast.
        MockResponse[] replies = {new MockResponse().setResponseCode(401), new MockResponse().setResponseCode(500)};
        String[] expected = {"tokenInvalid", "showToast"};
        for (int i = 0; i < replies.length; i++) {
            reply("personal/info", replies[i]);
            Map<String, Object> calls = new ConcurrentHashMap<>();
            UserServiceFactory.myInfo().subscribe(subscriber(view(BaseView.class, calls)));
            // Waits for two entries: addNetworkRequest, recorded on subscribing, plus the one
            // reaction to the error.
            waitFor(() -> calls.size() > 1);
            // Removed so the key set compares only the reaction.
            assertNotNull(calls.remove("addNetworkRequest"));
            assertEquals(Collections.singleton(expected[i]), calls.keySet());
            if (i == 1) {
                assertEquals("网络异常，请稍后重试", calls.get("showToast"));
            }
            // A one-element array lets the doFinally lambda set the flag.
            boolean[] done = {false};
            // The same request with no view at all; the test only waits for the stream to end.
            UserServiceFactory.myInfo().doFinally(() -> done[0] = true).subscribe(subscriber(null));
            waitFor(() -> done[0]);
        }
    }

    @Test
    public void repliesAfterTheScreenDetachedAreDropped() throws Exception {
        reply("task/withdraw", "{\"records\":[]}");
        reply("logout", "null");
        reply("register", "null");
        reply("personal/banner", "{\"records\":[]}");
        Map<String, Object> calls = new ConcurrentHashMap<>();
        AliPayWithdrawalsPresenter withdraw = new AliPayWithdrawalsPresenter();
        withdraw.attachView(view(AliPayWithdrawalsContract.myView.class, calls));
        MyPresenter me = new MyPresenter();
        me.attachView(view(MyContract.myView.class, calls));
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(view(RegisterConrtact.myView.class, calls));
        HomePresenter home = new HomePresenter();
        home.attachView(view(HomeContract.myView.class, calls));
        Runnable[] requests = {() -> withdraw.withdraw(null, "1", "20"), me::logout,
                () -> register.register("demo02", "", "123456", "123456"), home::getBanner};
        Runnable[] detach = {withdraw::detachView, me::detachView, register::detachView, home::detachView};
        for (int i = 0; i < requests.length; i++) {
            calls.clear();
            requests[i].run();
            // Detaches right after the request starts.
            detach[i].run();
            // dismissLoadingDialog is still recorded and marks the reply as handled; only after
            // that does the absent showToast prove anything.
            waitFor(() -> calls.containsKey("dismissLoadingDialog"));
            assertFalse(calls.containsKey("showToast"));
        }
    }

    /**
     * Ignores the data; only the error handling inherited from AbstractSubscriber is under test.
     */
    private static AbstractSubscriber<MyInfoBean> subscriber(BaseView view) {
        return new AbstractSubscriber<MyInfoBean>(view) {
            @Override
            public void onNext(MyInfoBean bean) {
            }
        };
    }

    private static <T> T view(Class<T> type, Map<String, Object> calls) {
        // Stores the method name with its first argument, or "" when there are none, so a repeated
        // call overwrites the earlier value. ConcurrentHashMap rejects null values, so a call
        // whose first argument is null throws. Returning null also fails for any method with a
        // primitive return type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.put(m.getName(), a == null ? "" : a[0]);
            return null;
        }));
    }
}
