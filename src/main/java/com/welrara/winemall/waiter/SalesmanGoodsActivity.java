/*
 * Shows a salesman's goods sales figures for a date range and a shop-name filter.
 * SalesmanGoodsPresenter feeds an LRecyclerView through SalesmanGoodsAdapter. The range is held
 * only as "start-end" text in the time label, which the user sees and which every query sends
 * along with the name field. A query runs once on creation, again on each edit of the name, and
 * again when a date pick completes a range.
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
import com.welrara.winemall.waiter.adapter.SalesmanGoodsAdapter;
import com.welrara.winemall.waiter.presenter.SalesmanGoodsPresenter;

/**
 * 业务员货品销售统计
 */
public class SalesmanGoodsActivity extends BaseActivity implements OnDateSetListener {

    private SalesmanGoodsPresenter presenter;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.time)
    PingFangTextView time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_shop);
        ButterKnife.bind(this);
        // The heading comes from the caller's "Title" extra; SalesmanShopActivity puts the tapped
        // shop's name there.
        setTitleName(getIntent().getStringExtra("Title"));
        presenter = new SalesmanGoodsPresenter(this);
        setRecycleView(new SalesmanGoodsAdapter(this), recyclerView, presenter);
        setView();
        // Runs after setView so the first query carries the default range, and before setSearch so
        // this first load is the only one not caused by an edit.
        presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
        setSearch();
    }


    private void setSearch() {
        // onTextChanged fires on each change, so every typed or deleted character sends a new
        // query with the current range and name.
        shopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.time)
    public void onViewClicked() {
        // A click always opens the start-date picker; only onDateSet opens the end-date picker.
        initTimeDialog(0);
    }

    private void setView() {
        // The default range runs from a fixed start to today, written in the yyyy.MM.dd-yyyy.MM.dd
        // form that onDateSet splits on '-'.
        time.setText("2019.02.15-" + DateUtil.getDateString("yyyy.MM.dd"));
    }

    /**
     * A type of 0 titles the dialog for a start date and any other value for an end date; the
     * picker offers no date earlier than the fixed minimum.
     */
    private void initTimeDialog(int type) {
        TimePickerExpect timePickerExpect = new TimePickerExpect.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setTitleStringId(type == 0 ? "开始时间" : "结束时间")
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
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // A complete range starts a new selection; otherwise the end date completes it
        if (time.getText().toString().split("-").length == 2) {
            // A label such as "a-b" splits into two parts, so the picked date becomes the new
            // start and the end picker opens; no query runs at this step.
            time.setText(DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            initTimeDialog(1);
        } else {
            // The label holds only a start date here, so the pick is added as the end and the full
            // range is queried. If the end picker is closed without a pick, the label keeps just
            // the start, and the next pick is treated as an end.
            time.setText(time.getText().toString() + "-" + DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
