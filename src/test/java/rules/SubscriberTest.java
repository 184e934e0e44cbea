package rules;

import api.UserServiceFactory;
import cn.xz.basiclib.base.BaseView;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.rx.AbstractSubscriber;

import host.AppTest;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A failed call: 401 ends the session, other failures show a message, a gone view is skipped. */
public class SubscriberTest extends AppTest {

    @Test
    public void unauthorisedEndsSessionOtherErrorsToastGoneViewSkipped() throws Exception {
        MockResponse[] replies = {new MockResponse().setResponseCode(401), new MockResponse().setResponseCode(500)};
        String[] expected = {"tokenInvalid", "showToast"};
        for (int i = 0; i < replies.length; i++) {
            reply("personal/info", replies[i]);
            Map<String, Object> calls = new ConcurrentHashMap<>();
            UserServiceFactory.myInfo().subscribe(subscriber(view(calls)));
            waitFor(() -> calls.size() > 1);
            assertNotNull(calls.remove("addNetworkRequest"));
            assertEquals(Collections.singleton(expected[i]), calls.keySet());
            if (i == 1) {
                assertEquals("网络异常，请稍后重试", calls.get("showToast"));
            }
            boolean[] done = {false};
            UserServiceFactory.myInfo().doFinally(() -> done[0] = true).subscribe(subscriber(null));
            waitFor(() -> done[0]);
        }
    }

    private static AbstractSubscriber<MyInfoBean> subscriber(BaseView view) {
        return new AbstractSubscriber<MyInfoBean>(view) {
            @Override
            public void onNext(MyInfoBean bean) {
            }
        };
    }

    private static BaseView view(Map<String, Object> calls) {
        return (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class<?>[]{BaseView.class}, (p, m, a) -> {
            calls.put(m.getName(), a == null ? "" : a[0]);
            return null;
        });
    }
}
