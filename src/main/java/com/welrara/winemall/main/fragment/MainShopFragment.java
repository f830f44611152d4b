/*
 * Shows the shop list for the user's position, with sort headers and range filters. onCreateView
 * binds the views and creates a MainShopPresenter. It hands the presenter and a MainShopAdapter to
 * setRecycleView, then starts an AMap location request; the first good fix fills the address label
 * and asks the presenter for nearby shops. Taps on the sales and distance headers flip the sort
 * direction and reload. The filter panel sends score, sales and distance ranges with the current
 * sort, and a place picked in SelectPositionActivity reloads the list for that place. The
 * presenter must exist before the location listener or any click fires, since each of them calls
 * it.
 */
package com.welrara.winemall.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MessageActivity;
import com.welrara.winemall.main.SelectPositionActivity;
import com.welrara.winemall.main.adapter.MainShopAdapter;
import com.welrara.winemall.main.presenter.MainShopPresenter;
import com.welrara.winemall.merchant.SearchShopActivity;
import com.welrara.winemall.merchant.ShopDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainShopFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.sale_down_icon)
    View saleDownIcon;
    @BindView(R.id.distance_down_icon)
    View distanceDownIcon;
    @BindView(R.id.sale_up_icon)
    View saleUpIcon;
    @BindView(R.id.distance_up_icon)
    View distanceUpIcon;
    @BindView(R.id.distance_layout)
    AutoRelativeLayout distanceLayout;
    @BindView(R.id.sale_layout)
    AutoLinearLayout saleLayout;
    @BindView(R.id.score_start)
    EditText scoreStart;
    @BindView(R.id.score_end)
    EditText scoreEnd;
    @BindView(R.id.sale_start)
    EditText saleStart;
    @BindView(R.id.sale_end)
    EditText saleEnd;
    @BindView(R.id.distance_start)
    EditText distanceStart;
    @BindView(R.id.distance_end)
    EditText distanceEnd;
    @BindView(R.id.screen_layout)
    AutoRelativeLayout screenLayout;
    @BindView(R.id.screen_detail_layout)
    public AutoLinearLayout screenDetailLayout;
    @BindView(R.id.screen_up_icon)
    public View screenUpIcon;
    @BindView(R.id.screen_down_icon)
    public View screenDownIcon;
    /**
     * Starts true, so the first tap on the distance header, when the header is not yet selected,
     * requests "asc". Each further tap while it is selected flips the direction.
     */
    private boolean isDistanceDown = true;
    /**
     * Starts false, so the first tap on the sales header requests "asc". Once sales is selected,
     * each tap flips it, and the next request is "desc".
     */
    private boolean isSaleUp;
    @BindView(R.id.address)
    TextView address;
    private String lat, lng;
    /**
     * Sort direction that confirm and reset reuse when they resend the current sort: true sends
     * "asc". Both header clicks set it to match the direction they just requested.
     */
    private boolean asc;
    private MainShopPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with the container's context, so a parent is required here.
        assert container != null;
        View rootView = View.inflate(container.getContext(), R.layout.fragment_main_shop, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Created before setRecycleView and setLocate, because the first passes it on and the
        // location listener set up by the second calls it.
        presenter = new MainShopPresenter(this);
        setRecycleView(new MainShopAdapter(getActivity()), recyclerView, presenter);
        setView();
        // Also creates mLocationClient, which onDestroyView calls without a null check, so this
        // call has to stay in onCreateView.
        setLocate();
        return rootView;
    }

    private void setView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view locates with a client of its own.
        mLocationClient.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.message, R.id.confirm, R.id.address, R.id.sale_layout, R.id.distance_layout,
            R.id.screen_layout, R.id.screen_detail_layout, R.id.transparent_view, R.id.search_layout, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message://消息
                Intent intent = new Intent(appContext, MessageActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            // A pair is checked only when both fields are filled. Equal values are rejected too
            // (>=). Only the first failing pair's message is shown. The fields take decimals,
            // such as "1.5" km.
            case R.id.confirm:
                //确认筛选
                if (!TextUtils.isEmpty(scoreStart.getText().toString()) && !TextUtils.isEmpty(scoreEnd.getText().toString())
                        && Double.valueOf(scoreStart.getText().toString()) >= Double.valueOf(scoreEnd.getText().toString())) {
                    showMessage("起始评分不能大于结束评分");
                } else if (!TextUtils.isEmpty(saleStart.getText().toString()) && !TextUtils.isEmpty(saleEnd.getText().toString())
                        && Double.valueOf(saleStart.getText().toString()) >= Double.valueOf(saleEnd.getText().toString())) {
                    showMessage("起始销量不能大于结束销量");
                } else if (!TextUtils.isEmpty(distanceStart.getText().toString()) && !TextUtils.isEmpty(distanceEnd.getText().toString())
                        && Double.valueOf(distanceStart.getText().toString()) >= Double.valueOf(distanceEnd.getText().toString())) {
                    showMessage("起始距离不能大于结束距离");
                } else {
                    // All pairs passed, so the panel closes and the arrows flip back. Every field
                    // is sent as typed, with blank ones as empty strings. The sort field comes
                    // from the selected header: distance, or month sales otherwise.
                    screenDetailLayout.setVisibility(View.GONE);
                    screenUpIcon.setVisibility(View.GONE);
                    screenDownIcon.setVisibility(View.VISIBLE);
                    presenter.screenData(distanceLayout.isSelected() ? "distance" : "month_sales",
                            asc ? "asc" : "desc",
                            scoreStart.getText().toString(),
                            scoreEnd.getText().toString(),
                            saleStart.getText().toString(),
                            saleEnd.getText().toString(),
                            distanceStart.getText().toString(),
                            distanceEnd.getText().toString());
                }
                break;
            case R.id.address:
                //所在位置
                Intent address = new Intent(appContext, SelectPositionActivity.class);
                // The chosen place comes back through onActivityResult, which checks only the
                // result code, not this request code 10.
                startActivityForResult(address, 10);
                goToAnimation(1);
                break;
            case R.id.search_layout:
                //搜索
                Intent intent1 = new Intent(appContext, SearchShopActivity.class);
                startActivity(intent1);
                goToAnimation(1);
                break;
            case R.id.sale_layout:
                //销量
                distanceDownIcon.setBackgroundResource(R.drawable.down_arrow_red);
                distanceUpIcon.setBackgroundResource(R.drawable.up_arrow_red);
                screenDetailLayout.setVisibility(View.GONE);
                // The direction flips only when sales was already selected, so coming from
                // distance keeps the last sales direction. Example: with isSaleUp false, the first
                // tap sends "asc" and the second sends "desc".
                if (saleLayout.isSelected()) {
                    isSaleUp = !isSaleUp;
                }
                saleLayout.setSelected(true);
                distanceLayout.setSelected(false);
                saleUpIcon.setBackgroundResource(isSaleUp ? R.drawable.up_arrow_red : R.drawable.up_arrow_white);
                saleDownIcon.setBackgroundResource(isSaleUp ? R.drawable.down_arrow_white : R.drawable.down_arrow_red);
                presenter.getShopDataSelect("month_sales", isSaleUp ? "desc" : "asc");
                // Kept equal to the request just sent: isSaleUp true sent "desc", so asc becomes
                // false.
                asc = !isSaleUp;
                break;
            case R.id.distance_layout:
                //距离
                saleUpIcon.setBackgroundResource(R.drawable.up_arrow_red);
                saleDownIcon.setBackgroundResource(R.drawable.down_arrow_red);
                screenDetailLayout.setVisibility(View.GONE);
                // Same rule as sales: the flip happens only when distance is already selected. The
                // default isDistanceDown true gives "asc" first and "desc" after a second tap.
                if (distanceLayout.isSelected()) {
                    isDistanceDown = !isDistanceDown;
                }
                distanceLayout.setSelected(true);
                saleLayout.setSelected(false);
                distanceUpIcon.setBackgroundResource(isDistanceDown ? R.drawable.up_arrow_white : R.drawable.up_arrow_red);
                distanceDownIcon.setBackgroundResource(isDistanceDown ? R.drawable.down_arrow_red : R.drawable.down_arrow_white);
                presenter.getShopDataSelect("distance", isDistanceDown ? "asc" : "desc");
                asc = isDistanceDown;
                break;
            case R.id.screen_layout:
                //筛选
                screenDetailLayout.setVisibility(screenDetailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                screenUpIcon.setVisibility(screenDetailLayout.getVisibility());
                screenDownIcon.setVisibility(screenDetailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.screen_detail_layout:
                System.out.println();
                break;
            case R.id.transparent_view:
                // Tapping the transparent view closes the panel and restores the down arrow,
                // without reloading.
                screenDetailLayout.setVisibility(View.GONE);
                screenUpIcon.setVisibility(screenDetailLayout.getVisibility());
                screenDownIcon.setVisibility(screenDetailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.reset:
                //重置
                saleStart.setText("");
                scoreStart.setText("");
                distanceStart.setText("");
                distanceEnd.setText("");
                saleEnd.setText("");
                scoreEnd.setText("");
                // Reloads with the current sort and no ranges. The panel keeps its visibility, so
                // new ranges can be entered at once.
                presenter.getShopDataSelect(distanceLayout.isSelected() ? "distance" : "month_sales", asc ? "asc" : "desc");
                break;
        }
    }

    @Override
    public void recycleItemClick(View view, int position, Object data) {
        MainShopTo mode = (MainShopTo) data;
        Intent intent = new Intent(appContext, ShopDetailActivity.class);
        intent.putExtra("ShopId", mode.getId());
        // Distances over 1000 are shown in km, cut at the decimal point rather than rounded: 2999
        // gives "2.999", cut to "2", so the text reads "2km". A distance of 1000 or below is shown
        // as the value followed by "m".
        intent.putExtra("Distance", "距离" + (mode.getDistance() > 1000 ? ("" + mode.getDistance() / 1000.0).substring(0, ("" + mode.getDistance() / 1000.0).lastIndexOf(".")) + "km" : mode.getDistance() + "m"));
        startActivity(intent);
        goToAnimation(1);
    }

    private void setLocate() {
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mAMapLocationListener);
        //设置定位监听
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setInterval(200000);
        // Fixes arrive in mAMapLocationListener, which stops the client after the first good one.
        mLocationClient.startLocation();
    }

    /**
     * Both are created in setLocate and destroyed with the view in onDestroyView.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    AMapLocationListener mAMapLocationListener = amapLocation -> {
        if (null != amapLocation) {
            // Only error code 0 counts as a fix. Any other code is ignored and the client is not
            // stopped, so a later fix can still load the list.
            if (amapLocation.getErrorCode() == 0) {
                address.setText(amapLocation.getStreet());
                // Stopped after the first fix so the list loads once rather than on every update.
                mLocationClient.stopLocation();
                lat = amapLocation.getLatitude() + "";
                lng = amapLocation.getLongitude() + "";
                presenter.getShopData(amapLocation.getLatitude() + "", amapLocation.getLongitude() + "");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 is handled; any other result leaves the address and the list as they
        // were. With code 20, data is read without a check, so it must be non-null.
        if (resultCode == 20) {
            String poi = data.getStringExtra("Result");
            address.setText(poi + "");
            // Reloads for the picked place's coordinates, while the lat and lng fields keep the
            // last located values.
            presenter.getShopData(data.getStringExtra("lat"), data.getStringExtra("lng"));
        }
    }
}
