// Stand-in for the app's backend server (not part of the app): the marketer (salesman) and waiter figures and withdrawals.
package com.welrara.backend;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.waiter.DepositDetailTo;
import com.welrara.applibrary.domain.waiter.DepositParam;
import com.welrara.applibrary.domain.waiter.RankTo;
import com.welrara.applibrary.domain.waiter.SaleCommissionTo;
import com.welrara.applibrary.domain.waiter.SaleSheetTo;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsParam;
import com.welrara.applibrary.domain.waiter.SalesmanGoodsTo;
import com.welrara.applibrary.domain.waiter.SalesmanInfoTo;
import com.welrara.applibrary.domain.waiter.SalesmanShopParam;
import com.welrara.applibrary.domain.waiter.SalesmanShopTo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.welrara.backend.BackendServer.Call;
import static com.welrara.backend.BackendServer.Fail;
import static com.welrara.backend.BackendServer.Handler;
import static com.welrara.backend.BackendServer.empty;
import static com.welrara.backend.BackendServer.fail;
import static com.welrara.backend.BackendServer.number;
import static com.welrara.backend.BackendServer.page;

/**
 * A marketer looks after a set of shops and a waiter works at one; paid goods orders at those
 * shops count for them, by payment time, and earn a commission of pay_amount × royalty_ratio / 100.
 */
final class StaffRoutes {

    private StaffRoutes() {
    }

    static void register(Map<String, Handler> r) {
        r.put("v1/marketer/info", c -> info(c, marketer(c)));
        r.put("v1/waiter/info", c -> info(c, waiter(c)));
        r.put("v1/marketer/seller", StaffRoutes::marketerSellers);
        r.put("v1/marketer/sellerGoods", StaffRoutes::marketerGoods);
        r.put("v1/marketer/listCountAmount", StaffRoutes::commissionBySeller);
        r.put("v1/waiter/sellerGoods", StaffRoutes::waiterGoods);
        r.put("v1/waiter/sellerGoodsTop", StaffRoutes::rank);
        r.put("v1/marketer/listWithdraw", c -> withdrawList(c, marketer(c), "marketer"));
        r.put("v1/waiter/listWithdraw", c -> withdrawList(c, waiter(c), "waiter"));
        r.put("v1/marketer/withdraw", c -> withdraw(c, marketer(c), "marketer"));
        r.put("v1/waiter/withdraw", c -> withdraw(c, waiter(c), "waiter"));
    }

    private static Store.Member marketer(Call c) {
        Store.Member m = c.member();
        if (m.isMarketer != 1) {
            throw new Fail(403, "您还不是业务员");
        }
        return m;
    }

    private static Store.Member waiter(Call c) {
        Store.Member m = c.member();
        if (m.isWaiter != 1) {
            throw new Fail(403, "您还不是服务员");
        }
        return m;
    }

    /** The shops whose orders count for this member in the role. */
    private static List<Integer> shops(Store.Member m, String role) {
        return "marketer".equals(role) ? m.marketerSellers : java.util.Collections.singletonList(m.waiterSeller);
    }

    private static String paidAt(Store.Order o) {
        return o.paymentAt != null ? o.paymentAt : o.createdAt;
    }

    /** Paid goods orders at the given shops within [start, end] (missing ends are open). */
    private static List<Store.Order> orders(Store s, List<Integer> shopIds, String start, String end) {
        String from = bound(start, "00:00:00"), to = bound(end, "23:59:59");
        return Store.filter(s.orders, o -> Store.paidGoodsOrder(o) && shopIds.contains(o.sellerId)
                && (from == null || paidAt(o).compareTo(from) >= 0) && (to == null || paidAt(o).compareTo(to) <= 0));
    }

    /**
     * The day of "yyyy-MM-dd[ HH:mm:ss]" (dots or slashes also do) at {@code time}, as a comparable
     * date-time, or null: a range counts whole days, whatever time the app puts on them.
     */
    private static String bound(String text, String time) {
        if (empty(text)) {
            return null;
        }
        String t = text.trim().replace('.', '-').replace('/', '-');
        return (t.length() > 10 ? t.substring(0, 10) : t) + " " + time;
    }

    private static double commission(Store.Member m, List<Store.Order> orders) {
        double sum = 0;
        for (Store.Order o : orders) {
            sum += o.payAmount * m.royaltyRatio / 100.0;
        }
        return Store.round2(sum);
    }

    private static double balance(Store s, Store.Member m, String role) {
        double paidOut = 0;
        for (Store.Withdraw w : s.withdraws) {
            if (w.memberId == m.id && w.role.equals(role) && w.state != 2) {
                paidOut += w.amount;
            }
        }
        return Store.round2(commission(m, orders(s, shops(m, role), null, null)) - paidOut);
    }

    // ---------------------------------------------------------------- figures

    private static Object info(Call c, Store.Member m) {
        String role = c.path.startsWith("v1/marketer") ? "marketer" : "waiter";
        List<Integer> shops = shops(m, role);
        SalesmanInfoTo to = new SalesmanInfoTo();
        SalesmanInfoTo.InfoBean info = new SalesmanInfoTo.InfoBean();
        info.setMarketer_id(m.id);
        info.setName(m.username);
        info.setHead_url(c.store.url(m.headUrl == null ? "img/avatar.png" : m.headUrl));
        info.setTotal_balance(Store.money(balance(c.store, m, role)));
        to.setInfo(info);
        String today = Store.now().substring(0, 10);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = Store.format(last.getTime()).substring(0, 7);
        List<Store.Order> all = orders(c.store, shops, null, null);
        double[] d = period(m, all, o -> paidAt(o).startsWith(today));
        SalesmanInfoTo.TodayBean t = new SalesmanInfoTo.TodayBean();
        t.setOrder_num((int) d[0]);
        t.setOrder_amount(Store.money(d[1]));
        t.setGive_amount(Store.money(d[2]));
        t.setRoyalty_ratio(m.royaltyRatio);
        to.setToday(t);
        d = period(m, all, o -> paidAt(o).startsWith(today.substring(0, 7)));
        SalesmanInfoTo.TheMonthBean tm = new SalesmanInfoTo.TheMonthBean();
        tm.setOrder_num((int) d[0]);
        tm.setOrder_amount(Store.money(d[1]));
        tm.setGive_amount(Store.money(d[2]));
        tm.setRoyalty_ratio(m.royaltyRatio);
        to.setThe_month(tm);
        d = period(m, all, o -> paidAt(o).startsWith(lastMonth));
        SalesmanInfoTo.LastMonthBean lm = new SalesmanInfoTo.LastMonthBean();
        lm.setOrder_num((int) d[0]);
        lm.setOrder_amount(Store.money(d[1]));
        lm.setGive_amount(Store.money(d[2]));
        lm.setRoyalty_ratio(m.royaltyRatio);
        to.setLast_month(lm);
        return to;
    }

    /** Order count, order amount and commission of the orders the predicate picks. */
    private static double[] period(Store.Member m, List<Store.Order> all, Predicate<Store.Order> in) {
        List<Store.Order> list = Store.filter(all, in);
        double amount = 0;
        for (Store.Order o : list) {
            amount += o.payAmount;
        }
        return new double[]{list.size(), Store.round2(amount), commission(m, list)};
    }

    private static Object marketerSellers(Call c) {
        SalesmanShopParam p = c.param(SalesmanShopParam.class);
        Store.Member m = marketer(c);
        String name = empty(p.getName()) ? p.getKeyword() : p.getName();
        List<SalesmanShopTo> out = new ArrayList<>();
        for (Integer id : m.marketerSellers) {
            Store.Seller x = c.store.seller(id);
            if (!empty(name) && !x.name.contains(name.trim())) {
                continue;
            }
            SalesmanShopTo to = new SalesmanShopTo();
            to.setId(x.id);
            to.setName(x.name);
            to.setLogo(c.store.url(x.logo));
            to.setAddress(x.address);
            to.setTotal_order(orders(c.store, java.util.Collections.singletonList(x.id), p.getStart_time(), p.getEnd_time()).size());
            out.add(to);
        }
        return page(out, p);
    }

    /** Per goods: quantity sold in the orders given, most sold first, filtered by title. */
    private static List<Object[]> goodsTotals(List<Store.Order> orders, String title) {
        Map<Integer, Object[]> totals = new LinkedHashMap<>();
        for (Store.Order o : orders) {
            for (Store.OrderLine l : o.lines) {
                if (!empty(title) && !l.title.contains(title.trim())) {
                    continue;
                }
                Object[] row = totals.get(l.goodsId);
                if (row == null) {
                    totals.put(l.goodsId, row = new Object[]{l, 0});
                }
                row[1] = (Integer) row[1] + l.num;
            }
        }
        List<Object[]> rows = new ArrayList<>(totals.values());
        rows.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        return rows;
    }

    private static Object marketerGoods(Call c) {
        SalesmanGoodsParam p = c.param(SalesmanGoodsParam.class);
        Store.Member m = marketer(c);
        if (p.getSeller_id() != 0 && !m.marketerSellers.contains(p.getSeller_id())) {
            throw fail("该商户不在您的负责范围内");
        }
        List<Integer> shops = p.getSeller_id() != 0 ? java.util.Collections.singletonList(p.getSeller_id()) : m.marketerSellers;
        List<SalesmanGoodsTo> out = new ArrayList<>();
        for (Object[] row : page(goodsTotals(orders(c.store, shops, p.getStart_time(), p.getEnd_time()), p.getTitle()), p)) {
            Store.OrderLine l = (Store.OrderLine) row[0];
            SalesmanGoodsTo to = new SalesmanGoodsTo();
            to.setGoods_id(l.goodsId);
            to.setGoods_title(l.title);
            to.setGoods_sub_title(l.subTitle);
            to.setGoods_code(l.code);
            to.setGoods_origin_price(Store.money(l.originPrice));
            to.setGoods_price(Store.money(l.price));
            to.setGoods_logo(c.store.url(l.logo));
            to.setTotal_num(String.valueOf(row[1]));
            out.add(to);
        }
        return out;
    }

    private static Object commissionBySeller(Call c) {
        SalesmanGoodsParam p = c.param(SalesmanGoodsParam.class);
        Store.Member m = marketer(c);
        List<SaleCommissionTo> out = new ArrayList<>();
        for (Integer id : m.marketerSellers) {
            Store.Seller x = c.store.seller(id);
            if (!empty(p.getTitle()) && !x.name.contains(p.getTitle().trim())) {
                continue;
            }
            List<Store.Order> list = orders(c.store, java.util.Collections.singletonList(id), p.getStart_time(), p.getEnd_time());
            SaleCommissionTo to = new SaleCommissionTo();
            to.setSeller_id(x.id);
            to.setSeller_name(x.name);
            to.setTotal_num(list.size());
            to.setTotal_marketer_amount(Store.money(commission(m, list)));
            out.add(to);
        }
        return page(out, p);
    }

    private static Object waiterGoods(Call c) {
        SalesmanGoodsParam p = c.param(SalesmanGoodsParam.class);
        Store.Member m = waiter(c);
        List<Store.Order> list = orders(c.store, java.util.Collections.singletonList(m.waiterSeller), p.getStart_time(), p.getEnd_time());
        List<SaleSheetTo> out = new ArrayList<>();
        for (Object[] row : page(goodsTotals(list, p.getTitle()), p)) {
            Store.OrderLine l = (Store.OrderLine) row[0];
            SaleSheetTo to = new SaleSheetTo();
            to.setGoods_id(l.goodsId);
            to.setGoods_title(l.title);
            to.setGoods_sub_title(l.subTitle);
            to.setGoods_code(l.code);
            to.setGoods_origin_price(Store.money(l.originPrice));
            to.setGoods_price(Store.money(l.price));
            to.setGoods_logo(c.store.url(l.logo));
            to.setTotal_num(String.valueOf(row[1]));
            out.add(to);
        }
        return out;
    }

    /** Best sellers across all shops (by shop and goods), filtered by shop name, most sold first. */
    private static Object rank(Call c) {
        SalesmanGoodsParam p = c.param(SalesmanGoodsParam.class);
        waiter(c);
        List<Object[]> rows = new ArrayList<>();
        for (Store.Seller x : c.store.sellers) {
            if (!empty(p.getTitle()) && !x.name.contains(p.getTitle().trim())) {
                continue;
            }
            for (Object[] row : goodsTotals(orders(c.store, java.util.Collections.singletonList(x.id), p.getStart_time(), p.getEnd_time()), null)) {
                rows.add(new Object[]{row[0], row[1], x});
            }
        }
        rows.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        List<RankTo> out = new ArrayList<>();
        for (Object[] row : page(rows, p)) {
            Store.OrderLine l = (Store.OrderLine) row[0];
            Store.Seller x = (Store.Seller) row[2];
            RankTo to = new RankTo();
            to.setSeller_id(x.id);
            to.setGoods_id(l.goodsId);
            to.setGoods_title(l.title);
            to.setGoods_sub_title(l.subTitle);
            to.setGoods_code(l.code);
            to.setGoods_origin_price(Store.money(l.originPrice));
            to.setGoods_price(Store.money(l.price));
            to.setGoods_logo(c.store.url(l.logo));
            to.setTotal_num(String.valueOf(row[1]));
            RankTo.SellerBean seller = new RankTo.SellerBean();
            seller.setId(x.id);
            seller.setName(x.name);
            seller.setAddress(x.address);
            seller.setLogo(c.store.url(x.logo));
            to.setSeller(seller);
            out.add(to);
        }
        return out;
    }

    // ---------------------------------------------------------------- withdrawals

    private static Object withdrawList(Call c, Store.Member m, String role) {
        BaseParam p = c.param(BaseParam.class);
        List<DepositDetailTo> out = new ArrayList<>();
        for (Store.Withdraw w : page(Store.newestFirst(Store.filter(c.store.withdraws,
                x -> x.memberId == m.id && x.role.equals(role))), p)) {
            DepositDetailTo to = new DepositDetailTo();
            to.setId(w.id);
            to.setName(w.name);
            to.setAccount(w.account);
            to.setAmount(Store.money(w.amount));
            to.setTransfer_charge("0.00");
            to.setState(w.state);
            to.setRemark(w.remark);
            to.setCreated_at(w.createdAt);
            out.add(to);
        }
        return out;
    }

    /** A withdrawal request (state 0, pending transfer); the available balance falls at once. */
    private static Object withdraw(Call c, Store.Member m, String role) {
        DepositParam p = c.param(DepositParam.class);
        if (empty(p.getName())) {
            throw fail("请填写支付宝姓名");
        }
        if (empty(p.getAccount())) {
            throw fail("请填写支付宝账号");
        }
        Double amount = number(p.getAmount());
        if (amount == null || amount <= 0) {
            throw fail("请输入正确的提现金额");
        }
        if (Store.round2(amount) > balance(c.store, m, role)) {
            throw fail("可提现余额不足");
        }
        Store.Withdraw w = new Store.Withdraw();
        w.id = c.store.newId();
        w.memberId = m.id;
        w.role = role;
        w.name = p.getName().trim();
        w.account = p.getAccount().trim();
        w.amount = Store.round2(amount);
        w.state = 0;
        w.remark = "审核中";
        w.createdAt = Store.now();
        c.store.withdraws.add(w);
        return null;
    }
}
