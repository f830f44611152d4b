/*
 * Runs the waiter's screens as account 13900000002: the home figures, the shop's sales sheet, the
 * goods ranking over a chosen date range, and withdrawals. Most tests reach their screen through
 * staffHome in StaffCase, which logs in and switches role. The form tests instead open
 * DepositActivity directly with IsWaiter set. Lists load ten rows a page: scrolling to the end
 * loads the next page, and pullDown reloads the first.
 */
package com.welrara.winemall.waiter;

import android.app.Activity;

import com.welrara.winemall.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The waiter (13900000002, waiter of shop 1) at work: home, sales sheet, ranking, withdrawals. */
public class WaiterTest extends StaffCase {

    private static final String WAITER = "13900000002";

    /** The withdraw screen as the waiter home opens it. */
    private static Activity waiterDeposit() {
        logIn(WAITER, "123456");
        return open(intent(DepositActivity.class).putExtra("IsWaiter", true));
    }

    @Test
    public void homeShowsFiguresAndLeadsToRoleProfileAndLogout() {
        // last month: the one paid order at shop 1, commission 2% of it; a waiter only, so switching
        // role goes back to member
        checkHome(WAITER, "WaiterActivity", "服务员小李", "2%", 0.02);
    }

    @Test
    public void salesSheetListsGoodsSoldAtTheShopPageByPage() {
        Activity home = staffHome(WAITER);
        click(home, R.id.sheet_layout);
        Activity sheet = next(home);
        // shop 1 sold 意大利阿斯蒂起泡酒 most (2 + 2), at 158.00; 13 goods in all, 10 a page
        assertEquals("意大利阿斯蒂起泡酒 4 158.00", row(sheet, 0));
        // Only the first page is loaded at first.
        assertEquals(10, rows(sheet));
        scrollToEnd(list(sheet));
        // Scrolling to the end loads the last three rows.
        assertEquals(13, rows(sheet));
        pullDown(sheet);
        // Pulling down reloads only the first page.
        assertEquals(10, rows(sheet));
    }

    @Test
    public void rankingFollowsTheChosenRange() {
        Activity home = staffHome(WAITER);
        click(home, R.id.rank_layout);
        Activity rank = next(home);
        int all = rows(rank);
        click(rank, R.id.time);
        // The first pick sets the start of the range and the second its end; the range is shown as
        // both dates with dots.
        pickDate(2019, 5, 1);
        pickDate(2019, 6, 30);
        assertEquals("2019.05.01-2019.06.30", text(rank, R.id.time));
        // May–June 2019: shop 1 sold 2 of goods 1 and 2 of goods 4
        assertEquals(2, rows(rank));
        // The full range has more than the two rows of May–June, so choosing the range really
        // narrows the list.
        assertTrue(all > 2);
        assertTrue(row(rank, 0), row(rank, 0).contains("2件"));
    }

    @Test
    public void rankingForTodayCountsAnOrderPaidToday() {
        Activity rank = next(click(staffHome(WAITER), R.id.rank_layout));
        Calendar today = Calendar.getInstance();
        click(rank, R.id.time);
        // The month is passed 1-based because pickDate subtracts one for DatePicker. The same day
        // is picked as both start and end.
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // the seeded order paid at 00:00:01 today: 2 of goods 4 at shop 1
        assertTrue(visibleText(row(list(rank), "2件")).contains("外滩酒窖"));
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListed() {
        Activity detail = withdrawFromHome(WAITER, WaiterActivity.class, "1.5", "李四", "lisi@example.com");
        assertTrue(row(detail, 0), row(detail, 0).contains("李四") && row(detail, 0).contains("1.50"));
    }

    @Test
    public void withdrawFormRefusesEmptyFieldsAndTooMuch() {
        // Each empty field is refused in form order (amount, name, account), and an amount above
        // the balance is refused too.
        Activity deposit = waiterDeposit();
        withdraw(deposit, "", "李四", "lisi@example.com");
        assertEquals("请输入提现金额", toast());
        withdraw(deposit, "1", "", "lisi@example.com");
        assertEquals("请输入支付宝姓名", toast());
        withdraw(deposit, "1", "李四", "");
        assertEquals("请输入支付宝账号", toast());
        withdraw(deposit, "99999", "李四", "lisi@example.com");
        assertEquals("可提现余额不足", toast());
    }

    @Test
    public void withdrawalRecordsPageByTen() {
        Activity deposit = waiterDeposit();
        // Eleven withdrawals of 0.1 are one more than a page, and each uses a different account.
        for (int i = 0; i < 11; i++) {
            withdraw(deposit, "0.1", "王五", "wangwu" + i);
        }
        click(deposit, R.id.right_name);
        Activity detail = next(deposit);
        assertEquals(10, rows(detail));
        scrollToEnd(list(detail));
        assertTrue(String.valueOf(rows(detail)), rows(detail) > 10);
        pullDown(detail);
        // pullDown drops the list back to the first ten rows.
        assertEquals(10, rows(detail));
    }
}
