/*
 * Shows the signed-in member's "my" page: profile, VIP level, order counts, wallet figures and a
 * menu of shortcuts to other screens. MyselfPresenter fetches the profile and hands it back
 * through loadDataSuccess, which caches it as UserInfoTo, fills the bound views with setView and,
 * on the first load only, opens a VIP summary dialog. The first fetch waits until the view exists
 * and the page is visible; after the dialog has been shown once, every onResume fetches again.
 * Clicks route to other activities, to logout, or to a platform lookup whose PlatformTo result
 * setCall turns into a confirm-then-dial flow.
 */
package com.welrara.winemall.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseFragment;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.applibrary.impl.PermissionListener;
import com.welrara.applibrary.util.AppUtil;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.databinding.DialogMyselfVipBinding;
import com.welrara.winemall.integral.MyIntegralActivity;
import com.welrara.winemall.login.LoginActivity;
import com.welrara.winemall.main.TextContentActivity;
import com.welrara.winemall.main.presenter.MyselfPresenter;
import com.welrara.winemall.myself.CouponActivity;
import com.welrara.winemall.myself.FeedBackActivity;
import com.welrara.winemall.myself.GiftActivity;
import com.welrara.winemall.myself.MyOrderActivity;
import com.welrara.winemall.myself.ReportActivity;
import com.welrara.winemall.myself.SelectUserActivity;
import com.welrara.winemall.myself.TradeProblemActivity;
import com.welrara.winemall.myself.UserInfoActivity;
import com.welrara.winemall.myself.VipInfoActivity;
import com.welrara.winemall.myself.WineCardActivity;
import com.welrara.winemall.order.MySaveWineActivity;
import com.welrara.winemall.waiter.SalesmanActivity;
import com.welrara.winemall.waiter.WaiterActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.List;

public class MainMyselfFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    PingFangTextView userName;
    @BindView(R.id.vip_type)
    RTextView vipType;
    @BindView(R.id.vip_lever)
    TextView vipLever;
    @BindView(R.id.vip_right_num)
    TextView vipRightNum;
    @BindView(R.id.waite_use)
    PingFangTextView waiteUse;
    @BindView(R.id.waite_pay)
    PingFangTextView waitePay;
    @BindView(R.id.waite_evaluate)
    PingFangTextView waiteEvaluate;
    @BindView(R.id.save_wine)
    PingFangTextView saveWine;
    @BindView(R.id.switch_user)
    AutoLinearLayout switchUser;
    @BindView(R.id.wine_card)
    PingFangTextView wineCard;
    @BindView(R.id.my_integral)
    PingFangTextView myIntegral;
    @BindView(R.id.coupon)
    PingFangTextView coupon;
    @BindView(R.id.vip_lever_name)
    TextView vipLeverName;

    @BindView(R.id.vip_gift_layout)
    View vipGiftLayout;

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    private MyselfPresenter presenter;
    /**
     * Last profile passed to setView; stays null until the first successful load, which is what
     * the VIP click checks.
     */
    MyselfTo mode;
    /**
     * VIP tier list from the last profile, forwarded as a Serializable extra when the VIP details
     * screen opens.
     */
    private List<MyselfTo.VipListTo> vipList;
    /**
     * Both flags must be true for loadData to fetch; loadData resets both, so the pair triggers at
     * most one fetch per view creation.
     */
    private boolean isViewCreate;
    private boolean isUiVisible;
    /**
     * Set once the VIP dialog has been shown; afterwards it suppresses further dialogs and makes
     * onResume refresh the page.
     */
    private boolean showVipDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assert container != null;
        // Inflates without attaching to the container, using the container's context, so this
        // relies on container being non-null.
        View rootView = View.inflate(container.getContext(), R.layout.fragment_main_myself, null);
        // Views are bound before loadData so that setView, reached from the presenter callback,
        // has its view fields in place.
        unbinder = ButterKnife.bind(this, rootView);
        // Marking the view as created before loadData lets the fetch start right away if the page
        // became visible before its view existed.
        isViewCreate = true;
        presenter = new MyselfPresenter(this);
        loadData();
        return rootView;
    }


    @Override
    public void loadDataSuccess(Object data) {
        // Converts the presenter's untyped payload to JSON text and parses it into MyselfTo; this
        // local shadows the field, which setView assigns later.
        MyselfTo mode = new Gson().fromJson(JSON.toJSONString(data), MyselfTo.class);
        UserInfoTo userInfoTo = new UserInfoTo();
        userInfoTo.setHead_url(mode.getMember_info().getHead_url());
        userInfoTo.setUsername(mode.getMember_info().getUsername());
        userInfoTo.setMobile(mode.getMember_info().getMobile());
        userInfoTo.setMemberInfo(mode.getMember_info());
        userInfoTo.setDiscount(mode.getVip_info().getDiscount());
        // Settling reads vip_info and vip_list from the cache (server code 1037 opens the VIP page).
        userInfoTo.setVip_info(mode.getVip_info());
        userInfoTo.setVip_list(mode.getVip_list());
        // The cached user info is stored before the UI is filled, so other screens see the new
        // profile, mobile, discount and VIP data.
        userInfoHelp.saveUserInfo(userInfoTo);
        // setView runs before showUserDialog, so the page is filled even when the dialog is
        // skipped.
        setView(mode);
        showUserDialog(mode);
    }

    @SuppressLint("SetTextI18n")
    private void setView(MyselfTo mode) {
        // The switch-user entry is hidden only when the member is neither marketer nor waiter,
        // i.e. both flags are 0.
        switchUser.setVisibility(mode.getMember_info().getIs_marketer() == 0 && mode.getMember_info().getIs_waiter() == 0 ? View.GONE : View.VISIBLE);
        vipList = mode.getVip_list();
        disPlayRoundImage(userImg, mode.getMember_info().getHead_url(), R.drawable.default_user_icon);
        userName.setText(mode.getMember_info().getUsername());
        this.mode = mode;
        vipType.setText(mode.getMember_info().getVipType());
        // Level number and type text are joined after "v"; for example level 2 gives "v2" followed
        // by the type text.
        vipLever.setText("v" + mode.getMember_info().getVip_level()+mode.getMember_info().getVipType());
        // Levels above 1 show "4" privileges, level 1 and below show "2".
        vipRightNum.setText(mode.getMember_info().getVip_level() >1 ? "4" : "2");
        waiteUse.setText("" + mode.getOrder_info().getWaiting_use_num());
        waitePay.setText("" + mode.getOrder_info().getWaiting_pay_num());
        waiteEvaluate.setText("" + mode.getOrder_info().getWaiting_comment_num());
        saveWine.setText("" + mode.getMember_info().getDeposit_wine_num());
        coupon.setText("" + mode.getMember_info().getCoupon_num());
        wineCard.setText("" + mode.getMember_info().getDeposit_wine_num());
        myIntegral.setText("" + mode.getMember_info().getScore());
        wineCard.setText("" + mode.getMember_info().getCard_num());
        // The VIP gift entry is shown only while is_receive_vip_prize is 0.
        vipGiftLayout.setVisibility(mode.getMember_info().getIs_receive_vip_prize()==0?View.VISIBLE:View.GONE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the visible case triggers loadData; it loads only if the view has also been
        // created.
        if (isVisibleToUser) {
            isUiVisible = true;
            loadData();
        } else {
            isUiVisible = false;
        }
        // The superclass is told about the new visibility after this fragment has updated its own
        // flag.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fetches the profile once both the view and visibility flags are set, clearing them first so
     * repeated visibility changes do not fetch again; later refreshes come from onResume.
     */
    public void loadData() {
        if (isViewCreate && isUiVisible) {
            isUiVisible = false;
            isViewCreate = false;
            presenter.getMyselfInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.coupon_layout, R.id.modify_user_layout, R.id.switch_user, R.id.vip_layout, R.id.look_order, R.id.waite_pay_layout, R.id.waite_evaluate_layout, R.id.waite_use_layout, R.id.save_wine_layout, R.id.wine_card_layout, R.id.my_integral_layout, R.id.suggest_layout, R.id.trade_layout, R.id.report_layout, R.id.customer_layout, R.id.platform_layout, R.id.investment_layout, R.id.enter_layout, R.id.confirm,R.id.vip_gift_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Asks for confirmation; on confirm the login flag is cleared, the cached user
                // info set to null, LoginActivity started and the host activity finished.
                CommonAlertDialog.show(getActivity(), "提示", "退出登录").setOnClickListener(v -> {
                    CommonAlertDialog.dismiss();
                    userInfoHelp.saveUserLogin(false);
                    userInfoHelp.saveUserInfo(null);
                    Intent mIntent = new Intent(appContext, LoginActivity.class);
                    startActivity(mIntent);
                    getActivity().finish();
                    goToAnimation(2);
                });
                break;
            case R.id.vip_gift_layout://vip礼物
                Intent in = new Intent(appContext, GiftActivity.class);
                in.putExtra("Type", "4");
                startActivity(in);
                goToAnimation(1);
                break;
            case R.id.coupon_layout://优惠券
                Intent intent = new Intent(appContext, CouponActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.modify_user_layout://修改用户资料
                Intent userIntent = new Intent(appContext, UserInfoActivity.class);
                startActivity(userIntent);
                goToAnimation(1);
                break;
            case R.id.switch_user://切换用户
                // Both flags 1 opens a role chooser, waiter only opens the waiter screen, and any
                // other case opens the salesman screen; the entry is hidden when both flags are 0.
                Intent mIntent;
                if (mode.getMember_info().getIs_waiter() == 1 && mode.getMember_info().getIs_marketer() == 1) {
                    mIntent = new Intent(appContext, SelectUserActivity.class);
                } else if (mode.getMember_info().getIs_waiter() == 1) {
                    mIntent = new Intent(appContext, WaiterActivity.class);
                } else {
                    mIntent = new Intent(appContext, SalesmanActivity.class);
                }
                startActivity(mIntent);
                goToAnimation(1);
                break;
            case R.id.vip_layout://vip详情
                // The VIP details come with the profile: nothing opens before it has loaded.
                if (mode == null) break;
                Intent vipIntent = new Intent(appContext, VipInfoActivity.class);
                // Passes the tier list and the current growth amount, as text, to the VIP details
                // screen.
                vipIntent.putExtra("VipList", (Serializable) vipList);
                vipIntent.putExtra("VipUp", "" + mode.getVip_info().getCurrent_amount());
                startActivity(vipIntent);
                goToAnimation(1);
                break;
            case R.id.look_order://查看订单
                Intent orderIntent = new Intent(appContext, MyOrderActivity.class);
                startActivity(orderIntent);
                goToAnimation(1);
                break;
            case R.id.waite_pay_layout://待付款
                Intent orderPayIntent = new Intent(appContext, MyOrderActivity.class);
                // The order screen receives a tab index: 1 for awaiting payment, 2 for awaiting
                // use and 3 for awaiting review; look_order sends none.
                orderPayIntent.putExtra("Index", 1);
                startActivity(orderPayIntent);
                goToAnimation(1);
                break;
            case R.id.waite_use_layout://待使用
                Intent orderUseIntent = new Intent(appContext, MyOrderActivity.class);
                orderUseIntent.putExtra("Index", 2);
                startActivity(orderUseIntent);
                goToAnimation(1);
                break;
            case R.id.waite_evaluate_layout://待评价
                Intent orderEvaluateIntent = new Intent(appContext, MyOrderActivity.class);
                orderEvaluateIntent.putExtra("Index", 3);
                startActivity(orderEvaluateIntent);
                goToAnimation(1);
                break;
            case R.id.save_wine_layout://存酒
                Intent saveWineIntent = new Intent(appContext, MySaveWineActivity.class);
                startActivity(saveWineIntent);
                goToAnimation(1);
                break;
            case R.id.wine_card_layout://酒卡
                Intent wineCardIntent = new Intent(appContext, WineCardActivity.class);
                startActivity(wineCardIntent);
                goToAnimation(1);
                break;
            case R.id.my_integral_layout://我的积分
                Intent integralIntent = new Intent(appContext, MyIntegralActivity.class);
                // Passes the score text currently shown, as set by the last setView, rather than
                // fetching it again.
                integralIntent.putExtra("Integral",myIntegral.getText().toString());
                startActivity(integralIntent);
                goToAnimation(1);
                break;
            case R.id.suggest_layout://意见反馈
                Intent suggestIntent = new Intent(appContext, FeedBackActivity.class);
                startActivity(suggestIntent);
                goToAnimation(1);
                break;
            case R.id.trade_layout://交易问题
                Intent tradeIntent = new Intent(appContext, TradeProblemActivity.class);
                startActivity(tradeIntent);
                goToAnimation(1);
                break;
            case R.id.report_layout://举报
                Intent reportIntent = new Intent(appContext, ReportActivity.class);
                startActivity(reportIntent);
                goToAnimation(1);
                break;
            case R.id.customer_layout://客服
                // The customer-service entry opens nothing itself; it only asks the presenter for
                // platform data.
                presenter.getPlatform();
                break;
            case R.id.platform_layout://平台介绍
                Intent platformIntent = new Intent(appContext, TextContentActivity.class);
                // The same text screen serves three entries, told apart by Type "2", "3" and "4".
                platformIntent.putExtra("Type", "2");
                startActivity(platformIntent);
                goToAnimation(1);
                break;
            case R.id.investment_layout://主要经营
                Intent investmentIntent = new Intent(appContext, TextContentActivity.class);
                investmentIntent.putExtra("Type", "3");
                startActivity(investmentIntent);
                goToAnimation(1);
                break;
            case R.id.enter_layout://商务入驻
                Intent enterIntent = new Intent(appContext, TextContentActivity.class);
                enterIntent.putExtra("Type", "4");
                startActivity(enterIntent);
                goToAnimation(1);
                break;
            default:
        }
    }

    /**
     * Shows the number from platformTo's content in a confirm dialog; on confirm, and only if
     * AppUtil.readSIMCard returns true, it requests CALL_PHONE and dials through ACTION_CALL with
     * a "tel:" URI. A refused permission does nothing.
     */
    public void setCall(PlatformTo platformTo) {
        CommonAlertDialog.show(getActivity(), "提示", "拨打 " + platformTo.getContent()).setOnClickListener(v -> {
            CommonAlertDialog.dismiss();
            if (AppUtil.readSIMCard(appContext, getActivity())) {
                getPermission(Manifest.permission.CALL_PHONE, new PermissionListener() {
                    @Override
                    public void accept(String permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + platformTo.getContent());
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void refuse(String permission) {
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first dialog the flag is false, so resuming does not fetch; afterwards every
        // resume refreshes the page, and showUserDialog then returns early.
        if (showVipDialog) {
            presenter.getMyselfInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showUserDialog(MyselfTo mode) {
        if (showVipDialog) {
            return;
        }
        showVipDialog = true;
        int vipLever = mode.getMember_info().getVip_level();
        View mView = View.inflate(appContext, R.layout.dialog_myself_vip, null);
        DialogMyselfVipBinding binding = DataBindingUtil.bind(mView);
        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(getActivity());
        dialog.setContentView(mView);
        dialog.show();
        // Levels 4, 3 and 2 get their own backgrounds; any other level uses the default open
        // background.
        binding.vipBg.setBackgroundResource(vipLever == 4 ? R.drawable.vip_masonry_bg : vipLever == 3 ? R.drawable.vip_gold_bg : vipLever == 2 ? R.drawable.vip_silver_bg : R.drawable.vip_open_bg);
        binding.lever.setText("当前等级是：v" + vipLever + mode.getMember_info().getVipType());
        binding.groupValue.setText("累计获得成长值：" + mode.getVip_info().getCurrent_amount());
        if (mode.getMember_info().getVip_level() < 4) {
            // The gap is the next-level target minus the current amount; for example 5000 minus
            // 3200 shows 1800.
            binding.upgradeValue.setText("(距离升级到 V" + (vipLever + 1) + mode.getMember_info().getVipTypeUp() + "还差" + (mode.getVip_info().getUp_next_vip_amount() - mode.getVip_info().getCurrent_amount()) + ")");
        } else {
            binding.upgradeValue.setText("(您已经升级到最高钻石会员)");
        }
        // The pre-increment changes vipLever to the next level for every later line, and hides the
        // upgrade text only if the original level was -1.
        binding.upgradeValue.setVisibility(++vipLever == 0 ? View.GONE : View.VISIBLE);
        // Uses the incremented level capped at 4; for example level 2 becomes 3, giving "v3" and 4
        // privileges, while levels 0 and 1 give 2.
        binding.rightNum.setText("v" + (vipLever > 4 ? 4 : vipLever) + mode.getMember_info().getVipTypeUp() + "有" + (vipLever > 2 ? "4" : "2") + "大特权");
        // With the incremented value, the third and fourth privilege rows are hidden only for
        // original level 0, the first and second only for original level -1.
        binding.vip3Layout.setVisibility(vipLever == 1 ? View.GONE : View.VISIBLE);
        binding.vip4Layout.setVisibility(vipLever == 1 ? View.GONE : View.VISIBLE);
        binding.vip1Layout.setVisibility(vipLever == 0 ? View.GONE : View.VISIBLE);
        binding.vip2Layout.setVisibility(vipLever == 0 ? View.GONE : View.VISIBLE);
        // Picks the third privilege text by incremented level: 2, 3, or any other value.
        binding.vipText3.setText(vipLever == 2 ? "每日首次购买获随机面额优惠券" : vipLever == 3 ? "价值3000元红酒培训课程" : "价值30000元国外酒庄游1次");
        // The discount is divided by 10.0 for display; for example 95 shows 9.5.
        binding.vipText4.setText("任意产品消费" + mode.getVip_info().getDiscount() / 10.0 + "折");
        // Tapping anywhere on the dialog content closes it.
        binding.parent.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


}
