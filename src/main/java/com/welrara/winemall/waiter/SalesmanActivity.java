/*
 * Home screen for a salesman account. SalesmanPresenter supplies a SalesmanInfoTo through
 * loadDataSuccess, which fills in the profile, the balance and three blocks of order count, order
 * amount, commission and royalty from the today, the_month and last_month groups. onCreate stores
 * UserType 1 in SpUtil, and logging out sets it back to 0 and clears the saved login. The other
 * buttons open profile editing, user switching, withdrawal, the shop list and the commission
 * screen.
 */
package com.welrara.winemall.waiter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.domain.waiter.SalesmanInfoTo;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.welrara.winemall.login.LoginActivity;
import com.welrara.winemall.main.MainActivity;
import com.welrara.winemall.myself.SelectUserActivity;
import com.welrara.winemall.myself.UserInfoActivity;
import com.welrara.winemall.waiter.presenter.SalesmanPresenter;

public class SalesmanActivity extends BaseActivity {


    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    PingFangTextView userName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.today_order)
    PingFangTextView todayOrder;
    @BindView(R.id.today_achievement)
    PingFangTextView todayAchievement;
    @BindView(R.id.today_commission)
    PingFangTextView todayCommission;
    @BindView(R.id.today_royalty)
    PingFangTextView todayRoyalty;
    @BindView(R.id.current_order)
    PingFangTextView currentOrder;
    @BindView(R.id.current_achievement)
    PingFangTextView currentAchievement;
    @BindView(R.id.current_commission)
    PingFangTextView currentCommission;
    @BindView(R.id.current_royalty)
    PingFangTextView currentRoyalty;
    @BindView(R.id.last_order)
    PingFangTextView lastOrder;
    @BindView(R.id.last_achievement)
    PingFangTextView lastAchievement;
    @BindView(R.id.last_commission)
    PingFangTextView lastCommission;
    @BindView(R.id.last_royalty)
    PingFangTextView lastRoyalty;
    /**
     * Set only in loadDataSuccess; setView reads it, so the figures appear only after data has
     * arrived.
     */
    private SalesmanInfoTo mode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman);
        ButterKnife.bind(this);
        new SalesmanPresenter(this);
        // Records the salesman user type in shared preferences; the logout branch resets it to 0.
        SpUtil.put("UserType",1);
    }

    @Override
    public void loadDataSuccess(Object backData) {
        // backData must be a SalesmanInfoTo, or this cast throws.
        mode = (SalesmanInfoTo) backData;
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // The avatar comes from userInfoTo held by BaseActivity, while the name and figures come
        // from mode.
        displayImage(userImg, userInfoTo.getHead_url());
        userName.setText(mode.getInfo().getName());
        // The balance is shown with a yuan sign in front of the raw value.
        balance.setText("￥" + mode.getInfo().getTotal_balance());
        // Concatenating with "" always hands setText a String; an int passed directly would be
        // read as a string resource id.
        todayOrder.setText("" + mode.getToday().getOrder_num());
        todayAchievement.setText("" + mode.getToday().getOrder_amount());
        todayCommission.setText("" + mode.getToday().getGive_amount());
        // The ratio is shown with "%" appended, so a value of 5 displays as "5%".
        todayRoyalty.setText(mode.getToday().getRoyalty_ratio() + "%");
        currentOrder.setText("" + mode.getThe_month().getOrder_num());
        currentAchievement.setText("" + mode.getThe_month().getOrder_amount());
        currentCommission.setText("" + mode.getThe_month().getGive_amount());
        currentRoyalty.setText(mode.getThe_month().getRoyalty_ratio() + "%");
        lastOrder.setText("" + mode.getLast_month().getOrder_num());
        lastAchievement.setText("" + mode.getLast_month().getOrder_amount());
        lastCommission.setText("" + mode.getLast_month().getGive_amount());
        lastRoyalty.setText(mode.getLast_month().getRoyalty_ratio() + "%");
    }

    @OnClick({R.id.modify_user_layout, R.id.switch_user, R.id.deposit, R.id.shop_layout, R.id.confirm,R.id.sheet_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_user_layout: {
                Intent intent = new Intent(appContext, UserInfoActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            }
            case R.id.switch_user: {
                Intent intent;
                // Accounts flagged is_waiter == 1 go to the user picker with Type 1, and all
                // others go straight to MainActivity.
                if (userInfoTo.getMemberInfo().getIs_waiter() == 1) {
                    intent = new Intent(appContext, SelectUserActivity.class);
                    intent.putExtra("Type", 1);
                } else {
                    intent = new Intent(appContext, MainActivity.class);
                }
                startActivity(intent);
                goToAnimation(1);
                break;
            }
            case R.id.deposit: {
                Intent intent = new Intent(appContext, DepositActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            }
            case R.id.shop_layout: {
                Intent intent = new Intent(appContext, SalesmanShopActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            }
            case R.id.confirm: {
                // Logout happens only when the dialog's button is pressed, not when the menu item
                // is tapped.
                CommonAlertDialog.show(this, "提示", "退出登录")
                        .setOnClickListener(v -> {
                            CommonAlertDialog.dismiss();
                            // The login flag and the stored user info are both cleared so that the
                            // next launch treats the user as logged out.
                            userInfoHelp.saveUserLogin(false);
                            userInfoHelp.saveUserInfo(null);
                            SpUtil.put("UserType",0);
                            Intent mIntent = new Intent(appContext, LoginActivity.class);
                            startActivity(mIntent);
                            // finish comes after starting LoginActivity, so Back from the login
                            // screen does not return here.
                            finish();
                            goToAnimation(2);
                        });
                break;
            }
            case R.id.sheet_layout:
            {
                Intent intent = new Intent(appContext,SaleCommissionActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            }
        }
    }
}
