/*
 * Home screen for the salesman role. It records user type 2, lets WaiterPresenter supply a
 * SalesmanInfoTo, and fills a profile header plus three rows of figures: today, this month and
 * last month. Each row shows an order count, an order amount, a give amount and a royalty ratio as
 * a percentage. One click handler sends the buttons to the deposit, user-switch, sales-sheet,
 * ranking and profile screens. Logout asks for confirmation first, then resets the stored login
 * state and returns to the login screen.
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
import com.welrara.winemall.waiter.presenter.WaiterPresenter;

/**
 * 业务员
 */
public class WaiterActivity extends BaseActivity {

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
     * Set only in loadDataSuccess; setView reads it without a null check, so setView must run only
     * after data has arrived.
     */
    private SalesmanInfoTo mode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter);
        ButterKnife.bind(this);
        // The presenter is not kept in a field; this activity handles its data only in
        // loadDataSuccess.
        new WaiterPresenter(this);
        // User type 2 is stored on every entry to this screen; logout sets it back to 0.
        SpUtil.put("UserType", 2);
    }

    @Override
    public void loadDataSuccess(Object o) {
        // The delivered object must be a SalesmanInfoTo, or this cast throws ClassCastException.
        mode = (SalesmanInfoTo) o;
        setView();
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // The avatar comes from the logged-in user's info, not from mode; the name and balance
        // come from mode.
        displayImage(userImg, userInfoTo.getHead_url());
        userName.setText(mode.getInfo().getName());
        // The balance is shown with a leading yuan sign.
        balance.setText("￥" + mode.getInfo().getTotal_balance());
        // The three blocks below read the same four fields from getToday, getThe_month and
        // getLast_month in turn.
        todayOrder.setText("" + mode.getToday().getOrder_num());
        todayAchievement.setText("" + mode.getToday().getOrder_amount());
        todayCommission.setText("" + mode.getToday().getGive_amount());
        // The royalty ratio is shown as given, with "%" appended and no scaling.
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

    @OnClick({R.id.deposit, R.id.switch_user, R.id.sheet_layout, R.id.rank_layout, R.id.modify_user_layout, R.id.confirm})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.confirm:
                // Logout runs only when the dialog's button is pressed. The dialog is dismissed
                // first, then the login flag, the user info and UserType are cleared before the
                // login screen opens.
                CommonAlertDialog.show(WaiterActivity.this, "提示", "退出登录").setOnClickListener(v1 -> {
                    CommonAlertDialog.dismiss();
                    userInfoHelp.saveUserLogin(false);
                    userInfoHelp.saveUserInfo(null);
                    SpUtil.put("UserType", 0);
                    Intent mIntent = new Intent(appContext, LoginActivity.class);
                    startActivity(mIntent);
                    // finish closes this screen so it is not left under the login screen.
                    finish();
                    goToAnimation(2);
                });
                break;
            case R.id.modify_user_layout:
                intent = new Intent(appContext, UserInfoActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.switch_user:
                // A marketer flag of 1 sends the user to SelectUserActivity with Type 2 to choose
                // a role; any other value opens MainActivity directly.
                if (userInfoTo.getMemberInfo().getIs_marketer() == 1) {
                    intent = new Intent(appContext, SelectUserActivity.class);
                    intent.putExtra("Type", 2);
                } else {
                    intent = new Intent(appContext, MainActivity.class);
                }
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.deposit:
                intent = new Intent(appContext, DepositActivity.class);
                // DepositActivity receives IsWaiter set to true from this screen.
                intent.putExtra("IsWaiter", true);
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.sheet_layout:
                intent = new Intent(appContext, SaleSheetActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            case R.id.rank_layout:
                intent = new Intent(appContext, RankActivity.class);
                startActivity(intent);
                goToAnimation(1);
                break;
            // Clicks from any id not listed above do nothing.
            default:
                break;
        }
    }
}
