// Stand-in for the app's backend server (not part of the app): the plain web pages the app opens under h5/ (download, points lottery, card activity, wedding, coupon gift).
package com.welrara.backend;

import java.util.Map;

/** Minimal pages for the links the app opens in its web view or shares; the coupon gift page also moves the coupon. */
final class H5Pages {

    private H5Pages() {
    }

    /** The page for this path, or null when there is none. */
    static String page(Store s, String path, Map<String, String> query) {
        Store.Member m = s.byToken(query.get("token"));
        switch (path) {
            case "h5/downloadPage/index.html":
                return html("下载微醺酒城", "<p>线上选酒、到店畅饮。请在应用商店搜索“微醺酒城”下载App。</p>");
            case "h5/luckDraw/index.html":
                return html("积分抽奖", m == null ? "<p>请先登录后参与抽奖。</p>"
                        : "<p>" + esc(m.username) + "，您当前有" + m.score + "积分。</p><p>抽奖活动即将开放，敬请期待。</p>");
            case "h5/cardActivity.html":
                return cardActivity(s, query);
            case "h5/wedding.html":
                return html("婚宴用酒 报名有礼", "<p>婚宴用酒享专属折扣，到店报名即送香槟一瓶。</p>"
                        + (m == null ? "<p>请登录后报名。</p>" : "<p>" + esc(m.username) + "，欢迎致电4008208820预约到店。</p>"));
            case "h5/shareCoupon/index.html":
                return shareCoupon(s, query.get("share"), m);
            default:
                return null;
        }
    }

    private static String cardActivity(Store s, Map<String, String> query) {
        String ext = query.get("card_ext_id");
        Store.CardTemplate t = ext == null ? null : Store.find(s.cardTemplates, x -> x.extId.equals(ext));
        if (t == null) {
            return html("红酒卡购买", "<p>活动已结束。</p>");
        }
        StringBuilder rules = new StringBuilder("<ul>");
        for (String r : t.rules) {
            rules.append("<li>").append(esc(r)).append("</li>");
        }
        return html("红酒卡购买", "<h2>" + esc(t.name) + "</h2><img src=\"" + s.url(t.logo) + "\" width=\"120\"/>"
                + "<p>售价 ￥" + Store.money(t.price) + "</p>" + rules.append("</ul>")
                // the app's web view exposes window.android.getPay(card_ext_id): it places the card order
                + "<button onclick=\"window.android.getPay('" + esc(t.extId) + "')\">立即购买</button>");
    }

    private static String shareCoupon(Store s, String share, Store.Member m) {
        Store.MemberCoupon c = OrderRoutes.shared(s, share);
        if (c == null) {
            return html("好友赠送的优惠券", "<p>优惠券已被领取或已失效。</p>");
        }
        Store.CouponTemplate t = OrderRoutes.template(s, c);
        String coupon = "<h2>" + esc(t.title) + "</h2><p>" + esc(t.subTitle) + "，有效期至" + t.end + "</p>";
        if (m == null) {
            return html("好友赠送的优惠券", coupon + "<p>请登录微醺酒城后打开此链接领取。</p>");
        }
        return html("好友赠送的优惠券", coupon + "<p>" + esc(OrderRoutes.takeShared(s, share, m)) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
