/*
 * Shows a review form for the order passed as "OrderDetailTo", with one evaluate_item row per
 * goods entry, each with its own image grid. The row bindings are kept in goods order and handed,
 * with the two star ratings, to EvaluatePresenter.evaluate. On success a message appears and the
 * screen closes after 2.5 seconds. Image picks that come back are stored as a tag on pictureLayout
 * and the grid is redrawn.
 */
package com.welrara.winemall.order;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.EvaluateItemBinding;
import com.welrara.winemall.order.presenter.EvaluatePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.des_rate)
    RatingBar desRate;
    @BindView(R.id.service_rate)
    RatingBar serviceRate;
    @BindView(R.id.comment_layout)
    GridLayout commentLayout;
    private GridLayout currentLayout;
    private OrderDetailTo mode;
    private EvaluatePresenter presenter;
    /**
     * Index i holds the row for goods entry i, so the presenter can pair each row with its goods.
     */
    private List<EvaluateItemBinding> bindingList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        setTitleName("评价");
        mode = (OrderDetailTo) getIntent().getSerializableExtra("OrderDetailTo");
        presenter = new EvaluatePresenter(this);
        setView();
    }

    private void setView() {
        // The lambda parameter mode is one goods entry and hides the mode field inside this block.
        Observable.from(mode.getGoods()).subscribe(mode -> {
            View mView = View.inflate(appContext, R.layout.evaluate_item, null);
            EvaluateItemBinding binding = DataBindingUtil.bind(mView);
            binding.wineName.setText(mode.getGoods_title());
            bindingList.add(binding);
            setPostImageLayout(binding.imageLayout, 190);
            commentLayout.addView(mView);
        });
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Ratings are cast to int, so 3.5 stars is sent as 3.
        presenter.evaluate(mode, (int) serviceRate.getRating(), (int) desRate.getRating(), bindingList);
    }

    @Override
    protected void submitDataSuccess(Object data) {
        showMessage("评价成功");
        // The Handler uses the looper of the thread that runs this method; the 2500 ms delay
        // leaves the success message visible before finish.
        new Handler().postDelayed(() -> {
            finish();
            goToAnimation(2);
        }, 2500);

    }

    /**
     * Only RESULT_OK replies are used. Request 10 reads "select_result", request 20 reads
     * "preview_result", and both store the path list under the R.id.select tag and then redraw the
     * grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    imagePaths = data.getStringArrayListExtra("select_result");
                    pictureLayout.setTag(R.id.select,imagePaths);
                    if (pictureLayout != null) {
                        setPostImageLayout(pictureLayout, 190);
                    }
                    break;
                case 20:
                    imagePaths = data.getStringArrayListExtra("preview_result");
                    pictureLayout.setTag(R.id.select,imagePaths);
                    if (pictureLayout != null) {
                        setPostImageLayout(pictureLayout, 190);
                    }
                    break;

            }
        }
    }

}
