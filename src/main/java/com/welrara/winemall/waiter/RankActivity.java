/*
 * Shows a ranking list filtered by a date range and a shop-name text. The range exists only as the
 * text of the time view, in the form "start-end". Picking dates rewrites that text in two steps,
 * start and then end. Each completed range and each edit of the name calls
 * RankPresenter.getSaleData with the current time text and name. The first load runs in onCreate
 * once the default range has been written.
 */
package com.welrara.winemall.waiter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.applibrary.util.TimePickerExpect;
import com.welrara.winemall.R;
import com.welrara.winemall.waiter.adapter.RankAdapter;
import com.welrara.winemall.waiter.presenter.RankPresenter;

/**
 * 销售员排行榜
 */

public class RankActivity extends BaseActivity implements OnDateSetListener {


    @BindView(R.id.time)
    PingFangTextView time;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    private RankPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_shop);
        ButterKnife.bind(this);
        setTitleName("排行榜");
        // This must run before the first getSaleData, so the request carries the default range and
        // not empty text.
        setView();
        presenter = new RankPresenter(this);
        setRecycleView(new RankAdapter(this), recyclerView, presenter);
        presenter.getSaleData(time.getText().toString(), shopName.getText().toString());
        // The watcher is added after the first load, so it only reacts to later typing.
        setSearch();
    }

    private void setSearch() {
        shopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke, so each typed or deleted character sends a new
                // request with the full current name.
                presenter.getSaleData(time.getText().toString(), shopName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.time)
    public void onViewClicked() {
        // A tap always opens the start-date picker; the end picker is opened from onDateSet.
        initTimeDialog(0);
    }

    private void setView() {
        // The default range runs from a fixed start date to today, both as yyyy.MM.dd joined by
        // "-". onDateSet depends on that single "-" separator.
        time.setText("2019.02.15-" + DateUtil.getDateString("yyyy.MM.dd"));
    }

    /**
     * A tag of 0 titles the picker for the start date, and any other tag titles it for the end
     * date. Both report back to this activity's onDateSet. The minimum-milliseconds bound limits
     * how early a date can be chosen.
     */
    private void initTimeDialog(int tag) {
        TimePickerExpect timePickerExpect = new TimePickerExpect.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setTitleStringId(tag == 0 ? "开始时间" : "结束时间")
                .setYearText("年")
                .setMonthText("月")
                .setThemeColor(Color.parseColor("#FF0072"))
                .setDayText("日")
                .setWheelItemTextSize(14)
                .setCyclic(false)
                .setMinMillseconds(1550243722000L)
                .buildNew();
        timePickerExpect.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Two parts mean a full range is showing, so this pick is a new start: the text becomes
        // only that date and the end picker opens. One part means the start is already set, so the
        // end is appended and the list reloads. Trace: "A-B" → pick C → "C" → pick D → "C-D". If
        // the end picker is dismissed, the text keeps one date and the next pick is treated as an
        // end.
        if (time.getText().toString().split("-").length == 2) {
            time.setText(DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            initTimeDialog(1);
        } else {
            time.setText(time.getText().toString() + "-" + DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            presenter.getSaleData(time.getText().toString(), shopName.getText().toString());
        }

    }
}
