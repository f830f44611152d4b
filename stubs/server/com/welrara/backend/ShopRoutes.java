// Stand-in for the app's backend server (not part of the app): home, shops, goods, categories, documents, cart and the points mall.
package com.welrara.backend;

import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.car.CarGoodsTo;
import com.welrara.applibrary.domain.car.CarTo;
import com.welrara.applibrary.domain.car.CartIdsParam;
import com.welrara.applibrary.domain.car.EditCartParam;
import com.welrara.applibrary.domain.goods.AddCarParam;
import com.welrara.applibrary.domain.goods.GoodsDetailTo;
import com.welrara.applibrary.domain.goods.SuitShopParam;
import com.welrara.applibrary.domain.integral.ExchangeDetailTo;
import com.welrara.applibrary.domain.integral.ExchangeGoodsTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.applibrary.domain.integral.IntegralGoodsParam;
import com.welrara.applibrary.domain.integral.IntegralSettleParam;
import com.welrara.applibrary.domain.main.HomeBannerTo;
import com.welrara.applibrary.domain.main.HomeWineParam;
import com.welrara.applibrary.domain.main.MainShopTo;
import com.welrara.applibrary.domain.main.PlatformTo;
import com.welrara.applibrary.domain.main.WineTo;
import com.welrara.applibrary.domain.merchant.MerchantDetailParam;
import com.welrara.applibrary.domain.merchant.SearchShopParam;
import com.welrara.applibrary.domain.merchant.ShopCommentTo;
import com.welrara.applibrary.domain.merchant.ShopDetailTo;
import com.welrara.applibrary.domain.merchant.SuitShopTo;
import com.welrara.applibrary.domain.order.IntegralVipGoods;
import com.welrara.applibrary.domain.order.TypeParam;
import com.welrara.applibrary.domain.sort.SortTypeTo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.welrara.backend.BackendServer.Call;
import static com.welrara.backend.BackendServer.Handler;
import static com.welrara.backend.BackendServer.empty;
import static com.welrara.backend.BackendServer.fail;
import static com.welrara.backend.BackendServer.number;
import static com.welrara.backend.BackendServer.page;

/** Home, discovery, shops, goods, content, cart and the points mall. */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(Map<String, Handler> r) {
        r.put("v1/home/banner", ShopRoutes::banner);
        r.put("v1/home/listShop", ShopRoutes::listShop);
        r.put("v1/seller/list", ShopRoutes::sellerList);
        r.put("v1/home/listGoods", ShopRoutes::listGoods);
        r.put("v1/platform/document", ShopRoutes::document);
        r.put("v1/goods/category", ShopRoutes::category);
        r.put("v1/goods/info", ShopRoutes::goodsInfo);
        r.put("v1/goods/listSeller", ShopRoutes::goodsSellers);
        r.put("v1/seller/info", ShopRoutes::sellerInfo);
        r.put("v1/seller/listGoods", ShopRoutes::sellerGoods);
        r.put("v1/seller/listComment", ShopRoutes::sellerComments);
        r.put("v1/goods/cartList", ShopRoutes::cartList);
        r.put("v1/goods/cartAdd", ShopRoutes::cartAdd);
        r.put("v1/goods/cartEditNum", ShopRoutes::cartEditNum);
        r.put("v1/goods/cartDel", ShopRoutes::cartDel);
        r.put("v1/scoreGoods/list", ShopRoutes::scoreGoodsList);
        r.put("v1/scoreGoods/info", ShopRoutes::scoreGoodsInfo);
        r.put("v1/scoreGoods/buy", ShopRoutes::scoreGoodsBuy);
        r.put("v1/scoreGoods/listBuy", ShopRoutes::scoreOrders);
        r.put("v1/member/scoreLog", ShopRoutes::scoreLog);
    }

    // ---------------------------------------------------------------- shared shapes

    static MainShopTo shopTo(Store s, Store.Seller x, Double lat, Double lng) {
        MainShopTo to = new MainShopTo();
        to.setId(x.id);
        to.setName(x.name);
        to.setLogo(s.url(x.logo));
        to.setMonth_sales(String.valueOf(s.monthSales(x)));
        to.setScore(s.sellerScore(x));
        to.setDistance(Store.distance(lat, lng, x));
        return to;
    }

    static WineTo wineTo(Store s, Store.Goods g) {
        WineTo to = new WineTo();
        to.setId(g.id);
        to.setTitle(g.title);
        to.setSub_title(g.subTitle);
        to.setLogo(s.url(g.logo));
        to.setOrigin_price(Store.money(g.originPrice));
        to.setShop_price(Store.money(g.shopPrice));
        to.setSale_num(g.saleNum);
        return to;
    }

    /** Sellers in the order asked for: by distance when the caller's position is known, else by id. */
    private static List<Store.Seller> byDistance(List<Store.Seller> list, Double lat, Double lng) {
        List<Store.Seller> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt((Store.Seller x) -> Store.distance(lat, lng, x)).thenComparingInt(x -> x.id));
        return out;
    }

    private static boolean matches(String text, String keyword) {
        return empty(keyword) || (text != null && text.contains(keyword.trim()));
    }

    // ---------------------------------------------------------------- home and discovery

    private static Object banner(Call c) {
        BaseParam p = c.param(BaseParam.class);
        List<HomeBannerTo> out = new ArrayList<>();
        for (Store.Banner b : page(c.store.banners, p)) {
            HomeBannerTo to = new HomeBannerTo();
            to.setTitle(b.title);
            to.setType(b.type);
            to.setImg_url(c.store.url(b.img));
            to.setUrl(empty(b.url) ? "" : c.store.url(b.url));
            out.add(to);
        }
        return out;
    }

    private static Object listShop(Call c) {
        SearchShopParam p = c.param(SearchShopParam.class);
        Double lat = number(p.getLat()), lng = number(p.getLng());
        List<Store.Seller> list = Store.filter(c.store.sellers, x -> matches(x.name, p.getKeyword()));
        List<MainShopTo> out = new ArrayList<>();
        for (Store.Seller x : page(byDistance(list, lat, lng), p)) {
            out.add(shopTo(c.store, x, lat, lng));
        }
        return out;
    }

    /** Shops filtered by keyword, score, sales and distance ranges, sorted by the field asked for. */
    private static Object sellerList(Call c) {
        SearchShopParam p = c.param(SearchShopParam.class);
        Double lat = number(p.getLat()), lng = number(p.getLng());
        Double minScore = number(p.getMin_score()), maxScore = number(p.getMax_score());
        Double minSales = number(p.getMin_sales()), maxSales = number(p.getMax_sales());
        Double minDistance = number(p.getMin_distance()), maxDistance = number(p.getMax_distance());
        List<MainShopTo> all = new ArrayList<>();
        for (Store.Seller x : byDistance(c.store.sellers, lat, lng)) {
            MainShopTo to = shopTo(c.store, x, lat, lng);
            int sales = Integer.parseInt(to.getMonth_sales());
            if (!matches(x.name, p.getKeyword())
                    || (minScore != null && to.getScore() < minScore) || (maxScore != null && maxScore > 0 && to.getScore() > maxScore)
                    || (minSales != null && sales < minSales) || (maxSales != null && maxSales > 0 && sales > maxSales)
                    || (minDistance != null && to.getDistance() < minDistance)
                    || (maxDistance != null && maxDistance > 0 && to.getDistance() > maxDistance)) {
                continue;
            }
            all.add(to);
        }
        String field = p.getSort_field();
        Comparator<MainShopTo> order = null;
        if ("distance".equals(field)) {
            order = Comparator.comparingInt(MainShopTo::getDistance);
        } else if ("month_sales".equals(field) || "sales".equals(field)) {
            order = Comparator.comparingInt(to -> Integer.parseInt(to.getMonth_sales()));
        } else if ("score".equals(field)) {
            order = Comparator.comparingDouble(MainShopTo::getScore);
        }
        if (order != null) {
            all.sort("asc".equalsIgnoreCase(p.getSort_type()) ? order : order.reversed());
        }
        return page(all, p);
    }

    /** Goods of a category (a top-level id takes in its children; 0 is all) whose title has the keyword. */
    private static Object listGoods(Call c) {
        HomeWineParam p = c.param(HomeWineParam.class);
        List<WineTo> out = new ArrayList<>();
        List<Store.Goods> list = Store.filter(c.store.goods, g -> {
            Store.Category cat = Store.find(c.store.categories, x -> x.id == g.cateId);
            boolean inCategory = p.getCate_id() == 0 || g.cateId == p.getCate_id() || (cat != null && cat.pid == p.getCate_id());
            return inCategory && (matches(g.title, p.getKeyword()) || matches(g.subTitle, p.getKeyword()));
        });
        for (Store.Goods g : page(list, p)) {
            out.add(wineTo(c.store, g));
        }
        return out;
    }

    private static Object document(Call c) {
        TypeParam p = c.param(TypeParam.class);
        Store.Doc d = Store.find(c.store.docs, x -> x.type.equals(p.getType() == null ? "" : p.getType().trim()));
        if (d == null) {
            throw new BackendServer.Fail(404, "文档不存在");
        }
        PlatformTo to = new PlatformTo();
        to.setTitle(d.title);
        to.setContent(d.content);
        return to;
    }

    private static Object category(Call c) {
        List<SortTypeTo> out = new ArrayList<>();
        for (Store.Category top : Store.filter(c.store.categories, x -> x.pid == 0)) {
            SortTypeTo to = categoryTo(c.store, top);
            List<SortTypeTo> children = new ArrayList<>();
            for (Store.Category child : Store.filter(c.store.categories, x -> x.pid == top.id)) {
                SortTypeTo ct = categoryTo(c.store, child);
                ct.setChildren(new ArrayList<>());
                children.add(ct);
            }
            to.setChildren(children);
            out.add(to);
        }
        return out;
    }

    private static SortTypeTo categoryTo(Store s, Store.Category x) {
        SortTypeTo to = new SortTypeTo();
        to.setId(x.id);
        to.setPid(x.pid);
        to.setTitle(x.title);
        to.setLogo(s.url(x.logo));
        return to;
    }

    // ---------------------------------------------------------------- goods and shops

    private static Store.Goods goods(Store s, int id) {
        Store.Goods g = s.goods(id);
        if (g == null) {
            throw new BackendServer.Fail(404, "商品不存在");
        }
        return g;
    }

    private static Store.Seller seller(Store s, int id) {
        Store.Seller x = s.seller(id);
        if (x == null) {
            throw new BackendServer.Fail(404, "商户不存在");
        }
        return x;
    }

    private static Object goodsInfo(Call c) {
        IdParam p = c.param(IdParam.class);
        Store.Goods g = goods(c.store, p.getId());
        GoodsDetailTo to = new GoodsDetailTo();
        to.setId(g.id);
        to.setTitle(g.title);
        to.setSub_title(g.subTitle);
        to.setOrigin_price(Store.money(g.originPrice));
        to.setShop_price(Store.money(g.shopPrice));
        to.setLogo(c.store.url(g.logo));
        to.setSale_num(g.saleNum);
        to.setSeller_num(Store.filter(c.store.sellers, x -> x.goodsIds.contains(g.id)).size());
        to.setContent(g.content);
        to.setImgs(c.store.urls(g.imgs));
        to.setContent_img(c.store.urls(g.contentImgs));
        return to;
    }

    private static Object goodsSellers(Call c) {
        SuitShopParam p = c.param(SuitShopParam.class);
        goods(c.store, p.getGoods_id());
        Double lat = number(p.getLat()), lng = number(p.getLng());
        List<SuitShopTo> out = new ArrayList<>();
        List<Store.Seller> list = byDistance(Store.filter(c.store.sellers, x -> x.goodsIds.contains(p.getGoods_id())), lat, lng);
        for (Store.Seller x : page(list, p)) {
            SuitShopTo to = new SuitShopTo();
            to.setId(x.id);
            to.setName(x.name);
            to.setTelephone(x.telephone);
            to.setAddress(x.address);
            to.setLogo(c.store.url(x.logo));
            to.setScore(c.store.sellerScore(x));
            to.setMonth_sales(String.valueOf(c.store.monthSales(x)));
            to.setDistance(Store.distance(lat, lng, x));
            out.add(to);
        }
        return out;
    }

    private static Object sellerInfo(Call c) {
        MerchantDetailParam p = c.param(MerchantDetailParam.class);
        Store.Seller x = seller(c.store, p.getSeller_id());
        ShopDetailTo to = new ShopDetailTo();
        to.setId(x.id);
        to.setName(x.name);
        to.setLogo(c.store.url(x.logo));
        to.setScore(c.store.sellerScore(x));
        to.setMonth_sales(c.store.monthSales(x));
        to.setTelephone(x.telephone);
        to.setOpen_door_time(x.open);
        to.setClose_door_time(x.close);
        to.setAddress(x.address);
        to.setComment_num(Store.filter(c.store.comments, cm -> cm.sellerId == x.id).size());
        List<ShopDetailTo.ActiveBean> active = new ArrayList<>();
        for (Store.Active a : x.actives) {
            ShopDetailTo.ActiveBean b = new ShopDetailTo.ActiveBean();
            b.setSeller_active_id(a.sellerActiveId);
            b.setActive_id(a.activeId);
            b.setTitle(a.title);
            b.setBanner_img(c.store.url(a.bannerImg));
            b.setJump_path(c.store.url(a.jumpPath));
            active.add(b);
        }
        to.setActive(active);
        return to;
    }

    private static Object sellerGoods(Call c) {
        MerchantDetailParam p = c.param(MerchantDetailParam.class);
        Store.Seller x = seller(c.store, p.getSeller_id());
        List<WineTo> out = new ArrayList<>();
        for (Integer id : page(x.goodsIds, p)) {
            out.add(wineTo(c.store, c.store.goods(id)));
        }
        return out;
    }

    private static Object sellerComments(Call c) {
        MerchantDetailParam p = c.param(MerchantDetailParam.class);
        Store.Seller x = seller(c.store, p.getSeller_id());
        List<Store.Comment> list = Store.newestFirst(Store.filter(c.store.comments, cm -> cm.sellerId == x.id));
        list.sort((a, b) -> b.time.compareTo(a.time));
        List<ShopCommentTo> out = new ArrayList<>();
        for (Store.Comment cm : page(list, p)) {
            Store.Member who = c.store.member(cm.memberId);
            Store.Goods g = c.store.goods(cm.goodsId);
            ShopCommentTo to = new ShopCommentTo();
            to.setMember_name(who.username);
            to.setMember_head_url(c.store.url(who.headUrl == null ? "img/avatar.png" : who.headUrl));
            to.setGoods_id(g.id);
            to.setGoods_title(g.title);
            to.setGoods_sub_title(g.subTitle);
            to.setScore(cm.score);
            to.setSeller_goods_score(cm.goodsScore);
            to.setSeller_attitude_score(cm.attitudeScore);
            to.setContent(cm.content);
            to.setComment_time(cm.time);
            to.setImgs(c.store.urls(cm.imgs));
            out.add(to);
        }
        return out;
    }

    // ---------------------------------------------------------------- cart

    /** The whole cart (never paged), one entry per seller, sellers in the order their first line was added. */
    private static Object cartList(Call c) {
        Store.Member m = c.member();
        List<CarTo> out = new ArrayList<>();
        for (Store.CartLine line : Store.filter(c.store.cart, x -> x.memberId == m.id)) {
            Store.Seller x = c.store.seller(line.sellerId);
            CarTo group = Store.find(out, g -> g.getSeller_id().equals(String.valueOf(x.id)));
            if (group == null) {
                group = new CarTo();
                group.setSeller_id(String.valueOf(x.id));
                group.setSeller_title(x.name);
                group.setCart_goods(new ArrayList<>());
                out.add(group);
            }
            Store.Goods g = c.store.goods(line.goodsId);
            CarGoodsTo to = new CarGoodsTo();
            to.setCart_id(line.id);
            to.setCart_num(line.num);
            to.setGoods_id(g.id);
            to.setGoods_title(g.title);
            to.setGoods_sub_title(g.subTitle);
            to.setGoods_logo(c.store.url(g.logo));
            to.setGoods_price(g.shopPrice);
            to.setSale_num(g.saleNum);
            group.getCart_goods().add(to);
        }
        return out;
    }

    private static Object cartAdd(Call c) {
        AddCarParam p = c.param(AddCarParam.class);
        Store.Member m = c.member();
        Store.Goods g = goods(c.store, p.getGoods_id());
        Store.Seller x = seller(c.store, p.getSeller_id());
        if (!x.goodsIds.contains(g.id)) {
            throw fail("该商户暂不销售此商品");
        }
        if (p.getNum() < 1) {
            throw fail("数量不能小于1");
        }
        Store.CartLine line = Store.find(c.store.cart, l -> l.memberId == m.id && l.sellerId == x.id && l.goodsId == g.id);
        if (line == null) {
            line = new Store.CartLine();
            line.id = c.store.newId();
            line.memberId = m.id;
            line.sellerId = x.id;
            line.goodsId = g.id;
            c.store.cart.add(line);
        }
        line.num += p.getNum();
        return null;
    }

    private static Object cartEditNum(Call c) {
        EditCartParam p = c.param(EditCartParam.class);
        Store.Member m = c.member();
        Store.CartLine line = Store.find(c.store.cart, l -> l.id == p.getCart_id() && l.memberId == m.id);
        if (line == null) {
            throw fail("购物车中没有该商品");
        }
        if (p.getNum() < 1) {
            throw fail("数量不能小于1");
        }
        line.num = p.getNum();
        return null;
    }

    private static Object cartDel(Call c) {
        CartIdsParam p = c.param(CartIdsParam.class);
        Store.Member m = c.member();
        List<Integer> ids = p.getCart_ids() == null ? new ArrayList<>() : p.getCart_ids();
        c.store.cart.removeIf(l -> l.memberId == m.id && ids.contains(l.id));
        return null;
    }

    // ---------------------------------------------------------------- points mall

    /** Points goods of one tier (min_vip_level as sent; 0 gives all tiers). */
    private static Object scoreGoodsList(Call c) {
        IntegralGoodsParam p = c.param(IntegralGoodsParam.class);
        List<IntegralVipGoods> out = new ArrayList<>();
        List<Store.ScoreGoods> list = Store.filter(c.store.scoreGoods,
                g -> (p.getMin_vip_level() == 0 || g.minVip == p.getMin_vip_level()) && matches(g.title, p.getKeyword()));
        for (Store.ScoreGoods g : page(list, p)) {
            IntegralVipGoods to = new IntegralVipGoods();
            to.setId(g.id);
            to.setTitle(g.title);
            to.setSub_title(g.subTitle);
            to.setLogo(c.store.url(g.logo));
            to.setScore(g.score);
            to.setSale_num(g.saleNum);
            to.setMin_vip_level(g.minVip);
            to.setInventory(g.inventory);
            out.add(to);
        }
        return out;
    }

    private static Store.ScoreGoods scoreGoods(Store s, int id) {
        Store.ScoreGoods g = Store.find(s.scoreGoods, x -> x.id == id);
        if (g == null) {
            throw new BackendServer.Fail(404, "积分商品不存在");
        }
        return g;
    }

    private static Object scoreGoodsInfo(Call c) {
        IdParam p = c.param(IdParam.class);
        Store.ScoreGoods g = scoreGoods(c.store, p.getId());
        IntegralGoodsDetailTo to = new IntegralGoodsDetailTo();
        to.setId(g.id);
        to.setTitle(g.title);
        to.setSub_title(g.subTitle);
        to.setScore(g.score);
        to.setShop_price(Store.money(g.shopPrice));
        to.setLogo(c.store.url(g.logo));
        to.setSale_num(g.saleNum);
        to.setContent(g.content);
        to.setContent_img(c.store.urls(g.contentImgs));
        to.setInventory(g.inventory);
        to.setMin_vip_level(g.minVip);
        to.setImgs(c.store.urls(g.imgs));
        return to;
    }

    /** Exchange: checks tier, stock, points and address, then deducts points and creates a paid (20) points order. */
    private static Object scoreGoodsBuy(Call c) {
        IntegralSettleParam p = c.param(IntegralSettleParam.class);
        Store.Member m = c.member();
        Store.ScoreGoods g = scoreGoods(c.store, p.getGoods_id());
        int num = p.getGoods_num();
        if (num < 1) {
            throw fail("兑换数量不能小于1");
        }
        if (Store.find(c.store.addresses, a -> a.getId() == p.getAddress_id() && a.getMember_id() == m.id) == null) {
            throw fail("请选择收货地址");
        }
        if (m.vipLevel < g.minVip) {
            throw fail("该商品仅限" + Store.vipName(g.minVip) + "及以上等级兑换");
        }
        if (g.inventory < num) {
            throw fail("库存不足");
        }
        int cost = g.score * num;
        if (m.score < cost) {
            throw fail("积分不足，还差" + (cost - m.score) + "积分");
        }
        String at = Store.now();
        g.inventory -= num;
        g.saleNum += num;
        c.store.addScore(m, -cost, "积分兑换：" + g.title, at);
        Store.ScoreOrder o = new Store.ScoreOrder();
        o.id = c.store.newId();
        o.memberId = m.id;
        o.goodsId = g.id;
        o.num = num;
        o.score = g.score;
        o.payScore = cost;
        o.status = 20;
        o.addressId = p.getAddress_id();
        o.createdAt = at;
        o.sn = Store.sn(at, o.id);
        c.store.scoreOrders.add(o);
        return null;
    }

    private static Object scoreOrders(Call c) {
        BaseParam p = c.param(BaseParam.class);
        Store.Member m = c.member();
        List<ExchangeGoodsTo> out = new ArrayList<>();
        for (Store.ScoreOrder o : page(Store.newestFirst(Store.filter(c.store.scoreOrders, x -> x.memberId == m.id)), p)) {
            Store.ScoreGoods g = scoreGoods(c.store, o.goodsId);
            ExchangeGoodsTo to = new ExchangeGoodsTo();
            to.setId(o.id);
            to.setOrder_sn(o.sn);
            to.setScore(o.payScore);
            to.setPay_score(o.payScore);
            to.setGoods_score(o.score);
            to.setNum(o.num);
            to.setGoods_logo(c.store.url(g.logo));
            to.setNum_type(g.numType);
            to.setGoods_id(g.id);
            to.setGoods_title(g.title);
            to.setGoods_sub_title(g.subTitle);
            to.setStatus(o.status);
            out.add(to);
        }
        return out;
    }

    private static Object scoreLog(Call c) {
        BaseParam p = c.param(BaseParam.class);
        Store.Member m = c.member();
        List<Store.ScoreLog> list = Store.newestFirst(Store.filter(c.store.scoreLogs, x -> x.memberId == m.id));
        list.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<ExchangeDetailTo> out = new ArrayList<>();
        for (Store.ScoreLog l : page(list, p)) {
            ExchangeDetailTo to = new ExchangeDetailTo();
            to.setId(l.id);
            to.setTitle(l.title);
            to.setNum(l.num);
            to.setType(l.type);
            to.setCreated_at(l.createdAt);
            out.add(to);
        }
        return out;
    }
}
