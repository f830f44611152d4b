// Stand-in for the app's backend server (not part of the app): prices, orders, payment requests, coupons, wine cards and stored wine.
package com.welrara.backend;

import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.merchant.CardBuyParam;
import com.welrara.applibrary.domain.myself.CardTo;
import com.welrara.applibrary.domain.myself.CouponTo;
import com.welrara.applibrary.domain.myself.MemCodeParam;
import com.welrara.applibrary.domain.myself.MyOrderGoodsTo;
import com.welrara.applibrary.domain.myself.PayVipTo;
import com.welrara.applibrary.domain.myself.ShareUrlTo;
import com.welrara.applibrary.domain.order.CalPriceParam;
import com.welrara.applibrary.domain.order.CalPriceTo;
import com.welrara.applibrary.domain.order.CarSettleParam;
import com.welrara.applibrary.domain.order.CommentOrderParam;
import com.welrara.applibrary.domain.order.CouponIdParam;
import com.welrara.applibrary.domain.order.CouponParam;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.applibrary.domain.order.MySaveGoodsTo;
import com.welrara.applibrary.domain.order.MySaveWineTo;
import com.welrara.applibrary.domain.order.OrderDetailTo;
import com.welrara.applibrary.domain.order.OrderIdParam;
import com.welrara.applibrary.domain.order.PayParam;
import com.welrara.applibrary.domain.order.SaveDetailParam;
import com.welrara.applibrary.domain.order.SaveDetailTo;
import com.welrara.applibrary.domain.order.SaveWineParam;
import com.welrara.applibrary.domain.order.SelectCardParam;
import com.welrara.applibrary.domain.order.SettleParam;
import com.welrara.applibrary.domain.order.SettleTo;
import com.welrara.applibrary.domain.order.SuitShopParam;
import com.welrara.applibrary.domain.order.TakeRecordTo;
import com.welrara.applibrary.domain.order.TakeWineParam;
import com.welrara.applibrary.domain.order.TypeParam;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.welrara.backend.BackendServer.Call;
import static com.welrara.backend.BackendServer.Fail;
import static com.welrara.backend.BackendServer.GSON;
import static com.welrara.backend.BackendServer.Handler;
import static com.welrara.backend.BackendServer.empty;
import static com.welrara.backend.BackendServer.fail;
import static com.welrara.backend.BackendServer.number;
import static com.welrara.backend.BackendServer.page;

/** Ordering, payment, VIP and card purchase, coupons, wine cards and stored wine. */
final class OrderRoutes {

    /** The code the app answers by opening the VIP page. */
    static final int NEEDS_VIP = 1037;

    private OrderRoutes() {
    }

    static void register(Map<String, Handler> r) {
        r.put("v1/order/confirmAmount", OrderRoutes::confirmAmount);
        r.put("v1/order/confirm", OrderRoutes::confirm);
        r.put("v1/order/confirmCart", OrderRoutes::confirmCart);
        r.put("v1/pay", OrderRoutes::pay);
        r.put("v1/order/list", OrderRoutes::orderList);
        r.put("v1/order/info", OrderRoutes::orderInfo);
        r.put("v1/order/cancel", OrderRoutes::cancel);
        r.put("v1/order/confirmReceipt", OrderRoutes::confirmReceipt);
        r.put("v1/order/comment", OrderRoutes::comment);
        r.put("v1/order/vipOrderConfirm", OrderRoutes::vipOrder);
        r.put("v1/order/cardConfirm", OrderRoutes::cardOrder);
        r.put("v1/member/listCoupon", OrderRoutes::listCoupon);
        r.put("v1/member/listCard", OrderRoutes::listCard);
        r.put("v1/coupon/listReceive", OrderRoutes::listReceive);
        r.put("v1/coupon/receive", OrderRoutes::receive);
        r.put("v1/coupon/listVip1Coupon", OrderRoutes::listVipGift);
        r.put("v1/coupon/receiveVip1Coupon", OrderRoutes::receiveVipGift);
        r.put("v1/coupon/share", OrderRoutes::share);
        r.put("v1/order/deposit", OrderRoutes::deposit);
        r.put("v1/orderDeposit/list", OrderRoutes::depositList);
        r.put("v1/orderDeposit/info", OrderRoutes::depositInfo);
        r.put("v1/seller/listTakeWineSeller", OrderRoutes::takeWineSellers);
        r.put("v1/orderDeposit/takeWine", OrderRoutes::takeWine);
        r.put("v1/orderDeposit/listTakeWine", OrderRoutes::takeWineList);
    }

    /** A number as short text: 10 → "10", 9.5 → "9.5". */
    static String plain(double v) {
        return BigDecimal.valueOf(Store.round2(v)).stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- prices

    /** A price quote: the goods, the discounts in the order VIP, card, coupon, and what is left to pay. */
    static class Quote {
        Store.Seller seller;
        List<int[]> lines = new ArrayList<>();
        double amount, useVip, useCard, useCoupon, pay;
        Store.MemberCoupon coupon;
        Store.Card card;
    }

    static Quote quote(Store s, Store.Member m, int sellerId, List<int[]> lines, int couponId, int cardId) {
        Quote q = new Quote();
        q.seller = s.seller(sellerId);
        if (q.seller == null) {
            throw new Fail(404, "商户不存在");
        }
        if (lines.isEmpty()) {
            throw fail("请选择商品");
        }
        for (int[] line : lines) {
            Store.Goods g = s.goods(line[0]);
            if (g == null) {
                throw new Fail(404, "商品不存在");
            }
            if (!q.seller.goodsIds.contains(g.id)) {
                throw fail("「" + q.seller.name + "」暂不销售" + g.title);
            }
            if (line[1] < 1) {
                throw fail("购买数量不能小于1");
            }
            if (g.vipOnly && m.vipLevel < 1) {
                throw new Fail(NEEDS_VIP, g.title + "为会员专享商品，请先开通会员");
            }
            q.lines.add(line);
            q.amount += g.shopPrice * line[1];
        }
        q.amount = Store.round2(q.amount);
        q.useVip = m.vipLevel >= 1 ? Store.round2(q.amount * (100 - s.discount(m)) / 100.0) : 0;
        double left = q.amount - q.useVip;
        if (cardId != 0) {
            q.card = Store.find(s.cards, c -> c.id == cardId && c.memberId == m.id);
            if (q.card == null || !cardUsable(q.card) || q.card.sellerId != q.seller.id
                    || Store.find(lines, l -> l[0] == q.card.goodsId) == null) {
                throw fail("该酒卡不能用于本次购买");
            }
            q.useCard = Store.round2(Math.min(s.goods(q.card.goodsId).shopPrice, left));
            left -= q.useCard;
        }
        if (couponId != 0) {
            q.coupon = Store.find(s.memberCoupons, c -> c.id == couponId && c.memberId == m.id);
            Store.CouponTemplate t = q.coupon == null ? null : template(s, q.coupon);
            if (t == null || q.coupon.used != 0 || expired(t) || !started(t)) {
                throw fail("该优惠券不可用");
            }
            if (!applies(s, t, q.seller.id, lines)) {
                throw fail("未达到优惠券使用条件（满" + plain(t.limitPrice) + "可用）");
            }
            q.useCoupon = Store.round2(Math.min(t.denomination, left));
            left -= q.useCoupon;
        }
        q.pay = Store.round2(Math.max(0, left));
        return q;
    }

    private static Object confirmAmount(Call c) {
        CalPriceParam p = c.param(CalPriceParam.class);
        Store.Member m = c.member();
        List<int[]> lines = new ArrayList<>();
        if (p.getGoods() != null) {
            for (CalPriceParam.GoodsBean g : p.getGoods()) {
                lines.add(new int[]{g.getGoods_id(), g.getGoods_num()});
            }
        }
        Quote q = quote(c.store, m, p.getSeller_id(), lines, p.getCoupon_id(), p.getCard_id());
        CalPriceTo to = new CalPriceTo();
        to.setAmount(Store.money(q.amount));
        to.setPay_amount(Store.money(q.pay));
        to.setDiscount_amount(Store.money(q.amount - q.pay));
        to.setUse_vip(Store.money(q.useVip));
        to.setUse_coupon(Store.money(q.useCoupon));
        to.setUse_card(Store.money(q.useCard));
        return to;
    }

    // ---------------------------------------------------------------- orders

    /** Creates the goods order of a quote: unpaid (10), or paid at once when nothing is left to pay. */
    private static SettleTo place(Store s, Store.Member m, Quote q, String diskNum, String note, int invoiceType,
                                  InvoiceParam invoice) {
        if (empty(diskNum)) {
            throw fail("请填写桌号");
        }
        if (invoiceType == 1 || invoiceType == 2) {
            if (invoice == null || empty(invoice.getName())) {
                throw fail("请填写发票抬头");
            }
            if (invoiceType == 2 && empty(invoice.getNum())) {
                throw fail("请填写企业税号");
            }
        }
        String at = Store.now();
        Store.Order o = s.newOrder(m, q.seller, "wine-mall", at);
        for (int[] line : q.lines) {
            s.addLine(o, s.goods(line[0]), line[1]);
        }
        o.diskNum = diskNum.trim();
        o.note = note == null ? "" : note;
        o.invoiceType = invoiceType;
        o.invoice = invoiceType == 0 || invoice == null ? "" : GSON.toJson(invoice);
        o.amount = q.amount;
        o.useVip = q.useVip;
        o.useCard = q.useCard;
        o.useCoupon = q.useCoupon;
        o.payAmount = q.pay;
        if (q.coupon != null) {
            q.coupon.used = 1;
            q.coupon.orderId = o.id;
            o.couponId = q.coupon.id;
        }
        if (q.card != null) {
            q.card.useNum--;
            o.cardId = q.card.id;
        }
        if (o.payAmount <= 0) {
            s.markPaid(o, "无需支付", at);
        }
        SettleTo to = new SettleTo();
        to.setOrder_id(o.id);
        // The app hands this on as the money the payment screen asks for.
        to.setAmount(Store.money(o.payAmount));
        to.setDiscount_amount(Store.round2(o.amount - o.payAmount));
        to.setPay_amount(o.payAmount);
        return to;
    }

    private static Object confirm(Call c) {
        SettleParam p = c.param(SettleParam.class);
        Store.Member m = c.member();
        int num;
        try {
            num = (int) Double.parseDouble(p.getGoods_num() == null ? "1" : p.getGoods_num().trim());
        } catch (NumberFormatException e) {
            throw fail("购买数量有误");
        }
        List<int[]> lines = new ArrayList<>();
        lines.add(new int[]{p.getGoods_id(), num});
        Quote q = quote(c.store, m, p.getSeller_id(), lines, p.getCoupon_id(), p.getCard_id());
        SettleTo to = place(c.store, m, q, p.getDisk_num(), p.getNote(), p.getInvoice_type(), p.getInvoice());
        Store.Order o = c.store.order(to.getOrder_id());
        o.sellerActiveId = p.getSeller_active_id();
        o.activeId = p.getActive_id();
        o.activeExtId = p.getActive_ext_id();
        return to;
    }

    /** One order from the chosen cart lines of one seller; the lines leave the cart. */
    private static Object confirmCart(Call c) {
        CarSettleParam p = c.param(CarSettleParam.class);
        Store.Member m = c.member();
        List<Store.CartLine> chosen = new ArrayList<>();
        for (Integer id : p.getCart_ids() == null ? new ArrayList<Integer>() : p.getCart_ids()) {
            Store.CartLine line = Store.find(c.store.cart, l -> l.id == id && l.memberId == m.id);
            if (line == null) {
                throw fail("购物车商品已变化，请刷新后重试");
            }
            if (!chosen.isEmpty() && chosen.get(0).sellerId != line.sellerId) {
                throw fail("请选择同一商户的商品结算");
            }
            chosen.add(line);
        }
        if (chosen.isEmpty()) {
            throw fail("请选择要结算的商品");
        }
        List<int[]> lines = new ArrayList<>();
        for (Store.CartLine l : chosen) {
            lines.add(new int[]{l.goodsId, l.num});
        }
        Quote q = quote(c.store, m, chosen.get(0).sellerId, lines, p.getCoupon_id(), 0);
        SettleTo to = place(c.store, m, q, p.getDisk_num(), p.getNote(), p.getInvoice_type(), p.getInvoice());
        c.store.cart.removeAll(chosen);
        return to;
    }

    private static Store.Order myOrder(Call c, Store.Member m, int id) {
        Store.Order o = c.store.order(id);
        if (o == null || o.memberId != m.id) {
            throw new Fail(404, "订单不存在");
        }
        return o;
    }

    /**
     * Payment request: answers a WeChat prepay (the fields of WeChatPayTo) for an unpaid order of this
     * member. The order stays unpaid; only the payment notice marks it paid.
     */
    private static Object pay(Call c) {
        PayParam p = c.param(PayParam.class);
        Store.Member m = c.member();
        Store.Order o = myOrder(c, m, p.getOrder_id());
        if (o.status != 10) {
            throw fail(o.status == 0 ? "订单已取消" : "订单已支付");
        }
        if (o.payAmount <= 0) {
            throw fail("该订单无需支付");
        }
        Map<String, String> prepay = new LinkedHashMap<>();
        prepay.put("appid", "wx7e1c0a5d3b9f2468");
        prepay.put("partnerid", "1600000001");
        // The prepayid is made up here from the clock and a random token instead of being
        // requested from WeChat Pay's unified order service, so WeChat itself would not know it
        // and could not complete a real payment with it.
        prepay.put("prepayid", "wx" + Store.now().replaceAll("[^0-9]", "") + Store.token().substring(0, 16));
        prepay.put("package", "Sign=WXPay");
        prepay.put("noncestr", Store.token());
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            text.append(key).append('=').append(prepay.get(key)).append('&');
        }
        // The sign follows the shape of WeChat Pay's APP signature: MD5 over the key=value pairs
        // in ascending key order with the API key appended, in upper-case hex. Here the appended
        // key is a fixed text rather than a merchant's API key.
        prepay.put("sign", md5(text.append("key=stand-in").toString()));
        return prepay;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(Locale.ROOT, "%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order at 50 or 60 may be put into storage until a deposit is approved or under review. */
    private static int canDeposit(Store.Order o) {
        return (o.status == 50 || o.status == 60) && (o.depositStatus == 0 || o.depositStatus == 3) ? 1 : 0;
    }

    private static OrderDetailTo orderTo(Store s, Store.Order o) {
        OrderDetailTo to = new OrderDetailTo();
        to.setId(o.id);
        to.setOrder_sn(o.sn);
        to.setStatus(o.status);
        to.setAmount(o.amount);
        to.setPay_amount(Store.money(o.payAmount));
        to.setPayment_code(o.paymentCode);
        to.setCreated_at(o.createdAt);
        to.setPayment_at(o.paymentAt);
        to.setFinnshed_at(o.finishedAt);
        to.setComment_at(o.commentAt);
        to.setCancel_at(o.cancelAt);
        to.setIs_can_deposit(canDeposit(o));
        to.setUse_coupon(Store.money(o.useCoupon));
        to.setUse_vip(Store.money(o.useVip));
        to.setDiscount_amount(Store.round2(o.amount - o.payAmount));
        to.setDisk_num(o.diskNum == null ? "" : o.diskNum);
        to.setNote(o.note == null ? "" : o.note);
        to.setInvoice_type(o.invoiceType);
        to.setInvoice(o.invoice == null ? "" : o.invoice);
        to.setDeposit_status(o.depositStatus);
        OrderDetailTo.SellerBean seller = new OrderDetailTo.SellerBean();
        Store.Seller x = s.seller(o.sellerId);
        seller.setId(o.sellerId);
        seller.setName(x != null ? x.name : "vip".equals(o.type) ? "会员开通" : "平台");
        to.setSeller(seller);
        List<MyOrderGoodsTo> goods = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            MyOrderGoodsTo g = new MyOrderGoodsTo();
            g.setId(l.id);
            g.setOrder_id(o.id);
            g.setMember_id(o.memberId);
            g.setGoods_id(l.goodsId);
            g.setGoods_title(l.title);
            g.setGoods_sub_title(l.subTitle);
            g.setGoods_code(l.code);
            g.setGoods_origin_price(Store.money(l.originPrice));
            g.setGoods_price(Store.money(l.price));
            g.setGoods_logo(s.url(l.logo));
            g.setGoods_single_quantity(l.singleQuantity);
            g.setGoods_num(l.num);
            goods.add(g);
        }
        to.setGoods(goods);
        return to;
    }

    /** The member's goods orders, newest first; type "1" unpaid, "2" to use, "3" to review, "4" done, else all. */
    private static Object orderList(Call c) {
        TypeParam p = c.param(TypeParam.class);
        Store.Member m = c.member();
        String type = p.getType() == null ? "" : p.getType().trim();
        int status = "1".equals(type) ? 10 : "2".equals(type) ? 40 : "3".equals(type) ? 50 : "4".equals(type) ? 60 : -1;
        List<Store.Order> list = Store.newestFirst(Store.filter(c.store.orders,
                o -> o.memberId == m.id && "wine-mall".equals(o.type) && (status < 0 || o.status == status)));
        list.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<OrderDetailTo> out = new ArrayList<>();
        for (Store.Order o : page(list, p)) {
            out.add(orderTo(c.store, o));
        }
        return out;
    }

    private static Object orderInfo(Call c) {
        OrderIdParam p = c.param(OrderIdParam.class);
        return orderTo(c.store, myOrder(c, c.member(), p.getOrder_id()));
    }

    /** Only an unpaid order can be cancelled; its coupon and card use come back. */
    private static Object cancel(Call c) {
        OrderIdParam p = c.param(OrderIdParam.class);
        Store.Order o = myOrder(c, c.member(), p.getOrder_id());
        if (o.status != 10) {
            throw fail(o.status == 0 ? "订单已取消" : "订单已支付，不能取消");
        }
        o.status = 0;
        o.cancelAt = Store.now();
        Store.MemberCoupon coupon = Store.find(c.store.memberCoupons, x -> x.id == o.couponId);
        if (coupon != null) {
            coupon.used = 0;
            coupon.orderId = 0;
        }
        Store.Card card = Store.find(c.store.cards, x -> x.id == o.cardId);
        if (card != null) {
            card.useNum++;
        }
        return null;
    }

    private static Object confirmReceipt(Call c) {
        OrderIdParam p = c.param(OrderIdParam.class);
        Store.Order o = myOrder(c, c.member(), p.getOrder_id());
        if (o.status != 40 && o.status != 47) {
            throw fail(o.status == 10 ? "订单尚未支付" : "订单状态已变化，请刷新");
        }
        o.status = 50;
        o.finishedAt = Store.now();
        return null;
    }

    /** Review of an order at 50: one comment per goods (matched by goods_id or order-goods id), then 60. */
    private static Object comment(Call c) {
        CommentOrderParam p = c.param(CommentOrderParam.class);
        Store.Member m = c.member();
        Store.Order o = myOrder(c, m, p.getOrder_id());
        if (o.status != 50) {
            throw fail(o.status == 60 ? "订单已评价" : "订单当前不能评价");
        }
        if (p.getGoods() == null || p.getGoods().isEmpty()) {
            throw fail("请填写评价内容");
        }
        if (outOfRange(p.getSeller_goods_score()) || outOfRange(p.getSeller_attitude_score())) {
            throw fail("评分应为0到5星");
        }
        List<Store.Comment> made = new ArrayList<>();
        String at = Store.now();
        for (CommentOrderParam.GoodsBean g : p.getGoods()) {
            Store.OrderLine line = Store.find(o.lines, l -> l.goodsId == g.getId() || l.id == g.getId());
            if (line == null) {
                throw fail("评价的商品不在该订单中");
            }
            if (outOfRange(g.getScore())) {
                throw fail("评分应为0到5星");
            }
            Store.Comment x = new Store.Comment();
            x.orderId = o.id;
            x.memberId = m.id;
            x.sellerId = o.sellerId;
            x.goodsId = line.goodsId;
            x.score = g.getScore();
            x.goodsScore = p.getSeller_goods_score();
            x.attitudeScore = p.getSeller_attitude_score();
            x.content = g.getContent() == null ? "" : g.getContent().trim();
            x.imgs = new ArrayList<>(BackendServer.nonNull(g.getImgs()));
            x.time = at;
            made.add(x);
        }
        c.store.comments.addAll(made);
        o.status = 60;
        o.commentAt = at;
        return null;
    }

    private static boolean outOfRange(int score) {
        return score < 0 || score > 5;
    }

    /** A pending order for opening the membership, at the first level's price (an unpaid one is reused). */
    private static Object vipOrder(Call c) {
        Store.Member m = c.member();
        if (m.vipLevel >= 1) {
            throw fail("您已是会员，无需重复开通");
        }
        Store.Order o = Store.find(c.store.orders, x -> x.memberId == m.id && "vip".equals(x.type) && x.status == 10);
        if (o == null) {
            o = c.store.newOrder(m, null, "vip", Store.now());
            o.amount = c.store.vip(1).payPrice;
            o.payAmount = o.amount;
        }
        return payTo(o);
    }

    private static PayVipTo payTo(Store.Order o) {
        PayVipTo to = new PayVipTo();
        to.setOrder_id(o.id);
        to.setAmount(Store.money(o.payAmount));
        return to;
    }

    /**
     * A pending order for the wine card a shop activity sells. The home banner's card page sends no
     * activity (seller_active_id 0): the card is then found by card_ext_id alone.
     */
    private static Object cardOrder(Call c) {
        CardBuyParam p = c.param(CardBuyParam.class);
        Store.Member m = c.member();
        Store.Active active = null;
        boolean byCard = p.getSeller_active_id() == 0 && !empty(p.getCard_ext_id());
        for (Store.Seller x : c.store.sellers) {
            for (Store.Active a : x.actives) {
                if ((byCard || a.sellerActiveId == p.getSeller_active_id()) && a.cardExtId != null
                        && (empty(p.getCard_ext_id()) || a.cardExtId.equals(p.getCard_ext_id().trim()))) {
                    active = a;
                }
            }
        }
        if (active == null) {
            throw fail("活动不存在或已结束");
        }
        String ext = active.cardExtId;
        Store.CardTemplate t = Store.find(c.store.cardTemplates, x -> x.extId.equals(ext));
        Store.Order o = c.store.newOrder(m, c.store.seller(active.sellerId), "card", Store.now());
        o.cardExtId = t.extId;
        o.sellerActiveId = active.sellerActiveId;
        o.activeId = active.activeId;
        o.amount = t.price;
        o.payAmount = t.price;
        return payTo(o);
    }

    // ---------------------------------------------------------------- coupons

    static Store.CouponTemplate template(Store s, Store.MemberCoupon c) {
        return Store.find(s.couponTemplates, t -> t.id == c.templateId);
    }

    static boolean expired(Store.CouponTemplate t) {
        return t.end.compareTo(Store.now()) < 0;
    }

    static boolean started(Store.CouponTemplate t) {
        return t.start.compareTo(Store.now()) <= 0;
    }

    /** Scope (1 all, 2 sellers, 3 goods) and threshold, counted on the goods the coupon covers. */
    static boolean applies(Store s, Store.CouponTemplate t, int sellerId, List<int[]> lines) {
        if (t.scopeType == 2 && !t.scopeIds.contains(sellerId)) {
            return false;
        }
        double base = 0;
        boolean any = false;
        for (int[] l : lines) {
            Store.Goods g = s.goods(l[0]);
            if (g != null && (t.scopeType != 3 || t.scopeIds.contains(g.id))) {
                base += g.shopPrice * l[1];
                any = true;
            }
        }
        return any && base >= t.limitPrice;
    }

    /** The member's coupons: 1 (or 4) usable, 2 used, anything else expired. */
    static List<Store.MemberCoupon> coupons(Store s, Store.Member m, int type) {
        return Store.filter(s.memberCoupons, c -> {
            if (c.memberId != m.id) {
                return false;
            }
            Store.CouponTemplate t = template(s, c);
            if (type == 1 || type == 4) {
                return c.used == 0 && !expired(t);
            }
            return type == 2 ? c.used == 1 : c.used == 0 && expired(t);
        });
    }

    private static CouponTo couponTo(Store.CouponTemplate t, int id, String code, int used) {
        CouponTo to = new CouponTo();
        to.setId(id);
        to.setTitle(t.title);
        to.setSub_title(t.subTitle);
        to.setThird_title(t.thirdTitle);
        to.setTemplate_id(t.templateId);
        to.setDenomination(plain(t.denomination));
        to.setLimit_price(plain(t.limitPrice));
        to.setCode(code);
        to.setUsestart_at(t.start);
        to.setUseend_at(t.end);
        to.setUse_scope_type(t.scopeType);
        to.setReceive_type(t.receiveType);
        to.setHas_received_num(t.received);
        to.setTotal_num(String.valueOf(t.total));
        to.setUsed(used);
        to.setRed_jump_goods_id(t.jumpGoodsId);
        to.setPer_rec_limit(t.perLimit);
        return to;
    }

    /** With seller_ids and goods_ids (the checkout), only usable coupons that fit this purchase. */
    private static Object listCoupon(Call c) {
        CouponParam p = c.param(CouponParam.class);
        Store.Member m = c.member();
        List<Store.MemberCoupon> list = coupons(c.store, m, p.getType());
        if (p.getGoods_ids() != null && !p.getGoods_ids().isEmpty()) {
            List<int[]> lines = new ArrayList<>();
            for (CouponParam.GoodsIdTo g : p.getGoods_ids()) {
                lines.add(new int[]{g.getGoods_id(), g.getGoods_num()});
            }
            int sellerId = p.getSeller_ids() == null || p.getSeller_ids().isEmpty() ? 0 : p.getSeller_ids().get(0);
            list = Store.filter(list, x -> started(template(c.store, x)) && applies(c.store, template(c.store, x), sellerId, lines));
        }
        List<CouponTo> out = new ArrayList<>();
        for (Store.MemberCoupon x : page(Store.newestFirst(list), p)) {
            out.add(couponTo(template(c.store, x), x.id, x.code, x.used));
        }
        return out;
    }

    private static int receivedBy(Store s, Store.Member m, Store.CouponTemplate t) {
        return Store.filter(s.memberCoupons, x -> x.memberId == m.id && x.templateId == t.id).size();
    }

    private static boolean claimable(Store s, Store.Member m, Store.CouponTemplate t) {
        return t.receiveType == 1 && !expired(t) && t.received < t.total && receivedBy(s, m, t) < t.perLimit;
    }

    /** The coupon centre: public coupons this member can still claim (ids are template ids). */
    private static Object listReceive(Call c) {
        Store.Member m = c.member();
        List<CouponTo> out = new ArrayList<>();
        for (Store.CouponTemplate t : c.store.couponTemplates) {
            if (claimable(c.store, m, t)) {
                out.add(couponTo(t, t.id, null, 0));
            }
        }
        return out;
    }

    private static Object receive(Call c) {
        CouponIdParam p = c.param(CouponIdParam.class);
        Store.Member m = c.member();
        Store.CouponTemplate t = Store.find(c.store.couponTemplates, x -> x.id == p.getCoupon_id() && x.receiveType == 1);
        if (t == null) {
            throw new Fail(404, "优惠券不存在");
        }
        if (!claimable(c.store, m, t)) {
            throw fail(expired(t) ? "优惠券已过期" : t.received >= t.total ? "优惠券已领完" : "您已领取过该优惠券");
        }
        c.store.giveCoupon(m, t);
        return null;
    }

    /** The VIP gift coupons, while the member has not taken the gift yet. */
    private static Object listVipGift(Call c) {
        Store.Member m = c.member();
        List<CouponTo> out = new ArrayList<>();
        if (m.vipPrize == 0) {
            for (Store.CouponTemplate t : c.store.couponTemplates) {
                if (t.receiveType == 2 && !expired(t)) {
                    out.add(couponTo(t, t.id, null, 0));
                }
            }
        }
        return out;
    }

    private static Object receiveVipGift(Call c) {
        CouponIdParam p = c.param(CouponIdParam.class);
        Store.Member m = c.member();
        Store.CouponTemplate t = Store.find(c.store.couponTemplates, x -> x.id == p.getCoupon_id() && x.receiveType == 2);
        if (t == null || expired(t)) {
            throw new Fail(404, "礼包优惠券不存在");
        }
        if (m.vipLevel < 1) {
            throw fail("开通会员后才能领取会员礼包");
        }
        if (m.vipPrize == 1) {
            throw fail("您已领取过会员礼包");
        }
        c.store.giveCoupon(m, t);
        m.vipPrize = 1;
        return null;
    }

    /** A link that gives this usable, giftable (template 3) coupon to whoever opens it signed in. */
    private static Object share(Call c) {
        MemCodeParam p = c.param(MemCodeParam.class);
        Store.Member m = c.member();
        Store.MemberCoupon x = Store.find(c.store.memberCoupons,
                mc -> mc.memberId == m.id && mc.code.equals(p.getMember_coupon_code()));
        if (x == null) {
            throw new Fail(404, "优惠券不存在");
        }
        Store.CouponTemplate t = template(c.store, x);
        if (t.templateId != 3 || x.used != 0 || expired(t)) {
            throw fail("该优惠券不能转赠");
        }
        if (x.shareToken == null) {
            x.shareToken = Store.token();
        }
        ShareUrlTo to = new ShareUrlTo();
        to.setShare_url(c.store.url("h5/shareCoupon/index.html?share=" + x.shareToken));
        return to;
    }

    /** The shared coupon as the gift page shows it, or null when the link is no longer good. */
    static Store.MemberCoupon shared(Store s, String shareToken) {
        Store.MemberCoupon x = shareToken == null ? null : Store.find(s.memberCoupons, mc -> shareToken.equals(mc.shareToken));
        return x == null || x.used != 0 || expired(template(s, x)) ? null : x;
    }

    /** Moves a shared coupon to the member who opened the link; answers what the page should say. */
    static String takeShared(Store s, String shareToken, Store.Member receiver) {
        Store.MemberCoupon x = shared(s, shareToken);
        if (x == null) {
            return "优惠券已被领取或已失效";
        }
        if (x.memberId == receiver.id) {
            return "不能领取自己分享的优惠券";
        }
        Store.Member giver = s.member(x.memberId);
        x.memberId = receiver.id;
        x.shareToken = null;
        s.message(receiver.id, "收到好友赠送的优惠券", giver.username + "送您一张「" + template(s, x).title + "」，已放入我的优惠券。");
        return "领取成功，优惠券已放入您的账户";
    }

    // ---------------------------------------------------------------- wine cards

    static boolean cardUsable(Store.Card c) {
        String now = Store.now();
        return c.useNum > 0 && c.start.compareTo(now) <= 0 && c.end.compareTo(now) >= 0;
    }

    /** All the member's cards, or with is_can_use 1 the usable ones for that goods and seller. */
    private static Object listCard(Call c) {
        SelectCardParam p = c.param(SelectCardParam.class);
        Store.Member m = c.member();
        List<Store.Card> list = Store.filter(c.store.cards, x -> x.memberId == m.id && (p.getIs_can_use() != 1
                || (cardUsable(x) && (p.getSeller_id() == 0 || x.sellerId == p.getSeller_id())
                && (p.getGoods_id() == 0 || x.goodsId == p.getGoods_id()))));
        List<CardTo> out = new ArrayList<>();
        for (Store.Card x : page(Store.newestFirst(list), p)) {
            CardTo to = new CardTo();
            to.setId(x.id);
            to.setCard_name(x.name);
            to.setUse_num(x.useNum);
            to.setCard_type(x.type);
            to.setCard_start_at(x.start);
            to.setCard_end_at(x.end);
            to.setCard_logo(c.store.url(x.logo));
            to.setSeller_id(x.sellerId);
            to.setSeller_name(c.store.seller(x.sellerId).name);
            to.setGoods_id(x.goodsId);
            to.setGoods_title(c.store.goods(x.goodsId).title);
            to.setUse_platform_name("微醺酒城");
            List<CardTo.RulesBean> rules = new ArrayList<>();
            for (String r : x.rules) {
                CardTo.RulesBean b = new CardTo.RulesBean();
                b.setTitle(r);
                rules.add(b);
            }
            to.setRules(rules);
            out.add(to);
        }
        return out;
    }

    // ---------------------------------------------------------------- stored wine

    /**
     * Puts wine of an order at 50 or 60 into storage. There is no merchant side here, so the stand-in
     * approves the deposit at once (deposit_status 2) and it shows in the member's stored wine.
     */
    private static Object deposit(Call c) {
        SaveWineParam p = c.param(SaveWineParam.class);
        Store.Member m = c.member();
        Store.Order o = myOrder(c, m, p.getOrder_id());
        if (!"wine-mall".equals(o.type) || canDeposit(o) == 0) {
            throw fail(o.depositStatus == 1 || o.depositStatus == 2 ? "该订单已申请存酒" : "该订单当前不能存酒");
        }
        Store.Deposit d = new Store.Deposit();
        for (SaveWineParam.OrderGoodsBean g : p.getOrder_goods() == null
                ? new ArrayList<SaveWineParam.OrderGoodsBean>() : p.getOrder_goods()) {
            if (g.getNum() <= 0) {
                continue;
            }
            Store.OrderLine l = Store.find(o.lines, x -> x.id == g.getOrder_goods_id());
            if (l == null) {
                throw fail("存酒商品不在该订单中");
            }
            if (g.getNum() > l.singleQuantity) {
                throw fail(l.title + "最多可存" + l.singleQuantity + "瓶");
            }
            Store.DepositLine dl = new Store.DepositLine();
            dl.id = c.store.newId();
            dl.goodsId = l.goodsId;
            dl.total = g.getNum();
            dl.num = g.getNum();
            dl.title = l.title;
            dl.subTitle = l.subTitle;
            dl.logo = l.logo;
            dl.code = l.code;
            dl.price = l.price;
            dl.originPrice = l.originPrice;
            d.lines.add(dl);
        }
        if (d.lines.isEmpty()) {
            throw fail("请至少存入一瓶酒");
        }
        d.id = c.store.newId();
        d.memberId = m.id;
        d.sellerId = o.sellerId;
        d.orderId = o.id;
        d.createdAt = Store.now();
        d.sn = Store.sn(d.createdAt, d.id);
        d.status = 2;
        c.store.deposits.add(d);
        o.depositStatus = 2;
        c.store.message(m.id, "存酒审核通过", "订单" + o.sn + "的存酒已由" + c.store.seller(o.sellerId).name + "审核通过，可在我的存酒中查看和取酒。");
        return null;
    }

    private static MySaveGoodsTo depositGoodsTo(Store s, Store.DepositLine l) {
        MySaveGoodsTo to = new MySaveGoodsTo();
        to.setTotal_num(l.total);
        to.setNum(l.num);
        to.setOrder_deposit_goods_id(l.id);
        to.setGoods_price(Store.money(l.price));
        to.setGoods_origin_price(Store.money(l.originPrice));
        to.setGoods_title(l.title);
        to.setGoods_sub_title(l.subTitle);
        to.setGoods_logo(s.url(l.logo));
        to.setGoods_code(l.code);
        return to;
    }

    private static Store.Deposit myDeposit(Call c, Store.Member m, int id) {
        Store.Deposit d = Store.find(c.store.deposits, x -> x.id == id && x.memberId == m.id && x.status == 2);
        if (d == null) {
            throw new Fail(404, "存酒记录不存在");
        }
        return d;
    }

    private static Object depositList(Call c) {
        BaseParam p = c.param(BaseParam.class);
        Store.Member m = c.member();
        List<MySaveWineTo> out = new ArrayList<>();
        for (Store.Deposit d : page(Store.newestFirst(Store.filter(c.store.deposits, x -> x.memberId == m.id && x.status == 2)), p)) {
            MySaveWineTo to = new MySaveWineTo();
            to.setMember_deposit_goods_id(d.lines.get(0).id);
            to.setOrder_deposit_id(d.id);
            to.setSeller_name(c.store.seller(d.sellerId).name);
            to.setSn(d.sn);
            List<MySaveGoodsTo> goods = new ArrayList<>();
            for (Store.DepositLine l : d.lines) {
                goods.add(depositGoodsTo(c.store, l));
            }
            to.setGoods(goods);
            out.add(to);
        }
        return out;
    }

    private static Object depositInfo(Call c) {
        SaveDetailParam p = c.param(SaveDetailParam.class);
        Store.Deposit d = myDeposit(c, c.member(), p.getOrder_deposit_id());
        Store.Seller x = c.store.seller(d.sellerId);
        SaveDetailTo to = new SaveDetailTo();
        to.setOrder_deposit_id(d.id);
        to.setSn(d.sn);
        to.setSeller_name(x.name);
        to.setSeller_telephone(x.telephone);
        to.setSeller_logo(c.store.url(x.logo));
        to.setSeller_month_sales(c.store.monthSales(x));
        to.setSeller_avg_score(Math.round(c.store.sellerScore(x)));
        to.setSeller_distance(Store.distance(number(p.getLat()), number(p.getLng()), x));
        List<MySaveGoodsTo> goods = new ArrayList<>();
        for (Store.DepositLine l : d.lines) {
            goods.add(depositGoodsTo(c.store, l));
        }
        to.setGoods(goods);
        return to;
    }

    /** The shops where wine with this goods code can be collected: those that sell it. */
    private static Object takeWineSellers(Call c) {
        SuitShopParam p = c.param(SuitShopParam.class);
        Store.Goods g = p.getGoods_code() == null ? null : Store.find(c.store.goods, x -> x.code.equals(p.getGoods_code().trim()));
        List<MainShopTo> out = new ArrayList<>();
        if (g != null) {
            for (Store.Seller x : page(Store.filter(c.store.sellers, s -> s.goodsIds.contains(g.id)), p)) {
                out.add(ShopRoutes.shopTo(c.store, x, null, null));
            }
        }
        return out;
    }

    /** Takes wine out of storage at a shop that sells it: the stored amounts fall at once. */
    private static Object takeWine(Call c) {
        TakeWineParam p = c.param(TakeWineParam.class);
        Store.Member m = c.member();
        Store.Deposit d = myDeposit(c, m, p.getOrder_deposit_id());
        Store.Seller x = c.store.seller(p.getSeller_id());
        if (x == null) {
            throw fail("请选择取酒门店");
        }
        if (empty(p.getDisk_num())) {
            throw fail("请填写桌号");
        }
        Store.Take t = new Store.Take();
        int total = 0;
        List<Object[]> taking = new ArrayList<>();
        for (TakeWineParam.GoodsBean g : p.getGoods() == null ? new ArrayList<TakeWineParam.GoodsBean>() : p.getGoods()) {
            Store.DepositLine l = Store.find(d.lines, y -> y.id == g.getOrder_deposit_goods_id());
            if (l == null) {
                throw fail("取酒商品不在该存酒记录中");
            }
            if (g.getNum() < 0 || g.getNum() > l.num) {
                throw fail(l.title + "最多可取" + l.num + "瓶");
            }
            if (g.getNum() == 0) {
                continue;
            }
            if (x.id != d.sellerId && !x.goodsIds.contains(l.goodsId)) {
                throw fail("「" + x.name + "」不支持提取" + l.title);
            }
            taking.add(new Object[]{l, g.getNum()});
            total += g.getNum();
        }
        if (total == 0) {
            throw fail("请选择取酒数量");
        }
        for (Object[] pair : taking) {
            Store.DepositLine l = (Store.DepositLine) pair[0];
            int num = (Integer) pair[1];
            Store.TakeLine tl = new Store.TakeLine();
            tl.title = l.title;
            tl.subTitle = l.subTitle;
            tl.depositNum = l.total;
            tl.takeNum = num;
            t.lines.add(tl);
            l.num -= num;
        }
        t.id = c.store.newId();
        t.memberId = m.id;
        t.sellerId = x.id;
        t.depositId = d.id;
        t.diskNum = p.getDisk_num().trim();
        t.createdAt = Store.now();
        t.sn = Store.sn(t.createdAt, t.id);
        c.store.takes.add(t);
        c.store.message(m.id, "取酒申请已通过", "请到" + x.name + "（" + t.diskNum + "号桌）享用您的存酒，共" + total + "瓶。");
        return null;
    }

    private static Object takeWineList(Call c) {
        BaseParam p = c.param(BaseParam.class);
        Store.Member m = c.member();
        List<TakeRecordTo> out = new ArrayList<>();
        for (Store.Take t : page(Store.newestFirst(Store.filter(c.store.takes, x -> x.memberId == m.id)), p)) {
            TakeRecordTo to = new TakeRecordTo();
            to.setId(t.id);
            to.setSn(t.sn);
            to.setSeller_name(c.store.seller(t.sellerId).name);
            to.setCreated_at(t.createdAt);
            List<TakeRecordTo.GoodsBean> goods = new ArrayList<>();
            for (Store.TakeLine l : t.lines) {
                TakeRecordTo.GoodsBean b = new TakeRecordTo.GoodsBean();
                b.setGoods_title(l.title);
                b.setGoods_sub_title(l.subTitle);
                b.setDeposit_num(l.depositNum);
                b.setTake_num(l.takeNum);
                goods.add(b);
            }
            to.setGoods(goods);
            out.add(to);
        }
        return out;
    }
}
