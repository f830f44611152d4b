/*
 * Tests the shared base layer under Robolectric: list paging through BasePresenter, request
 * signing, the token header ApiClient sends, and MyObserver's failure handling. Each test builds
 * its own activity or presenter. The token test points MainApp.baseUrl at a local HttpServer and
 * stops the server in a finally block.
 */
package com.welrara.applibrary.base;

import android.app.Dialog;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.api.ApiClient;
import com.welrara.applibrary.api.LoginApi;
import com.welrara.applibrary.domain.login.LoginParam;
import com.welrara.applibrary.domain.login.RegisterParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /** A list presenter that records the page each request asks for. */
    static class PagePresenter extends BasePresenter {
        /**
         * Refresh calls super first, so the number it records is the page after the base class has
         * reset it; load more records recyclePageIndex unchanged.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override
        public void recycleViewRefresh() {
            super.recycleViewRefresh();
            requested.add(recyclePageIndex);
        }

        @Override
        public void recyclerViewLoadMore() {
            requested.add(recyclePageIndex);
        }
    }

    @Test
    public void pullAndLoadMoreWalkThePages() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PagePresenter presenter = new PagePresenter();
        presenter.initContext(activity);
        LRecyclerView list = new LRecyclerView(activity);
        activity.setRecycleView(new TestAdapter(activity), list, presenter);

        presenter.recycleViewLoadMore();
        presenter.recycleViewLoadMore();
        list.refresh();
        presenter.recycleViewLoadMore();

        // Expected pages: two load-mores go from 1 to 2 and then 3, the pull-to-refresh made
        // through the list resets to 1, and one more load-more gives 2.
        assertEquals(java.util.Arrays.asList(2, 3, 1, 2), presenter.requested);
    }

    @Test
    public void signCoversTheParamsOwnFieldsButNotTheSign() {
        BasePresenter presenter = new BasePresenter();
        LoginParam param = new LoginParam();
        param.setMobile("13800000000");
        param.setPassword("secret");
        // Computed while the sign field is still unset.
        String sign = presenter.getHashStringNoUser(LoginParam.class, param);

        param.setSign(sign);
        // Hashing again after the sign is stored gives the same value, so the sign field is left
        // out of its own hash.
        assertEquals(sign, presenter.getHashStringNoUser(LoginParam.class, param));
        // callers pass mismatched classes: the object's own fields decide
        assertEquals(sign, presenter.getHashStringNoUser(RegisterParam.class, param));
        param.setPassword("other");
        // Changing any signed field, here the password, must change the sign.
        assertNotEquals(sign, presenter.getHashStringNoUser(LoginParam.class, param));
    }

    @Test
    public void everyRequestCarriesTheStoredToken() throws Exception {
        List<String> tokens = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records each request's "token" header, so the assertion checks both the value and
            // that exactly one request was made.
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            // A minimal success body, so the login call completes without an error.
            byte[] body = "{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"t\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            MainApp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SpUtil.put("Token", "abc123");
            // toBlocking().first() waits for the reply, so tokens is filled before the assertion
            // runs.
            ApiClient.create(LoginApi.class).login(new LoginParam()).toBlocking().first();
            assertEquals(java.util.Collections.singletonList("abc123"), tokens);
        } finally {
            // Stopped in finally so a failing assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogAndSaysSo() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BasePresenter presenter = new BasePresenter();
        presenter.initContext(activity);
        presenter.showLoadingDialog();
        // Captured before the error, so the assertion checks the same dialog that
        // showLoadingDialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();

        // onError is called directly, with no network request, to test the observer's failure path
        // on its own.
        new MyObserver<Object>(presenter) {
            @Override
            public void onNext(Object o) {
            }
        }.onError(new IOException("unreachable"));

        assertFalse(dialog.isShowing());
        // Only checks that a toast was shown, not what it says.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
