// Stand-in for the app's backend server (not part of the app): the in-memory state, its seed data and the rules shared by several areas.
package com.welrara.backend;

import com.welrara.applibrary.domain.address.AddressTo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the stand-in knows, in memory. The server runs every request while holding the lock on
 * this object, so nothing here synchronizes on its own.
 */
class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    /** This server's base URL ("http://127.0.0.1:port/"); image and page links are built on it. */
    String baseUrl = "";
    private int seq = 1000;

    int newId() {
        return ++seq;
    }

    // ---------------------------------------------------------------- entities

    static class Member {
        int id, score, vipLevel, isMarketer, isWaiter, vipPrize, waiterSeller, royaltyRatio;
        double growth;
        String mobile, password, username, headUrl, regTime, thirdType, thirdId;
        List<Integer> marketerSellers = new ArrayList<>();
    }

    static class Sms {
        String code;
        long at;
    }

    static class VipLevel {
        int level, discount;
        double payPrice, upAmount;
    }

    static class Category {
        int id, pid;
        String title, logo;
    }

    static class Goods {
        int id, cateId, saleNum, bottles;
        String title, subTitle, logo, content, code;
        double originPrice, shopPrice;
        boolean vipOnly;
        List<String> imgs, contentImgs;
    }

    static class Active {
        int sellerActiveId, activeId, sellerId;
        String title, bannerImg, jumpPath, cardExtId;
    }

    static class Seller {
        int id, baseMonthSales;
        String name, logo, telephone, address, open, close;
        double lat, lng;
        float baseScore;
        List<Integer> goodsIds;
        List<Active> actives = new ArrayList<>();
    }

    static class CardTemplate {
        String extId, name, logo;
        double price;
        int goodsId, sellerId, uses, days, type;
        List<String> rules;
    }

    static class Banner {
        int type;
        String title, img, url;
    }

    static class Doc {
        String type, title, content;
    }

    static class Message {
        int memberId;
        String title, content, createdAt;
    }

    static class CartLine {
        int id, memberId, sellerId, goodsId, num;
    }

    static class Order {
        int id, memberId, sellerId, status, couponId, cardId, invoiceType, depositStatus;
        int sellerActiveId, activeId, activeExtId;
        String sn, type, diskNum, note, invoice, paymentCode, cardExtId;
        String createdAt, paymentAt, finishedAt, commentAt, cancelAt;
        double amount, useVip, useCoupon, useCard, payAmount;
        List<OrderLine> lines = new ArrayList<>();
    }

    static class OrderLine {
        int id, orderId, goodsId, num, singleQuantity;
        String title, subTitle, logo, code;
        double price, originPrice;
    }

    static class Comment {
        int orderId, memberId, sellerId, goodsId, score, goodsScore, attitudeScore;
        String content, time;
        List<String> imgs;
    }

    static class CouponTemplate {
        int id, templateId, scopeType, receiveType, total, received, perLimit, jumpGoodsId;
        String title, subTitle, thirdTitle, start, end;
        double denomination, limitPrice;
        List<Integer> scopeIds = new ArrayList<>();
    }

    static class MemberCoupon {
        int id, memberId, templateId, used, orderId;
        String code, shareToken;
    }

    static class Card {
        int id, memberId, sellerId, goodsId, useNum, type;
        String name, logo, start, end;
        List<String> rules;
    }

    static class Area {
        String code, name;
        List<Area> children = new ArrayList<>();

        Area(String code, String name, Area... children) {
            this.code = code;
            this.name = name;
            this.children.addAll(Arrays.asList(children));
        }
    }

    static class Deposit {
        int id, memberId, sellerId, orderId, status;
        String sn, createdAt;
        List<DepositLine> lines = new ArrayList<>();
    }

    static class DepositLine {
        int id, goodsId, total, num;
        String title, subTitle, logo, code;
        double price, originPrice;
    }

    static class Take {
        int id, memberId, sellerId, depositId;
        String sn, diskNum, createdAt;
        List<TakeLine> lines = new ArrayList<>();
    }

    static class TakeLine {
        String title, subTitle;
        int depositNum, takeNum;
    }

    static class ScoreGoods {
        int id, score, inventory, minVip, saleNum;
        double shopPrice;
        String title, subTitle, logo, content, numType;
        List<String> imgs, contentImgs;
    }

    static class ScoreOrder {
        int id, memberId, goodsId, num, score, payScore, status, addressId;
        String sn, createdAt;
    }

    static class ScoreLog {
        int id, memberId, num, type;
        String title, createdAt;
    }

    /** Feedback, reports and order disputes: stored, never shown in the app. */
    static class Record {
        String kind, content, extra, createdAt;
        int memberId;
        List<String> imgs;
    }

    static class Withdraw {
        int id, memberId, state;
        String role, name, account, remark, createdAt;
        double amount;
    }

    // ---------------------------------------------------------------- tables

    final List<Member> members = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<VipLevel> vipLevels = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final List<Seller> sellers = new ArrayList<>();
    final List<CardTemplate> cardTemplates = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Doc> docs = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<CouponTemplate> couponTemplates = new ArrayList<>();
    final List<MemberCoupon> memberCoupons = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<AddressTo> addresses = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final List<Deposit> deposits = new ArrayList<>();
    final List<Take> takes = new ArrayList<>();
    final List<ScoreGoods> scoreGoods = new ArrayList<>();
    final List<ScoreOrder> scoreOrders = new ArrayList<>();
    final List<ScoreLog> scoreLogs = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    /** Uploaded images by file name, kept only while the server runs. */
    final Map<String, byte[]> uploads = new HashMap<>();

    // ---------------------------------------------------------------- small helpers

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Newest first: the tables only ever grow at the end. */
    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    Member member(int id) {
        return find(members, m -> m.id == id);
    }

    Member memberByMobile(String mobile) {
        return mobile == null ? null : find(members, m -> mobile.equals(m.mobile));
    }

    Goods goods(int id) {
        return find(goods, g -> g.id == id);
    }

    Seller seller(int id) {
        return find(sellers, s -> s.id == id);
    }

    Order order(int id) {
        return find(orders, o -> o.id == id);
    }

    /** A stored link or image path as a full URL under this server. */
    String url(String path) {
        if (path == null || path.isEmpty()) {
            return baseUrl + "img/default.png";
        }
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) {
            out.add(url(p));
        }
        return out;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d);
    }

    /** A date the given number of days and months from now, at the given time of day. */
    static String shift(int months, int days, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) + " " + time;
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** Order and record numbers: date and time, then the row id. */
    static String sn(String createdAt, int id) {
        return createdAt.replaceAll("[^0-9]", "") + String.format(Locale.ROOT, "%04d", id % 10000);
    }

    // ---------------------------------------------------------------- rules shared by several areas

    String issueToken(Member m) {
        String t = token();
        tokens.put(t, m.id);
        return t;
    }

    Member byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : member(id);
    }

    void message(int memberId, String title, String content) {
        Message m = new Message();
        m.memberId = memberId;
        m.title = title;
        m.content = content;
        m.createdAt = now();
        messages.add(m);
    }

    /** Changes a member's points and writes the points log line (type 1 gained, 2 spent). */
    void addScore(Member m, int num, String title, String at) {
        m.score += num;
        ScoreLog l = new ScoreLog();
        l.id = newId();
        l.memberId = m.id;
        l.num = num;
        l.type = num >= 0 ? 1 : 2;
        l.title = title;
        l.createdAt = at;
        scoreLogs.add(l);
    }

    VipLevel vip(int level) {
        return find(vipLevels, v -> v.level == level);
    }

    /** A member's VIP discount in percent (100 = none). */
    int discount(Member m) {
        VipLevel v = vip(m.vipLevel);
        return v == null ? 100 : v.discount;
    }

    /** Paid goods orders (not cancelled, not refunded) count for sales, growth and commissions. */
    static boolean paidGoodsOrder(Order o) {
        return "wine-mall".equals(o.type) && o.status >= 40 && o.status != 46;
    }

    int monthSales(Seller s) {
        String month = now().substring(0, 7);
        int n = s.baseMonthSales;
        for (Order o : orders) {
            if (o.sellerId == s.id && paidGoodsOrder(o) && o.paymentAt != null && o.paymentAt.startsWith(month)) {
                for (OrderLine l : o.lines) {
                    n += l.num;
                }
            }
        }
        return n;
    }

    /** The seller's score: the seeded score until comments exist, then their mean. */
    float sellerScore(Seller s) {
        List<Comment> list = filter(comments, c -> c.sellerId == s.id);
        if (list.isEmpty()) {
            return s.baseScore;
        }
        double sum = 0;
        for (Comment c : list) {
            sum += (c.goodsScore + c.attitudeScore) / 2.0;
        }
        return (float) (Math.round(sum / list.size() * 10) / 10.0);
    }

    /** Straight-line distance in metres, or 0 when the caller's position is unknown. */
    static int distance(Double lat, Double lng, Seller s) {
        if (lat == null || lng == null || (lat == 0 && lng == 0)) {
            return 0;
        }
        double r = 6371000, p1 = Math.toRadians(lat), p2 = Math.toRadians(s.lat);
        double dp = p2 - p1, dl = Math.toRadians(s.lng - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    Order newOrder(Member m, Seller s, String type, String at) {
        Order o = new Order();
        o.id = newId();
        o.memberId = m.id;
        o.sellerId = s == null ? 0 : s.id;
        o.type = type;
        o.status = 10;
        o.createdAt = at;
        o.sn = sn(at, o.id);
        o.paymentCode = "未支付";
        orders.add(o);
        return o;
    }

    OrderLine addLine(Order o, Goods g, int num) {
        OrderLine l = new OrderLine();
        l.id = newId();
        l.orderId = o.id;
        l.goodsId = g.id;
        l.num = num;
        l.singleQuantity = num * g.bottles;
        l.title = g.title;
        l.subTitle = g.subTitle;
        l.logo = g.logo;
        l.code = g.code;
        l.price = g.shopPrice;
        l.originPrice = g.originPrice;
        o.lines.add(l);
        return l;
    }

    /**
     * What the payment notice does: a goods order becomes "to use" (40) and earns growth and points,
     * a VIP order opens the membership, a card order issues the wine card.
     */
    void markPaid(Order o, String payment, String at) {
        Member m = member(o.memberId);
        o.paymentAt = at;
        o.paymentCode = payment;
        if ("vip".equals(o.type)) {
            o.status = 60;
            o.finishedAt = at;
            m.vipLevel = Math.max(1, m.vipLevel);
            message(m.id, "会员开通成功", "您已成为" + vipName(m.vipLevel) + "，购酒享受会员折扣。");
        } else if ("card".equals(o.type)) {
            o.status = 60;
            o.finishedAt = at;
            CardTemplate t = find(cardTemplates, c -> c.extId.equals(o.cardExtId));
            Card c = issueCard(m, t, at);
            message(m.id, "酒卡购买成功", "您购买的" + c.name + "已放入我的酒卡。");
        } else {
            o.status = 40;
            for (OrderLine l : o.lines) {
                Goods g = goods(l.goodsId);
                if (g != null) {
                    g.saleNum += l.num;
                }
            }
            m.growth += o.payAmount;
            int points = (int) o.payAmount;
            if (points > 0) {
                addScore(m, points, "消费送积分（订单" + o.sn + "）", at);
            }
            upgrade(m);
            message(m.id, "订单支付成功", "订单" + o.sn + "已支付，请到店出示订单使用。");
        }
    }

    /** Members who opened VIP climb the levels with their growth value. */
    void upgrade(Member m) {
        if (m.vipLevel < 1) {
            return;
        }
        for (VipLevel v : vipLevels) {
            if (v.level > m.vipLevel && m.growth >= v.upAmount) {
                m.vipLevel = v.level;
            }
        }
    }

    static String vipName(int level) {
        return level == 4 ? "钻石会员" : level == 3 ? "黄金会员" : level == 2 ? "白银会员" : level == 1 ? "普通会员" : "非会员";
    }

    Card issueCard(Member m, CardTemplate t, String at) {
        Card c = new Card();
        c.id = newId();
        c.memberId = m.id;
        c.sellerId = t.sellerId;
        c.goodsId = t.goodsId;
        c.useNum = t.uses;
        c.type = t.type;
        c.name = t.name;
        c.logo = t.logo;
        c.start = at;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, t.days);
        c.end = format(cal.getTime());
        c.rules = t.rules;
        cards.add(c);
        return c;
    }

    MemberCoupon giveCoupon(Member m, CouponTemplate t) {
        MemberCoupon c = new MemberCoupon();
        c.id = newId();
        c.memberId = m.id;
        c.templateId = t.id;
        c.code = "Q" + digits(11);
        t.received++;
        memberCoupons.add(c);
        return c;
    }

    Member newMember(String mobile, String password, String username, String at) {
        Member m = new Member();
        m.id = newId();
        m.mobile = mobile;
        m.password = password;
        m.username = username;
        m.regTime = at;
        members.add(m);
        return m;
    }

    // ---------------------------------------------------------------- seed data

    Store() {
        seedCatalogue();
        seedPeople();
    }

    private void vipLevel(int level, double payPrice, double upAmount, int discount) {
        VipLevel v = new VipLevel();
        v.level = level;
        v.payPrice = payPrice;
        v.upAmount = upAmount;
        v.discount = discount;
        vipLevels.add(v);
    }

    private void category(int id, int pid, String title) {
        Category c = new Category();
        c.id = id;
        c.pid = pid;
        c.title = title;
        c.logo = "img/category" + id + ".png";
        categories.add(c);
    }

    private void goods(int id, int cateId, String title, String subTitle, double origin, double price, int saleNum,
                       int bottles, boolean vipOnly) {
        Goods g = new Goods();
        g.id = id;
        g.cateId = cateId;
        g.title = title;
        g.subTitle = subTitle;
        g.originPrice = origin;
        g.shopPrice = price;
        g.saleNum = saleNum;
        g.bottles = bottles;
        g.vipOnly = vipOnly;
        g.code = String.format(Locale.ROOT, "WM%04d", id);
        g.logo = "img/goods" + id + ".png";
        g.imgs = Arrays.asList("img/goods" + id + ".png", "img/goods" + id + "-2.png", "img/goods" + id + "-3.png");
        g.contentImgs = Arrays.asList("img/goods" + id + "-detail1.png", "img/goods" + id + "-detail2.png");
        g.content = "<p>" + title + "，" + subTitle + "。</p>";
        goods.add(g);
    }

    private Seller seller(int id, String name, String address, String tel, double lat, double lng, String open,
                          String close, float score, int monthSales, Integer... goodsIds) {
        Seller s = new Seller();
        s.id = id;
        s.name = name;
        s.address = address;
        s.telephone = tel;
        s.lat = lat;
        s.lng = lng;
        s.open = open;
        s.close = close;
        s.baseScore = score;
        s.baseMonthSales = monthSales;
        s.logo = "img/shop" + id + ".png";
        s.goodsIds = Arrays.asList(goodsIds);
        sellers.add(s);
        return s;
    }

    private void active(Seller s, int sellerActiveId, int activeId, String title, String jumpPath, String cardExtId) {
        Active a = new Active();
        a.sellerActiveId = sellerActiveId;
        a.activeId = activeId;
        a.sellerId = s.id;
        a.title = title;
        a.bannerImg = "img/active" + sellerActiveId + ".png";
        a.jumpPath = jumpPath;
        a.cardExtId = cardExtId;
        s.actives.add(a);
    }

    private void cardTemplate(String extId, String name, double price, int goodsId, int sellerId, int uses, int days,
                              String... rules) {
        CardTemplate t = new CardTemplate();
        t.extId = extId;
        t.name = name;
        t.logo = "img/card-" + extId + ".png";
        t.price = price;
        t.goodsId = goodsId;
        t.sellerId = sellerId;
        t.uses = uses;
        t.days = days;
        t.type = 1;
        t.rules = Arrays.asList(rules);
        cardTemplates.add(t);
    }

    private void banner(String title, int type, String img, String url) {
        Banner b = new Banner();
        b.title = title;
        b.type = type;
        b.img = img;
        b.url = url;
        banners.add(b);
    }

    private void doc(String type, String title, String content) {
        Doc d = new Doc();
        d.type = type;
        d.title = title;
        d.content = content;
        docs.add(d);
    }

    private CouponTemplate coupon(int id, int templateId, int receiveType, String title, String subTitle, String thirdTitle,
                                  double denomination, double limitPrice, String start, String end, int total, int perLimit) {
        CouponTemplate t = new CouponTemplate();
        t.id = id;
        t.templateId = templateId;
        t.receiveType = receiveType;
        t.title = title;
        t.subTitle = subTitle;
        t.thirdTitle = thirdTitle;
        t.denomination = denomination;
        t.limitPrice = limitPrice;
        t.start = start;
        t.end = end;
        t.total = total;
        t.perLimit = perLimit;
        t.scopeType = 1;
        couponTemplates.add(t);
        return t;
    }

    private void scoreGoods(int id, String title, String subTitle, int score, double price, int inventory, int minVip,
                            String numType) {
        ScoreGoods g = new ScoreGoods();
        g.id = id;
        g.title = title;
        g.subTitle = subTitle;
        g.score = score;
        g.shopPrice = price;
        g.inventory = inventory;
        g.minVip = minVip;
        g.numType = numType;
        g.logo = "img/score" + id + ".png";
        g.imgs = Arrays.asList("img/score" + id + ".png", "img/score" + id + "-2.png");
        g.contentImgs = Collections.singletonList("img/score" + id + "-detail.png");
        g.content = "<p>" + title + "，" + subTitle + "。</p>";
        scoreGoods.add(g);
    }

    private void seedCatalogue() {
        vipLevel(1, 99, 0, 95);
        vipLevel(2, 99, 2000, 90);
        vipLevel(3, 99, 8000, 85);
        vipLevel(4, 99, 20000, 80);

        category(1, 0, "红酒");
        category(11, 1, "干红");
        category(12, 1, "干白");
        category(13, 1, "起泡酒");
        category(2, 0, "洋酒");
        category(21, 2, "威士忌");
        category(22, 2, "白兰地");
        category(3, 0, "啤酒");
        category(31, 3, "精酿啤酒");

        goods(1, 11, "法国波尔多干红葡萄酒", "750ml 单支装", 298, 198, 126, 1, false);
        goods(2, 11, "法国进口红酒小红鸟干红", "葡萄酒整箱6支装", 899, 599, 58, 6, false);
        goods(3, 12, "智利中央山谷长相思干白", "750ml 单支装", 168, 128, 77, 1, false);
        goods(4, 13, "意大利阿斯蒂起泡酒", "750ml 单支装", 158, 99, 203, 1, false);
        goods(5, 21, "苏格兰12年单一麦芽威士忌", "700ml 单支装", 598, 458, 41, 1, false);
        goods(6, 22, "法国干邑白兰地VSOP", "700ml 单支装", 688, 528, 35, 1, false);
        goods(7, 31, "比利时修道院精酿啤酒", "330ml×6瓶", 138, 88, 312, 6, false);
        goods(8, 11, "澳洲奔富407干红（会员专享）", "750ml 单支装", 1280, 988, 12, 1, true);
        // 外滩酒窖的酒单多于一页（每页20条），新开的几家小店也卖其中几款
        goods(9, 11, "西班牙里奥哈珍藏干红", "750ml 单支装", 268, 189, 64, 1, false);
        goods(10, 11, "意大利基安蒂经典干红", "750ml 单支装", 238, 168, 52, 1, false);
        goods(11, 11, "美国纳帕谷赤霞珠", "750ml 单支装", 498, 368, 23, 1, false);
        goods(12, 11, "南非皮诺塔吉干红", "750ml 单支装", 158, 108, 45, 1, false);
        goods(13, 12, "新西兰马尔堡长相思", "750ml 单支装", 228, 158, 58, 1, false);
        goods(14, 12, "德国摩泽尔雷司令", "750ml 单支装", 258, 178, 37, 1, false);
        goods(15, 12, "法国勃艮第霞多丽", "750ml 单支装", 358, 258, 29, 1, false);
        goods(16, 13, "法国香槟区天然型香槟", "750ml 单支装", 568, 428, 33, 1, false);
        goods(17, 13, "西班牙卡瓦起泡酒", "750ml 单支装", 138, 89, 96, 1, false);
        goods(18, 21, "日本山崎单一麦芽威士忌", "700ml 单支装", 1280, 998, 15, 1, false);
        goods(19, 21, "爱尔兰尊美醇威士忌", "700ml 单支装", 268, 188, 71, 1, false);
        goods(20, 22, "法国轩尼诗XO干邑", "700ml 单支装", 2280, 1788, 9, 1, false);
        goods(21, 31, "德国小麦白啤", "500ml×6罐", 118, 79, 188, 6, false);
        goods(22, 31, "美式IPA精酿", "330ml×6瓶", 158, 109, 124, 6, false);
        // 干红一类多于一页（每页10条），闵行酒窖有售
        goods(23, 11, "阿根廷门多萨马尔贝克", "750ml 单支装", 218, 149, 41, 1, false);
        goods(24, 11, "葡萄牙杜罗河谷红葡萄酒", "750ml 单支装", 198, 139, 27, 1, false);
        goods(25, 11, "匈牙利埃格尔公牛血", "750ml 单支装", 188, 129, 19, 1, false);
        goods(26, 11, "格鲁吉亚萨别拉维", "750ml 单支装", 238, 159, 14, 1, false);

        Seller s1 = seller(1, "外滩酒窖", "上海市黄浦区中山东一路18号", "021-63210001", 31.2400, 121.4900,
                "10:00:00", "23:00:00", 4.8f, 320, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
                19, 20, 21, 22);
        Seller s2 = seller(2, "静安红酒坊", "上海市静安区南京西路1266号", "021-62880002", 31.2290, 121.4480,
                "11:00:00", "22:30:00", 4.6f, 210, 1, 2, 3, 4, 8);
        seller(3, "徐汇微醺小馆", "上海市徐汇区衡山路8号", "021-64370003", 31.1880, 121.4370,
                "17:00:00", "02:00:00", 4.5f, 150, 1, 3, 5, 6);
        seller(4, "浦东星空酒吧", "上海市浦东新区陆家嘴环路1000号", "021-58880004", 31.2350, 121.5050,
                "18:00:00", "02:00:00", 4.3f, 95, 2, 5, 6, 7);
        // 郊区的小店：店铺列表多于一页（每页10条），离市中心更远，月销量更低
        seller(5, "张江葡萄酒吧", "上海市浦东新区张江路500号", "021-50800005", 31.2050, 121.6000,
                "16:00:00", "01:00:00", 4.2f, 80, 9, 10, 21, 22);
        seller(6, "闵行酒窖", "上海市闵行区莘庄镇莘松路60号", "021-64100006", 31.1120, 121.3800,
                "10:00:00", "22:00:00", 4.1f, 72, 11, 12, 13, 23, 24, 25, 26);
        seller(7, "宝山精酿工坊", "上海市宝山区友谊路100号", "021-56600007", 31.4050, 121.4890,
                "17:00:00", "02:00:00", 4.0f, 66, 21, 22);
        seller(8, "嘉定红酒屋", "上海市嘉定区城中路88号", "021-59900008", 31.3830, 121.2500,
                "10:00:00", "21:30:00", 3.9f, 58, 9, 14, 15);
        seller(9, "松江品酒会所", "上海市松江区中山中路200号", "021-57700009", 31.0320, 121.2270,
                "11:00:00", "23:00:00", 4.2f, 45, 16, 17, 18);
        seller(10, "青浦湖畔酒吧", "上海市青浦区公园路300号", "021-59200010", 31.1510, 121.1240,
                "18:00:00", "02:00:00", 3.8f, 38, 19, 20);
        seller(11, "川沙威士忌吧", "上海市浦东新区川沙路5000号", "021-58900011", 31.1900, 121.7000,
                "19:00:00", "03:00:00", 4.0f, 30, 18, 19, 20);
        seller(12, "奉贤海湾酒馆", "上海市奉贤区南桥镇解放路10号", "021-57400012", 30.9200, 121.4700,
                "12:00:00", "22:00:00", 3.9f, 22, 12, 17, 21);
        active(s1, 1, 1, "波尔多干红畅饮卡 限时购", "h5/cardActivity.html?seller_active_id=1&active_id=1&card_ext_id=C1001", "C1001");
        active(s1, 2, 2, "婚宴用酒 报名有礼", "h5/wedding.html?seller_active_id=2&active_id=2", null);
        active(s2, 3, 1, "长相思干白尝鲜卡", "h5/cardActivity.html?seller_active_id=3&active_id=1&card_ext_id=C1002", "C1002");
        cardTemplate("C1001", "波尔多干红畅饮卡", 199, 1, 1, 5, 90,
                "每次下单可抵扣1瓶法国波尔多干红葡萄酒", "仅限外滩酒窖使用", "共5次，购卡后90天内有效");
        cardTemplate("C1002", "长相思干白尝鲜卡", 99, 3, 2, 3, 60,
                "每次下单可抵扣1瓶智利长相思干白", "仅限静安红酒坊使用", "共3次，购卡后60天内有效");

        banner("新人专享 注册送2500积分", 1, "img/banner1.png", "");
        banner("波尔多干红畅饮卡", 2, "img/banner2.png", "h5/cardActivity.html?seller_active_id=1&active_id=1&card_ext_id=C1001");
        banner("婚宴用酒 报名有礼", 3, "img/banner3.png", "h5/wedding.html?seller_active_id=2&active_id=2");

        doc("1", "客服电话", "4008208820");
        doc("2", "平台介绍", "微醺酒城是连接消费者与线下酒吧、酒窖的购酒平台：线上选酒下单，到店凭订单享用，喝不完还能存酒。");
        doc("3", "主营业务", "进口葡萄酒、洋酒、精酿啤酒的线上销售与到店核销；会员折扣、酒卡、存酒与取酒服务。");
        doc("4", "商家入驻", "欢迎酒吧、酒窖、餐厅入驻。请致电4008208820或发送邮件至 join@example.com，我们将在3个工作日内联系您。");
        doc("5", "用户协议", "欢迎使用本平台。注册即表示您同意遵守平台规则：未满18周岁请勿购买酒类商品；理性饮酒，酒后不开车。");
        doc("6", "关于我们", "微醺酒城，让每一次相聚都有好酒相伴。");
        doc("7", "会员规则", "1. 开通会员即享普通会员9.5折；\n2. 成长值达到2000升白银会员（9折），8000升黄金会员（8.5折），20000升钻石会员（8折）；\n3. 每消费1元累积1点成长值和1积分；\n4. 开通会员可领取一次会员礼包。");
        doc("8", "帮助中心", "下单后到店出示订单即可使用；喝不完的酒可在订单完成后申请存酒，存酒可到支持的门店取出。");

        String past = "2019-01-01 00:00:00", future = shift(12, 0, "23:59:59");
        coupon(1, 1, 1, "满100减10", "全场通用", "", 10, 100, past, future, 1000, 1);
        coupon(2, 3, 1, "满300减50", "全场通用，可转赠好友", "", 50, 300, past, future, 500, 2);
        CouponTemplate c3 = coupon(3, 4, 1, "干红专享券", "限法国波尔多干红", "到店出示券码使用", 20, 150, past, future, 300, 1);
        c3.scopeType = 3;
        c3.scopeIds.add(1);
        c3.jumpGoodsId = 1;
        coupon(4, 1, 2, "会员礼包 满200减30", "会员专享", "", 30, 200, past, future, 10000, 1);
        coupon(5, 1, 2, "会员礼包 无门槛5元", "会员专享", "", 5, 0, past, future, 10000, 1);
        coupon(6, 1, 3, "国庆酒水券", "全场通用", "", 15, 100, "2019-09-20 00:00:00", "2019-10-08 23:59:59", 1000, 1);

        scoreGoods(1, "定制不锈钢开瓶器", "海马刀 多功能", 800, 59, 100, 1, "个");
        scoreGoods(2, "水晶醒酒器", "1500ml 无铅水晶", 1500, 128, 50, 1, "个");
        scoreGoods(3, "法国波尔多干红葡萄酒", "750ml 单支装", 3000, 198, 30, 3, "瓶");
        scoreGoods(4, "水晶红酒杯两只装", "高脚杯 礼盒装", 2500, 168, 40, 3, "套");
        scoreGoods(5, "法国干邑白兰地VSOP", "700ml 单支装", 8000, 528, 10, 4, "瓶");
        scoreGoods(6, "私人酒柜存储年卡", "外滩酒窖 专属酒柜一年", 12000, 1200, 5, 4, "张");
        // 普通会员一档多于一页（每页10条）
        scoreGoods(7, "真空红酒塞", "不锈钢 两只装", 100, 19, 200, 1, "套");
        scoreGoods(8, "皮质杯垫", "四片装", 200, 29, 200, 1, "套");
        scoreGoods(9, "倒酒器", "防滴漏 两只装", 300, 39, 150, 1, "套");
        scoreGoods(10, "酒瓶保温袋", "帆布 单瓶装", 400, 49, 120, 1, "个");
        scoreGoods(11, "葡萄酒温度计", "电子显示", 500, 59, 100, 1, "个");
        scoreGoods(12, "香槟杯两只装", "无铅水晶", 1200, 99, 60, 1, "套");
        scoreGoods(13, "木质酒架", "可放六瓶", 1800, 149, 40, 1, "个");
        scoreGoods(14, "品酒入门课", "外滩酒窖 线下一课时", 2000, 199, 30, 1, "张");
        scoreGoods(15, "电动开瓶器", "充电款", 2600, 229, 25, 1, "个");
        scoreGoods(16, "法国波尔多干红整箱", "750ml×6支", 6000, 1188, 10, 1, "箱");

        areas.add(new Area("110000", "北京市", new Area("110100", "市辖区",
                new Area("110101", "东城区"), new Area("110105", "朝阳区"), new Area("110108", "海淀区"))));
        areas.add(new Area("310000", "上海市", new Area("310100", "市辖区",
                new Area("310101", "黄浦区"), new Area("310104", "徐汇区"), new Area("310106", "静安区"),
                new Area("310115", "浦东新区"))));
        areas.add(new Area("440000", "广东省",
                new Area("440100", "广州市", new Area("440104", "越秀区"), new Area("440106", "天河区")),
                new Area("440300", "深圳市", new Area("440304", "福田区"), new Area("440305", "南山区"))));
        areas.add(new Area("330000", "浙江省",
                new Area("330100", "杭州市", new Area("330102", "上城区"), new Area("330106", "西湖区"))));

        Message m = new Message();
        m.title = "欢迎来到微醺酒城";
        m.content = "线上选酒、到店畅饮，新用户注册即送2500积分。";
        m.createdAt = "2019-01-01 10:00:00";
        messages.add(m);
        m = new Message();
        m.title = "波尔多干红畅饮卡上线";
        m.content = "外滩酒窖推出波尔多干红畅饮卡，199元畅饮5次，点击首页横幅了解详情。";
        m.createdAt = shift(0, -3, "12:00:00");
        messages.add(m);
    }

    /**
     * A demo member with orders in several states, a marketer for shops 1 and 2, a waiter of shop 1 and
     * a member who is both for shop 2 (all with password 123456), plus two more buyers, so that lists and
     * figures have content.
     */
    private void seedPeople() {
        Member demo = newMember("13800000000", "123456", "品酒师小王", "2019-01-05 09:30:00");
        Member marketer = newMember("13900000001", "123456", "张经理", "2019-01-02 09:00:00");
        marketer.isMarketer = 1;
        marketer.marketerSellers.addAll(Arrays.asList(1, 2));
        marketer.royaltyRatio = 5;
        Member waiter = newMember("13900000002", "123456", "服务员小李", "2019-01-03 09:00:00");
        waiter.isWaiter = 1;
        waiter.waiterSeller = 1;
        waiter.royaltyRatio = 2;
        Member li = newMember("13700000001", "123456", "李女士", "2019-02-01 20:00:00");
        Member chen = newMember("13700000002", "123456", "陈先生", "2019-03-01 20:00:00");
        for (Member m : members) {
            addScore(m, 2500, "注册送积分（2500分）", m.regTime);
        }
        demo.vipLevel = 1;

        seedOrder(demo, 1, 1, 2, 60, "2019-05-12 20:15:00", 5, 5, "波尔多很顺口，单宁柔和。");
        seedOrder(demo, 2, 3, 1, 60, "2019-08-20 19:40:00", 4, 5, "冰镇后果香明显，适合夏天。");
        seedOrder(li, 1, 4, 2, 60, "2019-06-18 21:05:00", 5, 4, "起泡酒气泡细腻，聚会必备。");
        seedOrder(chen, 3, 5, 1, 60, "2019-07-08 22:30:00", 4, 4, "");
        seedOrder(li, 4, 7, 2, 60, shift(-1, 0, "21:00:00"), 5, 5, "精酿味道浓郁。");
        Order lastMonth = seedOrder(demo, 1, 5, 1, 60, shift(-1, 0, "20:00:00"), 5, 5, "威士忌口感醇厚，喝不完存在店里了。");
        seedOrder(demo, 1, 2, 1, 50, now().substring(0, 8) + "01 19:00:00", 0, 0, null);
        seedOrder(chen, 2, 1, 3, 40, now().substring(0, 8) + "01 20:00:00", 0, 0, null);
        seedOrder(demo, 1, 4, 2, 40, shift(0, 0, "00:00:01"), 0, 0, null);
        seedOrder(demo, 3, 6, 1, 10, shift(0, 0, "00:00:02"), 0, 0, null);

        Deposit d = new Deposit();
        d.id = newId();
        d.memberId = demo.id;
        d.sellerId = lastMonth.sellerId;
        d.orderId = lastMonth.id;
        d.status = 2;
        d.createdAt = lastMonth.commentAt;
        d.sn = sn(d.createdAt, d.id);
        DepositLine dl = new DepositLine();
        OrderLine ol = lastMonth.lines.get(0);
        dl.id = newId();
        dl.goodsId = ol.goodsId;
        dl.total = 1;
        dl.num = 1;
        dl.title = ol.title;
        dl.subTitle = ol.subTitle;
        dl.logo = ol.logo;
        dl.code = ol.code;
        dl.price = ol.price;
        dl.originPrice = ol.originPrice;
        d.lines.add(dl);
        deposits.add(d);
        lastMonth.depositStatus = 2;

        giveCoupon(demo, find(couponTemplates, t -> t.id == 1));
        giveCoupon(demo, find(couponTemplates, t -> t.id == 2));
        giveCoupon(demo, find(couponTemplates, t -> t.id == 6));
        issueCard(demo, cardTemplates.get(0), shift(0, -10, "12:00:00"));

        AddressTo a = new AddressTo();
        a.setId(newId());
        a.setMember_id(demo.id);
        a.setName("王先生");
        a.setTel("13800000000");
        a.setProvince("310000");
        a.setProvince_name("上海市");
        a.setCity("310100");
        a.setCity_name("市辖区");
        a.setCounty("310101");
        a.setCounty_name("黄浦区");
        a.setAddress("南京东路100号");
        a.setIs_default(1);
        a.setCreated_at(demo.regTime);
        a.setUpdated_at(demo.regTime);
        addresses.add(a);

        // both roles, so the Me tab lets this one pick a role (seeded last: the other ids stay as they were)
        Member both = newMember("13900000003", "123456", "刘店长", "2019-01-04 09:00:00");
        both.isMarketer = 1;
        both.marketerSellers.add(2);
        both.royaltyRatio = 3;
        both.isWaiter = 1;
        both.waiterSeller = 2;

        // 周女士和吴先生 (seeded after the others, whose ids stay as they were): 外滩酒窖的评价多于一页
        // （每页10条），都带晒图，评分均值仍为4.8；周女士是普通会员，有两个收货地址，兑换记录、积分明细和可用的优惠券都多于一页
        Member zhou = newMember("13600000001", "123456", "周女士", "2019-03-15 20:00:00");
        Member wu = newMember("13600000002", "123456", "吴先生", "2019-03-20 20:00:00");
        for (Member m : Arrays.asList(zhou, wu)) {
            addScore(m, 2500, "注册送积分（2500分）", m.regTime);
        }
        String[] words = {"包装很好，到店就能喝。", "店员推荐的酒很合口味。", "性价比高，还会再来。"};
        for (int i = 0; i < 9; i++) {
            seedOrder(i % 2 == 0 ? zhou : wu, 1, 9 + i, 1, 60, String.format(Locale.ROOT, "2019-04-%02d 20:00:00", 10 + i),
                    5, i % 3 == 1 ? 4 : 5, words[i % 3]);
        }
        zhou.vipLevel = 1;
        AddressTo home = address(zhou, "周女士", "310106", "静安区", "南京西路1266号", 1);
        address(zhou, "周女士", "310104", "徐汇区", "衡山路8号", 0);
        int[] statuses = {60, 40, 30, 20};
        for (int i = 0; i < 11; i++) {
            seedExchange(zhou, 7 + i % 3, statuses[i % 4], String.format(Locale.ROOT, "2019-06-%02d 10:00:00", 1 + i), home.getId());
            giveCoupon(zhou, find(couponTemplates, t -> t.id == 1));
        }
    }

    private AddressTo address(Member m, String name, String county, String countyName, String detail, int isDefault) {
        AddressTo a = new AddressTo();
        a.setId(newId());
        a.setMember_id(m.id);
        a.setName(name);
        a.setTel(m.mobile);
        a.setProvince("310000");
        a.setProvince_name("上海市");
        a.setCity("310100");
        a.setCity_name("市辖区");
        a.setCounty(county);
        a.setCounty_name(countyName);
        a.setAddress(detail);
        a.setIs_default(isDefault);
        a.setCreated_at(m.regTime);
        a.setUpdated_at(m.regTime);
        addresses.add(a);
        return a;
    }

    /** A past points exchange of one item, as v1/scoreGoods/buy makes it. */
    private void seedExchange(Member m, int goodsId, int status, String at, int addressId) {
        ScoreGoods g = find(scoreGoods, x -> x.id == goodsId);
        g.inventory--;
        g.saleNum++;
        addScore(m, -g.score, "积分兑换：" + g.title, at);
        ScoreOrder o = new ScoreOrder();
        o.id = newId();
        o.memberId = m.id;
        o.goodsId = g.id;
        o.num = 1;
        o.score = g.score;
        o.payScore = g.score;
        o.status = status;
        o.addressId = addressId;
        o.createdAt = at;
        o.sn = sn(at, o.id);
        scoreOrders.add(o);
    }

    /** A past order of one goods, paid and, from status 50 on, received; at 60 also commented. */
    private Order seedOrder(Member m, int sellerId, int goodsId, int num, int status, String at, int goodsScore,
                            int attitudeScore, String comment) {
        Order o = newOrder(m, seller(sellerId), "wine-mall", at);
        OrderLine l = addLine(o, goods(goodsId), num);
        o.diskNum = String.valueOf(1 + o.id % 20);
        o.note = "";
        o.amount = round2(l.price * num);
        o.useVip = m.vipLevel >= 1 ? round2(o.amount * (100 - discount(m)) / 100.0) : 0;
        o.payAmount = round2(o.amount - o.useVip);
        if (status == 10) {
            return o;
        }
        o.paymentAt = at;
        o.paymentCode = "微信支付";
        o.status = status;
        m.growth += o.payAmount;
        addScore(m, (int) o.payAmount, "消费送积分（订单" + o.sn + "）", at);
        if (status >= 50) {
            o.finishedAt = at;
        }
        if (status == 60) {
            o.commentAt = at;
            Comment c = new Comment();
            c.orderId = o.id;
            c.memberId = m.id;
            c.sellerId = sellerId;
            c.goodsId = goodsId;
            c.score = goodsScore;
            c.goodsScore = goodsScore;
            c.attitudeScore = attitudeScore;
            c.content = comment;
            c.time = at;
            c.imgs = comment.isEmpty() ? new ArrayList<>() : new ArrayList<>(Collections.singletonList("img/comment" + o.id + ".png"));
            comments.add(c);
        }
        return o;
    }
}
