/*
 * Collects feedback text and images and submits them through FeedbackPresenter. onCreate binds the
 * views, sets up the image grid and the presenter, then attaches a watcher that keeps a
 * remaining-character label in step with the text. Tapping confirm rejects empty text and
 * otherwise sends the text with the inherited imagePaths. loadDataSuccess reports success and
 * closes the screen three seconds later.
 */
package com.welrara.winemall.myself;

import android.os.Bundle;
import android.os.Handler;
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
import com.welrara.winemall.myself.presenter.FeedbackPresenter;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.input_num)
    TextView inputNum;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.image_layout)
    GridLayout imageLayout;
    private FeedbackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitleName("意见反馈");
        setPostImageLayout(imageLayout, 190);
        presenter = new FeedbackPresenter(this);
        setInputTip();
    }

    private void setInputTip() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field text against a 300-character budget, so 120 typed
                // characters show 180. The label only changes after the first edit.
                int remaining = 300 - content.getText().toString().length();
                inputNum.setText("您还能输入" + remaining + "个字符");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(content.getText().toString())) {
            showMessage("请填写反馈内容");
        } else {
            // imagePaths is inherited from BaseActivity, not declared in this class.
            presenter.feedback(content.getText().toString(), imagePaths);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        showMessage("反馈成功");
        // Finishing waits 3000 ms after the message is shown, and goToAnimation(2) runs right
        // after finish.
        new Handler().postDelayed(() -> {
            finish();
            goToAnimation(2);
        }, 3000);
    }
}
