/*
 * Lists the shops under a salesman with their figures for a date range, filtered by shop name,
 * using SalesmanShopPresenter and SalesmanShopAdapter in an LRecyclerView. The range is stored as
 * "start-end" text in the time label, and every query reads that text along with the name field. A
 * query runs once from setView at creation, on each edit of the name, and when the second date of
 * a range is picked. Tapping a shop opens SalesmanGoodsActivity for that shop.
 */
package com.welrara.winemall.waiter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.waiter.SalesmanShopTo;
import com.welrara.applibrary.util.DateUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.applibrary.util.TimePickerExpect;
import com.welrara.winemall.R;
import com.welrara.winemall.waiter.adapter.SalesmanShopAdapter;
import com.welrara.winemall.waiter.presenter.SalesmanShopPresenter;

/**
 * 业务员下属门店
 */
public class SalesmanShopActivity extends BaseActivity implements OnDateSetListener {

    private SalesmanShopPresenter presenter;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.time)
    PingFangTextView time;
    @BindView(R.id.shop_name)
    EditText shopName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_shop);
        ButterKnife.bind(this);
        // The title is fixed here, whereas the goods screen takes its title from the intent.
        setTitleName("下属门店");
        presenter = new SalesmanShopPresenter(this);
        setRecycleView(new SalesmanShopAdapter(this), recyclerView, presenter, true, false);
        // The watcher is attached before setView, but setView changes only the time label and not
        // the name field, so it causes no search. The first query comes from setView itself.
        setSearch();
        setView();
    }

    private void setSearch() {
        shopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every character change, so each keystroke sends a query with the
                // current range and name; an empty field is sent as an empty string.
                presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void recycleItemClick(View view, int position, Object o) {
        // The list item object must be a SalesmanShopTo; any other type throws ClassCastException
        // at this cast.
        SalesmanShopTo mode = (SalesmanShopTo) o;
        Intent intent = new Intent(appContext, SalesmanGoodsActivity.class);
        intent.putExtra("ShopId", mode.getId());
        // The shop name becomes the heading of SalesmanGoodsActivity through its "Title" extra.
        intent.putExtra("Title", mode.getName());
        startActivity(intent);
        goToAnimation(1);
    }

    @OnClick(R.id.time)
    public void onViewClicked() {
        // A click always starts with the start-date picker; onDateSet opens the end-date picker
        // afterwards.
        initTimeDialog(0);
    }

    private void setView() {
        // The label must be in place before the query below reads it; the default spans a fixed
        // start through today.
        time.setText("2019.02.15-" + DateUtil.getDateString("yyyy.MM.dd"));
        presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
    }

    /**
     * Any type other than 0 gives the end-date title; dates before the fixed minimum are not
     * offered.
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
            // Two parts mean a complete range, so this pick starts a new one and the end picker
            // follows; the list is not reloaded yet.
            time.setText(DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            initTimeDialog(1);
        } else {
            // The single start date gets "-" and the end appended, giving "start-end", and the
            // list reloads with that range. Closing the end picker without a pick leaves only the
            // start in the label.
            time.setText(time.getText().toString() + "-" + DateUtil.longToString(millseconds, "yyyy.MM.dd"));
            presenter.getSalesmanInfo(time.getText().toString(), shopName.getText().toString());
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
