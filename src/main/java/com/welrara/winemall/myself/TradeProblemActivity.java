/*
 * Collects a trade-dispute report made of an order number, a free-text description and optional
 * images held in the inherited imagePaths list. The confirm button checks the two text fields and
 * hands all three to TradePresenter. A successful reply clears the form so a new report can be
 * entered.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.presenter.TradePresenter;

import java.util.ArrayList;

//交易纠纷
public class TradeProblemActivity extends BaseActivity {

    @BindView(R.id.order_num)
    EditText orderNum;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.image_layout)
    GridLayout imageLayout;
    @BindView(R.id.input_num)
    TextView inputNum;
    private TradePresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarde_problem);
        ButterKnife.bind(this);
        setTitleName("交易纠纷");
        // Passes a quarter of the screen width as the size argument, e.g. 270 on a 1080 px wide
        // screen.
        setPostImageLayout(imageLayout,getScreenWidth()/4);

        presenter = new TradePresenter(this);

        setInputTip();
    }

    //输入监听
    private void setInputTip()
    {
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counts down from 300 using the whole current text: with 12 characters typed
                    // it shows 288 remaining.
                    inputNum.setText("您还能输入"+(300-content.getText().toString().length())+"个字符");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
    }
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // The order number is checked first, so with both fields empty only its message appears;
        // images are never required.
        if (TextUtils.isEmpty(orderNum.getText().toString())) {
            showMessage("请填写订单编号");
        } else if (TextUtils.isEmpty(content.getText().toString())) {
            showMessage("请填写反馈内容");
        }else {
            presenter.trade(content.getText().toString(),orderNum.getText().toString(),imagePaths);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        showMessage("提交成功");
        content.setText("");
        imageLayout.removeAllViews();
        // A fresh list replaces imagePaths so the next submission starts with no images, matching
        // the emptied grid.
        imagePaths = new ArrayList<>();
        orderNum.setText("");
    }
}
