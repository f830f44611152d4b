package com.welrara.winemall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.applibrary.MainApp;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.backend.BackendServer;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.fragment.MainMyselfFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.Predicate;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in. Requests run on the
 * calling thread and their answers come through the main looper, as on a device: a screen that
 * asks in its presenter's constructor gets the answer after onCreate has set up its list.
 * open(), click() and idle() run the looper, so an answer is on screen when they return.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        answersOnTheMainLooper();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        RxJavaHooks.reset();
        answersOnTheMainLooper();
    }

    /** No main-thread hook: AndroidSchedulers.mainThread() is the main looper's, made afresh. */
    private static void answersOnTheMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Before
    public void pointAppAtBackend() {
        MainApp.baseUrl = server.baseUrl();
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(intent(screen));
    }

    protected static <T extends Activity> T open(Intent intent) {
        T activity = BackendCase.<T>setUp(intent).get();
        idle();
        return activity;
    }

    /** The screen created and resumed, before any answer has come (the main looper not run). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> setUp(Intent intent) {
        Class<T> screen;
        try {
            screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Points the app at a port of this machine where nothing listens, so its requests fail. */
    protected static void backendDown() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            MainApp.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /** The screen that {@code from} started last, with its extras, without opening it. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that {@code from} started last, opened. */
    protected static Activity next(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(intent);
    }

    /**
     * Opens the screen {@code from} started for a result (as its caller), lets {@code choose} act
     * there, and hands the result back, as Android does when it finishes.
     */
    protected static void pick(Activity from, Consumer<Activity> choose) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity screen = open(request.intent);
        shadowOf(screen).setCallingActivity(from.getComponentName());
        choose.accept(screen);
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (a splash's stay, a screen that closes itself). */
    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static <T extends Activity> T click(T activity, int id) {
        click(activity.findViewById(id));
        return activity;
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view showing text inside root (a dialog's "确定", for one). */
    protected static void clickText(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleText(root));
        }
        click(view);
    }

    /** The first view in root's tree (root first) that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The root view of the dialog shown last. */
    protected static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Presses "确定" on the dialog on screen. */
    protected static void confirmDialog() {
        clickText(latestDialog(), "确定");
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(Activity host, Class<F> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The root view of page index of the screen's tab pager. */
    protected static View page(Activity host, int index) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list of page index of the screen's tab pager, laid out. */
    protected static <T extends RecyclerView> T tab(Activity host, int index) {
        return laidOut(list(page(host, index)));
    }

    protected static <T extends RecyclerView> T list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    protected static <T extends RecyclerView> T list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    protected static <T extends RecyclerView> T list(Fragment fragment) {
        return list(fragment.getView());
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A view laid out phone-wide and tall enough for every row of a list. */
    protected static <T extends View> T laidOut(T view) {
        return laidOut(view, 20000);
    }

    private static <T extends View> T laidOut(T view, int height) {
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(height, EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** The row at position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of a list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (visibleText(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleText(list));
    }

    /** Scrolls a short list window to its end, as a user does to load the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        laidOut(list, 300).scrollBy(0, 1000000);
        idle();
    }

    /** One goods, as the home page opens it. */
    protected static GoodsDetailActivity goodsDetail(int goodsId) {
        return open(intent(GoodsDetailActivity.class).putExtra("GoodsId", goodsId));
    }

    /** One goods at one shop, as a shop's wine list opens it. */
    protected static GoodsDetailActivity goodsDetail(int goodsId, int shopId) {
        SuitShopTo shop = new SuitShopTo();
        shop.setId(shopId);
        return open(intent(GoodsDetailActivity.class).putExtra("GoodsId", goodsId).putExtra("SuitShop", shop));
    }

    /** Logs in through the login screen and returns the screen it opens. */
    protected static Activity logIn(String phone, String password) {
        Activity login = open(com.welrara.winemall.login.LoginActivity.class);
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        click(login, R.id.confirm);
        return next(login);
    }

    /** Opens the Me tab of the main screen; returns the main screen. */
    protected static Activity meTab(Activity main) {
        return click(main, R.id.main_myself_layout);
    }

    /** Logs in and opens the Me tab; returns the main screen. */
    protected static Activity meTab(String phone, String password) {
        return meTab(logIn(phone, password));
    }

    /** The Me tab's own view. */
    protected static View me(Activity main) {
        return fragment(main, MainMyselfFragment.class).getView();
    }

    /** Taps an entry of the Me tab and opens the screen it starts. */
    protected static Activity tapMe(Activity main, int id) {
        click(me(main), id);
        return next(main);
    }

    protected static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** Every text a user can see on the screen, one line each. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
