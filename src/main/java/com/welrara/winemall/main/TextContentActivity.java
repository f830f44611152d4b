/*
 * Shows one title and text body, fetched by TextContentPresenter for the type passed in the "Type"
 * intent extra and filled in by loadDataSuccess.
 */
package com.welrara.winemall.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.presenter.TextContentPresenter;

public class TextContentActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_content);
        ButterKnife.bind(this);
        // The title stays blank until loadDataSuccess replaces it.
        setTitleName("");
        TextContentPresenter presenter = new TextContentPresenter(this);
        // getStringExtra returns null when no "Type" extra was supplied, and that null is passed
        // on as is.
        presenter.getPlatform(getIntent().getStringExtra("Type"));
    }

    @Override
    public void loadDataSuccess(Object object) {
        // The cast requires a PlatformTo; any other type throws ClassCastException.
        PlatformTo mode = (PlatformTo) object;
        setTitleName(mode.getTitle());
        content.setText(mode.getContent());
    }
}
