package com.welrara.winemall.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrara.winemall.BackendCase;
import com.welrara.winemall.goods.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

/**
 * BackendCase with answers delivered as on a device: a request still runs on the calling thread,
 * but its answer is posted to the main looper (which click/open then run), so a screen that
 * starts loading before it has set up its list finishes onCreate first. Plus a few finders.
 */
public abstract class MainJobsCase extends BackendCase {

    @BeforeClass
    public static void answerOnTheMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @AfterClass
    public static void forgetMainLooperScheduler() {
        AndroidSchedulers.reset();
    }

    protected static Activity goodsDetail(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("GoodsId", goodsId);
        return open(intent);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at position of a list, laid out first if it has not been yet. */
    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view showing text inside root (a dialog's "确定", for one). */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleText(root));
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(Activity host, Class<F> type) {
        for (Fragment f : ((AppCompatActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
