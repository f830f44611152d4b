/*
 * Detail page for a goods item bought with points. onCreate creates an
 * IntegralGoodsDetailPresenter without keeping a reference to it, and the data comes back through
 * loadDataSuccess. loadDataSuccess stores the IntegralGoodsDetailTo, then fills the title, score,
 * banner and detail images. Tapping purchase hands that model to IntegralOrderActivity as the
 * "GoodsTo" extra.
 */
package com.welrara.winemall.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.banner.HomeBannerHolderView;
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.integral.presenter.IntegralGoodsDetailPresenter;

import java.util.List;

/**
 * 文件描述：积分兑换商品详情
 */

public class IntegralGoodsActivity extends BaseActivity {
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.goods_name)
    PingFangTextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.detail_image)
    GridLayout detailImage;
    /**
     * Stays null until loadDataSuccess runs, which is why the purchase click checks it first.
     */
    private IntegralGoodsDetailTo mode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_goods);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, so the views already exist by the time loadDataSuccess
        // fills them.
        new IntegralGoodsDetailPresenter(this);
        setTitleName("商品详情");
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        goodsName.setText(mode.getTitle());
        price.setText("所需积分：" + mode.getScore());
        // Each banner page is a HomeBannerHolderView built with the goods_detail_default drawable,
        // one per URL in getImgs.
        banner.setPages(() -> new HomeBannerHolderView(R.drawable.goods_detail_default), mode.getImgs());
        setImageLayout(mode.getContent_img());
    }

    @Override
    public void loadDataSuccess(Object object) {
        // The object is cast directly, so loadDataSuccess must be given an IntegralGoodsDetailTo.
        mode = (IntegralGoodsDetailTo) object;
        setView();
    }

    @OnClick(R.id.purchase)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.purchase:
                // Nothing to order before the goods have loaded.
                if (mode == null) break;
                Intent intent = new Intent(appContext, IntegralOrderActivity.class);
                // The model travels as a serializable extra, and IntegralOrderActivity reads it
                // back with getSerializableExtra under the same key.
                intent.putExtra("GoodsTo", mode);
                startActivity(intent);
                goToAnimation(1);
                break;
            default:
        }
    }

    /**
     * 利用GridLayout动态加载商品详情图片，每张图片宽度设为屏幕宽度
     */
    public void setImageLayout(List<String> imageList) {
        // Each URL adds one full-screen-width ImageView stretched with FIT_XY. Views are appended,
        // so a second call would add the images again below the first set, and an empty list adds
        // nothing.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(appContext);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = getScreenWidth();
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            displayImage(imageView, imageList.get(i));
            detailImage.addView(imageView);
        }
    }
}
