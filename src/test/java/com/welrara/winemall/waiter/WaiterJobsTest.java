package com.welrara.winemall.waiter;

import android.app.Activity;
import android.content.Intent;

import com.welrara.winemall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The waiter (13900000002, waiter of shop 1) at work: home, sales sheet, ranking, withdrawals. */
public class WaiterJobsTest extends StaffCase {

    private static final String WAITER = "13900000002";

    /** The withdraw screen as the waiter home opens it. */
    private static Activity waiterDeposit() {
        logIn(WAITER, "123456");
        return open(new Intent(RuntimeEnvironment.getApplication(), DepositActivity.class).putExtra("IsWaiter", true));
    }

    @Test
    public void homeShowsFiguresAndLeadsToRoleProfileAndLogout() {
        Activity home = staffHome(WAITER);
        assertEquals("WaiterActivity", home.getClass().getSimpleName());
        String screen = visibleText(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("服务员小李") && screen.contains("￥"));
        // last month: the one paid order at shop 1, commission 2% of it
        assertEquals("1", text(home, R.id.last_order));
        assertEquals("2%", text(home, R.id.last_royalty));
        assertEquals(money(home, R.id.last_achievement) * 0.02, money(home, R.id.last_commission), 0.01);

        assertEquals("MainActivity", tapOpens(home, R.id.switch_user)); // a waiter only: back to member
        assertEquals("UserInfoActivity", tapOpens(home, R.id.modify_user_layout));
        click(home, R.id.confirm);
        confirmDialog();
        assertEquals("LoginActivity", started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void salesSheetListsGoodsSoldAtTheShopPageByPage() {
        Activity home = staffHome(WAITER);
        click(home, R.id.sheet_layout);
        Activity sheet = next(home);
        // shop 1 sold 意大利阿斯蒂起泡酒 most (2 + 2), at 158.00; 13 goods in all, 10 a page
        assertEquals("意大利阿斯蒂起泡酒 4 158.00", row(sheet, 0));
        assertEquals(10, rows(sheet));
        scrollToEnd(sheet);
        assertEquals(13, rows(sheet));
        pullDown(sheet);
        assertEquals(10, rows(sheet));
    }

    @Test
    public void rankingFollowsTheChosenRange() {
        Activity home = staffHome(WAITER);
        click(home, R.id.rank_layout);
        Activity rank = next(home);
        int all = rows(rank);
        click(rank, R.id.time);
        pickDate(2019, 5, 1);
        pickDate(2019, 6, 30);
        assertEquals("2019.05.01-2019.06.30", text(rank, R.id.time));
        // May–June 2019: shop 1 sold 2 of goods 1 and 2 of goods 4
        assertEquals(2, rows(rank));
        assertTrue(all > 2);
        assertTrue(row(rank, 0), row(rank, 0).contains("2件"));
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListed() {
        Activity home = staffHome(WAITER);
        double before = money(home, R.id.balance);
        click(home, R.id.deposit);
        Activity deposit = next(home);
        withdraw(deposit, "1.5", "李四", "lisi@example.com");
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1.5, money(open(WaiterActivity.class), R.id.balance), 0.001);

        click(deposit, R.id.right_name);
        Activity detail = next(deposit);
        assertTrue(row(detail, 0), row(detail, 0).contains("李四") && row(detail, 0).contains("1.50"));
    }

    @Test
    public void withdrawFormRefusesEmptyFieldsAndTooMuch() {
        Activity deposit = waiterDeposit();
        withdraw(deposit, "", "李四", "lisi@example.com");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "1", "", "lisi@example.com");
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "1", "李四", "");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        withdraw(deposit, "99999", "李四", "lisi@example.com");
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalRecordsPageByTen() {
        Activity deposit = waiterDeposit();
        for (int i = 0; i < 11; i++) {
            withdraw(deposit, "0.1", "王五", "wangwu" + i);
        }
        click(deposit, R.id.right_name);
        Activity detail = next(deposit);
        assertEquals(10, rows(detail));
        scrollToEnd(detail);
        assertTrue(String.valueOf(rows(detail)), rows(detail) > 10);
        pullDown(detail);
        assertEquals(10, rows(detail));
    }
}
