/*
 * Builds the home screen. Once the location permission is granted, a location client starts. Its
 * first successful fix sets the street text, stops updates and asks the presenter for shops at
 * that position; it also stores latitude and longitude in fields and under Lat and Lng in SpUtil.
 * setBanner, setShop and setWineLayout rebuild the banner and the two grids from lists passed in.
 * A scroll listener restyles the header past a point tied to screen width, and clicks open the
 * message, search, shop list and position screens, the last returning a new position through
 * onActivityResult.
 */
package com.welrara.winemall.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.main.HomeBannerTo;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.applibrary.util.StatueBarUtil;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.MainHomeWineItemBinding;
import com.welrara.winemall.databinding.MainShopItemBinding;
import com.welrara.winemall.goods.GoodsDetailActivity;
import com.welrara.winemall.main.MessageActivity;
import com.welrara.winemall.main.SearchActivity;
import com.welrara.winemall.main.SelectPositionActivity;
import com.welrara.winemall.main.adapter.MainBannerHolderView;
import com.welrara.winemall.main.presenter.MainHomePresenter;
import com.welrara.winemall.merchant.ShopDetailActivity;
import com.welrara.winemall.merchant.ShopListActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import rx.Observable;

public class MainHomeFragment extends BaseFragment implements PermissionListener {

    @BindView(R.id.position_icon)
    View mainHomePosition;
    @BindView(R.id.message)
    View message;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.search_layout)
    AutoLinearLayout searchLayout;
    @BindView(R.id.banner)
    ConvenientBanner<HomeBannerTo> banner;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.search_input_bg)
    AutoLinearLayout searchInputBg;
    @BindView(R.id.shop_layout)
    GridLayout shopLayout;
    @BindView(R.id.wine_layout)
    GridLayout wineLayout;
    Unbinder unbinder;
    private MainHomePresenter presenter;
    /**
     * Strings built from a location fix or a position result; they are null until one arrives and
     * are passed on unchanged to search and the shop list.
     */
    private String lat;
    private String lng;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        assert container != null;
        View rootView = View.inflate(container.getContext(), R.layout.fragment_main_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter exists before the permission request, so the location callback always has
        // one to call.
        presenter = new MainHomePresenter(this);
        // accept starts locating while refuse does nothing, so without the permission no location
        // is requested.
        getPermission(Manifest.permission.ACCESS_FINE_LOCATION, this);
        setScrollView();
        return rootView;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setScrollView() {
        scrollView.setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // The light header applies once scrollY exceeds screenWidth*370/750 in integer
                    // arithmetic; on a 1080-pixel-wide screen that is 399600/750 = 532, so it
                    // switches from scrollY 533.
                    if (scrollY - ((getScreenWidth() * 370) / 750) > 0) {
                        searchLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        mainHomePosition.setBackgroundResource(R.drawable.main_home_position_black);
                        message.setBackgroundResource(R.drawable.main_home_black_message);
                        address.setTextColor(Color.parseColor("#000000"));
                        searchInputBg.setBackgroundResource(R.drawable.main_home_search_gray_bg);
                        StatueBarUtil.setStatueBarTextBlack(getActivity().getWindow());
                    } else {
                        // Back near the top, the header turns transparent and its icons, text and
                        // status bar go white again.
                        searchLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        mainHomePosition.setBackgroundResource(R.drawable.main_home_position);
                        message.setBackgroundResource(R.drawable.main_home_message);
                        address.setTextColor(Color.parseColor("#ffffff"));
                        searchInputBg.setBackgroundResource(R.drawable.main_home_search_bg);
                        StatueBarUtil.setStatueBarTextWhite(getActivity().getWindow());
                    }
                }
        );
    }

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    private void setLocate() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mAMapLocationListener);
        //设置定位参数
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Only mLocationOption reaches the client; the mode is set twice, and the later
        // Battery_Saving call is the last value given.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();// 启动定位
    }

    /**
     * A null location or a non-zero error code is ignored and the client keeps running; the first
     * successful fix stops it, so shops are requested once per start.
     */
    AMapLocationListener mAMapLocationListener = amapLocation -> {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                address.setText(amapLocation.getStreet());
                mLocationClient.stopLocation();    // 停止定位
                presenter.getShopData(amapLocation.getLatitude() + "", amapLocation.getLongitude() + "");
                lat = amapLocation.getLatitude() + "";
                lng = amapLocation.getLongitude() + "";
                // Saved so the coordinates are available outside this fragment as well.
                SpUtil.put("Lat",lat);
                SpUtil.put("Lng",lng);
            }
        }
    };

    public void setBanner(List<HomeBannerTo> adList) {
        // Each page is drawn by a new MainBannerHolderView; the two drawables are the unselected
        // and selected indicator dots.
        banner.setPages(MainBannerHolderView::new, adList)
                .setPageIndicator(new int[]{R.drawable.page_indicate_un_select, R.drawable.page_indicate_select});
    }


    @SuppressLint("SetTextI18n")
    public void setShop(List<MainShopTo> shopList) {
        // Old cells are removed first, so repeated calls replace the grid rather than append to
        // it.
        shopLayout.removeAllViews();
        Observable.from(shopList)
                .subscribe(mode -> {
                    View mView = View.inflate(appContext, R.layout.main_shop_item, null);
                    MainShopItemBinding binding = DataBindingUtil.bind(mView);
                    binding.shopName.setText(mode.getName());
                    binding.saleNum.setText("月销量" + mode.getMonth_sales());
                    binding.score.setText(mode.getScore() + "分");
                    // Above 1000 the distance is shown in whole kilometres by cutting its decimal
                    // text at the last dot, so 2345 becomes 2.345 and then 2km; 1000 or less shows
                    // metres, such as 800m.
                    binding.distance.setText("距离" + (mode.getDistance() > 1000 ?
                            (mode.getDistance() / 1000.0 + "").substring(0, (mode.getDistance() / 1000.0 + "").lastIndexOf(".")) + "km" :
                            mode.getDistance() + "m"));
                    displayImage(binding.shopImage, mode.getLogo(), R.drawable.shop_default);
                    binding.starLayout.removeAllViews();
                    // Adds one star view per whole point of score, so a score of 3 gives three
                    // stars and 0 gives none.
                    for (int i = 1; i <= mode.getScore(); i++) {
                        View view = View.inflate(appContext, R.layout.star_view, null);
                        binding.starLayout.addView(view);
                    }
                    mView.setOnClickListener(v -> {
                        Intent intent = new Intent(appContext, ShopDetailActivity.class);
                        intent.putExtra("ShopId", mode.getId());
                        // The formatted distance label is passed on, so the detail screen shows
                        // the same text.
                        intent.putExtra("Distance", binding.distance.getText().toString());
                        startActivity(intent);
                        goToAnimation(1);
                    });
                    shopLayout.addView(mView);
                });

    }

    @SuppressLint("SetTextI18n")
    public void setWineLayout(List<WineTo> wineList) {
        // Cleared first so each call replaces the wine cells.
        wineLayout.removeAllViews();
        Observable.from(wineList)
                .subscribe(mode -> {
                    View mView = View.inflate(appContext, R.layout.main_home_wine_item, null);
                    MainHomeWineItemBinding binding = DataBindingUtil.bind(mView);
                    displayImage(binding.wineImage, mode.getLogo());
                    binding.wineName.setText(mode.getTitle());
                    binding.price.setText("￥" + mode.getShop_price());
                    binding.originPrice.setText("原价:￥" + mode.getOrigin_price());
                    // OR keeps the existing paint flags and adds strike-through to the original
                    // price.
                    binding.originPrice.getPaint().setFlags(binding.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.saleNum.setText("已售" + mode.getSale_num() + "件");
                    wineLayout.addView(mView);
                    mView.setOnClickListener(v -> {
                        Intent intent = new Intent(appContext, GoodsDetailActivity.class);
                        intent.putExtra("GoodsId", mode.getId());
                        startActivity(intent);
                        goToAnimation(1);
                    });
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view locates with a client of its own.
        mLocationClient.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.message, R.id.search, R.id.look_all_shop, R.id.position_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                Intent intent1 = new Intent(appContext, MessageActivity.class);
                startActivity(intent1);
                goToAnimation(1);
                break;
            case R.id.search:
                Intent intent2 = new Intent(appContext, SearchActivity.class);
                // lat and lng may still be null if neither a fix nor a position result has
                // arrived.
                intent2.putExtra("Lat", lat);
                intent2.putExtra("Lng", lng);
                startActivity(intent2);
                goToAnimation(1);
                break;
            case R.id.look_all_shop:
                Intent intent3 = new Intent(appContext, ShopListActivity.class);
                intent3.putExtra("Lat", lat);
                intent3.putExtra("Lng", lng);
                startActivity(intent3);
                goToAnimation(1);
                break;
            case R.id.position_layout:
                Intent intent = new Intent(appContext, SelectPositionActivity.class);
                // Sent with request code 10; onActivityResult checks only for result code 20.
                startActivityForResult(intent, 10);
                goToAnimation(1);
                break;
        }
    }

    @Override
    public void accept(String permission) {
        setLocate();
    }

    @Override
    public void refuse(String permission) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 is handled, whatever the request code. The chosen position updates
        // the address, reloads shops for its coordinates and replaces lat and lng, but unlike a
        // location fix it is not written to SpUtil.
        if (resultCode == 20) {
            String poi = data.getStringExtra("Result");
            address.setText(poi + "");
            presenter.getShopData(data.getStringExtra("lat"), data.getStringExtra("lng"));
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
        }
    }
}
