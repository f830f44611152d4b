// Stand-in for the app's backend server (not part of the app): account, profile, SMS codes, addresses, messages, feedback and image upload.
package com.welrara.backend;

import com.welrara.applibrary.IdParam;
import com.welrara.applibrary.domain.BaseParam;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.image.UploadImageTo;
import com.welrara.applibrary.domain.login.ForgetPasswordParam;
import com.welrara.applibrary.domain.login.LoginParam;
import com.welrara.applibrary.domain.login.LoginTo;
import com.welrara.applibrary.domain.login.RegisterParam;
import com.welrara.applibrary.domain.login.SplashTo;
import com.welrara.applibrary.domain.login.ThirdLoginParam;
import com.welrara.applibrary.domain.login.ThridLoginTo;
import com.welrara.applibrary.domain.login.VerificationLoginParam;
import com.welrara.applibrary.domain.login.VerificationParam;
import com.welrara.applibrary.domain.login.WechatLoginParam;
import com.welrara.applibrary.domain.main.WineMessageTo;
import com.welrara.applibrary.domain.myself.FeedbackParam;
import com.welrara.applibrary.domain.myself.ModifyPasswordParam;
import com.welrara.applibrary.domain.myself.ModifyPhoneParam;
import com.welrara.applibrary.domain.myself.ModifyTypeParam;
import com.welrara.applibrary.domain.myself.MyselfTo;
import com.welrara.applibrary.domain.myself.ReportParam;
import com.welrara.applibrary.domain.myself.TradeParam;
import com.welrara.applibrary.domain.myself.UpdateUserInfoParam;
import com.welrara.applibrary.domain.order.AddAddressParam;
import com.welrara.applibrary.domain.order.EditAddressParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.welrara.backend.BackendServer.Call;
import static com.welrara.backend.BackendServer.Fail;
import static com.welrara.backend.BackendServer.Handler;
import static com.welrara.backend.BackendServer.empty;
import static com.welrara.backend.BackendServer.fail;
import static com.welrara.backend.BackendServer.page;

/** Start-up, account, profile, addresses, feedback, upload and the message list. */
final class AccountRoutes {

    /** SMS code purposes: 1 register, 3 change password, 4 current mobile, 5 new mobile, 7 forget password. */
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private AccountRoutes() {
    }

    static void register(Map<String, Handler> r) {
        r.put("v1/member/sendSmsCode", AccountRoutes::sendSmsCode);
        r.put("v1/member/reg", AccountRoutes::reg);
        r.put("v1/member/loginPassword", AccountRoutes::loginPassword);
        r.put("v1/member/loginSMS", AccountRoutes::loginSms);
        r.put("v1/member/thirdLogin", AccountRoutes::thirdLogin);
        r.put("v1/member/bindMobile", AccountRoutes::bindMobile);
        r.put("v1/member/forgetPassword", AccountRoutes::forgetPassword);
        r.put("v1/home/startPage", AccountRoutes::startPage);
        r.put("v1/member/info", AccountRoutes::info);
        r.put("v1/member/infoUpdate", AccountRoutes::infoUpdate);
        r.put("v1/member/passwordUpdate", AccountRoutes::passwordUpdate);
        r.put("v1/member/mobileUpdate", AccountRoutes::mobileUpdate);
        r.put("v1/member/getSMSCode", AccountRoutes::getSmsCode);
        r.put("common/listArea", AccountRoutes::listArea);
        r.put("v1/member/listAddress", AccountRoutes::listAddress);
        r.put("v1/member/getDefaultAddress", AccountRoutes::defaultAddress);
        r.put("v1/member/addAddress", AccountRoutes::addAddress);
        r.put("v1/member/updateAddress", AccountRoutes::updateAddress);
        r.put("v1/member/delAddress", AccountRoutes::delAddress);
        r.put("v1/memberMessage/list", AccountRoutes::messages);
        r.put("v1/member/feedback", AccountRoutes::feedback);
        r.put("v1/member/report", AccountRoutes::report);
        r.put("v1/member/orderDispute", AccountRoutes::orderDispute);
        r.put("h5/uploadImg", AccountRoutes::uploadImg);
    }

    // ---------------------------------------------------------------- SMS codes

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    /** Issues a code and prints it, standing in for the SMS gateway. */
    private static void sendSms(Store s, String mobile, int type) {
        Store.Sms sms = new Store.Sms();
        sms.code = Store.digits(6);
        sms.at = System.currentTimeMillis();
        s.smsCodes.put(mobile + "#" + type, sms);
        s.lastSms.put(mobile, sms.code);
        System.out.println("SMS code for " + mobile + ": " + sms.code);
    }

    /** Checks and uses up a code sent to this mobile for one of the given purposes (none given: any). */
    private static void useSms(Store s, String mobile, String code, String what, int... types) {
        if (empty(code)) {
            throw fail("请输入" + what);
        }
        List<String> keys = new ArrayList<>();
        if (types.length == 0) {
            for (String k : s.smsCodes.keySet()) {
                if (k.startsWith(mobile + "#")) {
                    keys.add(k);
                }
            }
        }
        for (int t : types) {
            keys.add(mobile + "#" + t);
        }
        for (String k : keys) {
            Store.Sms sms = s.smsCodes.get(k);
            if (sms != null && sms.code.equals(code.trim()) && System.currentTimeMillis() - sms.at < SMS_VALID_MS) {
                s.smsCodes.remove(k);
                return;
            }
        }
        throw fail(what + "错误或已过期");
    }

    private static void checkPassword(String password, String confirmation) {
        if (password == null || password.length() < 6) {
            throw fail("密码至少6位");
        }
        if (confirmation != null && !password.equals(confirmation)) {
            throw fail("两次输入的密码不一致");
        }
    }

    private static Object sendSmsCode(Call c) {
        VerificationParam p = c.param(VerificationParam.class);
        checkMobile(p.getMobile());
        boolean known = c.store.memberByMobile(p.getMobile()) != null;
        if (p.getType() == 1 && known) {
            throw fail("该手机号已注册，请直接登录");
        }
        if (p.getType() == 7 && !known) {
            throw fail("该手机号尚未注册");
        }
        sendSms(c.store, p.getMobile(), p.getType());
        return null;
    }

    private static Object getSmsCode(Call c) {
        ModifyTypeParam p = c.param(ModifyTypeParam.class);
        Store.Member m = c.member();
        String mobile = p.getType() == 3 || p.getType() == 4 ? m.mobile : p.getMobile();
        if (mobile == null) {
            throw fail("请先绑定手机号");
        }
        checkMobile(mobile);
        if (p.getType() == 5) {
            Store.Member other = c.store.memberByMobile(mobile);
            if (other != null) {
                throw fail(other == m ? "新手机号不能与当前手机号相同" : "该手机号已被其他账号使用");
            }
        }
        sendSms(c.store, mobile, p.getType());
        return null;
    }

    // ---------------------------------------------------------------- register and sign in

    private static Object reg(Call c) {
        RegisterParam p = c.param(RegisterParam.class);
        checkMobile(p.getMobile());
        if (c.store.memberByMobile(p.getMobile()) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        checkPassword(p.getPassword(), p.getPassword_confirmation());
        useSms(c.store, p.getMobile(), p.getCode(), "验证码", 1);
        String at = Store.now();
        Store.Member m = c.store.newMember(p.getMobile(), p.getPassword(), "用户" + p.getMobile().substring(7), at);
        c.store.addScore(m, 2500, "注册送积分（2500分）", at);
        c.store.message(m.id, "注册成功", "欢迎加入微醺酒城，2500积分已到账，可在积分商城兑换好礼。");
        return null;
    }

    private static Object loginPassword(Call c) {
        LoginParam p = c.param(LoginParam.class);
        if (empty(p.getMobile()) || empty(p.getPassword())) {
            throw fail("请输入手机号和密码");
        }
        Store.Member m = c.store.memberByMobile(p.getMobile().trim());
        if (m == null || m.password == null || !m.password.equals(p.getPassword())) {
            throw fail("手机号或密码错误");
        }
        return loginTo(c.store.issueToken(m));
    }

    private static Object loginSms(Call c) {
        VerificationLoginParam p = c.param(VerificationLoginParam.class);
        checkMobile(p.getMobile());
        Store.Member m = c.store.memberByMobile(p.getMobile());
        if (m == null) {
            throw fail("该手机号尚未注册");
        }
        useSms(c.store, p.getMobile(), p.getCode(), "验证码");
        return loginTo(c.store.issueToken(m));
    }

    private static LoginTo loginTo(String token) {
        LoginTo to = new LoginTo();
        to.setToken(token);
        return to;
    }

    /** Third-party sign-in: the auth code stands for the third-party identity (no real OAuth here). */
    private static Object thirdLogin(Call c) {
        WechatLoginParam p = c.param(WechatLoginParam.class);
        if (empty(p.getAuth_code())) {
            throw fail("授权失败，请重试");
        }
        String type = empty(p.getType()) ? "wechat" : p.getType();
        Store.Member m = Store.find(c.store.members, x -> type.equals(x.thirdType) && p.getAuth_code().equals(x.thirdId));
        if (m == null) {
            m = c.store.newMember(null, null, "微信用户" + Store.digits(4), Store.now());
            m.thirdType = type;
            m.thirdId = p.getAuth_code();
        }
        return thirdTo(c.store, m);
    }

    private static ThridLoginTo thirdTo(Store s, Store.Member m) {
        ThridLoginTo to = new ThridLoginTo();
        to.setToken(s.issueToken(m));
        to.set_bind_mobile(m.mobile != null);
        return to;
    }

    /** Binds a mobile to a third-party account; a mobile that already has an account takes the binding over. */
    private static Object bindMobile(Call c) {
        ThirdLoginParam p = c.param(ThirdLoginParam.class);
        Store.Member m = c.memberOrNull();
        if (m == null && !empty(p.getOpenid())) {
            m = Store.find(c.store.members, x -> p.getOpenid().equals(x.thirdId));
        }
        if (m == null) {
            throw new Fail(401, "请先登录");
        }
        checkMobile(p.getMobile());
        useSms(c.store, p.getMobile(), p.getCode(), "验证码");
        Store.Member owner = c.store.memberByMobile(p.getMobile());
        if (owner != null && owner != m) {
            owner.thirdType = m.thirdType;
            owner.thirdId = m.thirdId;
            m.thirdType = null;
            m.thirdId = null;
            m = owner;
        }
        m.mobile = p.getMobile();
        return thirdTo(c.store, m);
    }

    private static Object forgetPassword(Call c) {
        ForgetPasswordParam p = c.param(ForgetPasswordParam.class);
        checkMobile(p.getMobile());
        Store.Member m = c.store.memberByMobile(p.getMobile());
        if (m == null) {
            throw fail("该手机号尚未注册");
        }
        checkPassword(p.getPassword(), p.getPassword_confirmation());
        useSms(c.store, p.getMobile(), p.getCode(), "验证码", 7);
        m.password = p.getPassword();
        return null;
    }

    private static Object startPage(Call c) {
        SplashTo to = new SplashTo();
        to.setImg_url(c.store.url("img/splash.png"));
        to.setUrl(c.store.url(c.store.banners.get(1).url));
        return to;
    }

    // ---------------------------------------------------------------- profile

    private static Object info(Call c) {
        Store s = c.store;
        Store.Member m = c.member();
        MyselfTo to = new MyselfTo();
        MyselfTo.MemberInfoBean mi = new MyselfTo.MemberInfoBean();
        mi.setId(m.id);
        mi.setUsername(m.username);
        mi.setMobile(m.mobile);
        mi.setHead_url(s.url(m.headUrl == null ? "img/avatar.png" : m.headUrl));
        mi.setScore(m.score);
        mi.setIs_marketer(m.isMarketer);
        mi.setIs_waiter(m.isWaiter);
        mi.setVip_level(m.vipLevel);
        mi.setIs_receive_vip_prize(m.vipPrize);
        mi.setReg_time(m.regTime);
        mi.setCard_num(Store.filter(s.cards, x -> x.memberId == m.id).size());
        mi.setCoupon_num(OrderRoutes.coupons(s, m, 1).size());
        int stored = 0;
        for (Store.Deposit d : s.deposits) {
            if (d.memberId == m.id && d.status == 2) {
                for (Store.DepositLine l : d.lines) {
                    stored += l.num;
                }
            }
        }
        mi.setDeposit_wine_num(stored);
        to.setMember_info(mi);

        MyselfTo.OrderInfoBean oi = new MyselfTo.OrderInfoBean();
        for (Store.Order o : s.orders) {
            if (o.memberId == m.id && "wine-mall".equals(o.type)) {
                if (o.status == 10) {
                    oi.setWaiting_pay_num(oi.getWaiting_pay_num() + 1);
                } else if (o.status == 40) {
                    oi.setWaiting_use_num(oi.getWaiting_use_num() + 1);
                } else if (o.status == 50) {
                    oi.setWaiting_comment_num(oi.getWaiting_comment_num() + 1);
                }
            }
        }
        to.setOrder_info(oi);

        MyselfTo.VipInfo vi = new MyselfTo.VipInfo();
        vi.setCurrent_amount((float) Store.round2(m.growth));
        Store.VipLevel next = s.vip(Math.min(4, m.vipLevel + 1));
        // The app shows "还差" up_next_vip_amount - current_amount, so the threshold never sits below the growth.
        vi.setUp_next_vip_amount((float) Math.max(next.upAmount, Store.round2(m.growth)));
        vi.setDiscount(s.discount(m));
        to.setVip_info(vi);

        List<MyselfTo.VipListTo> list = new ArrayList<>();
        for (Store.VipLevel v : s.vipLevels) {
            MyselfTo.VipListTo l = to.new VipListTo();
            l.setVip_level(v.level);
            l.setPay_price(Store.money(v.payPrice));
            l.setUp_amount(String.valueOf((int) v.upAmount));
            l.setDiscount(String.valueOf(v.discount));
            list.add(l);
        }
        to.setVip_list(list);
        return to;
    }

    /** Both fields always arrive; an empty one leaves the stored value as it is. */
    private static Object infoUpdate(Call c) {
        UpdateUserInfoParam p = c.param(UpdateUserInfoParam.class);
        Store.Member m = c.member();
        if (!empty(p.getUsername())) {
            if (p.getUsername().trim().length() > 20) {
                throw fail("昵称不能超过20个字");
            }
            m.username = p.getUsername().trim();
        }
        if (!empty(p.getHead_url())) {
            m.headUrl = p.getHead_url().trim();
        }
        return null;
    }

    private static Object passwordUpdate(Call c) {
        ModifyPasswordParam p = c.param(ModifyPasswordParam.class);
        Store.Member m = c.member();
        if (m.mobile == null) {
            throw fail("请先绑定手机号");
        }
        checkPassword(p.getPassword(), p.getPassword_confirmation());
        useSms(c.store, m.mobile, p.getCode(), "验证码", 3);
        m.password = p.getPassword();
        return null;
    }

    private static Object mobileUpdate(Call c) {
        ModifyPhoneParam p = c.param(ModifyPhoneParam.class);
        Store.Member m = c.member();
        checkMobile(p.getNew_mobile());
        Store.Member other = c.store.memberByMobile(p.getNew_mobile());
        if (other != null) {
            throw fail(other == m ? "新手机号不能与当前手机号相同" : "该手机号已被其他账号使用");
        }
        if (m.mobile != null) {
            useSms(c.store, m.mobile, p.getCode(), "原手机验证码", 4);
        }
        useSms(c.store, p.getNew_mobile(), p.getNew_mobile_code(), "新手机验证码", 5);
        m.mobile = p.getNew_mobile();
        return null;
    }

    // ---------------------------------------------------------------- addresses

    /** The area tree as ProvinceTo / CityTo read it (provinceName, citys; name, code, children), plus the province code. */
    private static Object listArea(Call c) {
        List<Object> out = new ArrayList<>();
        for (Store.Area p : c.store.areas) {
            Map<String, Object> province = new LinkedHashMap<>();
            province.put("provinceName", p.name);
            province.put("code", p.code);
            province.put("citys", cities(p.children));
            out.add(province);
        }
        return out;
    }

    private static List<Object> cities(List<Store.Area> areas) {
        List<Object> out = new ArrayList<>();
        for (Store.Area a : areas) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("name", a.name);
            city.put("code", a.code);
            city.put("children", cities(a.children));
            out.add(city);
        }
        return out;
    }

    /** The area of this level whose code (or name) the caller sent. */
    private static Store.Area area(List<Store.Area> level, String key, String what) {
        if (!empty(key)) {
            for (Store.Area a : level) {
                if (a.code.equals(key.trim()) || a.name.equals(key.trim())) {
                    return a;
                }
            }
        }
        throw fail("请选择" + what);
    }

    private static List<AddressTo> addresses(Store s, Store.Member m) {
        List<AddressTo> list = Store.filter(s.addresses, a -> a.getMember_id() == m.id);
        list.sort((a, b) -> b.getIs_default() - a.getIs_default());
        return list;
    }

    /** Fills an address from the fields AddAddressParam and EditAddressParam share. */
    private static void fill(Store s, AddressTo a, String name, String tel, String province, String city, String county,
                             String address) {
        if (empty(name)) {
            throw fail("请填写收货人姓名");
        }
        if (empty(tel)) {
            throw fail("请填写收货人电话");
        }
        if (empty(address)) {
            throw fail("请填写详细地址");
        }
        Store.Area p = area(s.areas, province, "省份");
        Store.Area ci = area(p.children, city, "城市");
        Store.Area co = area(ci.children, county, "区县");
        a.setName(name.trim());
        a.setTel(tel.trim());
        a.setProvince(p.code);
        a.setProvince_name(p.name);
        a.setCity(ci.code);
        a.setCity_name(ci.name);
        a.setCounty(co.code);
        a.setCounty_name(co.name);
        a.setAddress(address.trim());
        a.setUpdated_at(Store.now());
    }

    /** At most one default per member: setting one clears the others, and the only address is the default. */
    private static void makeDefault(Store s, Store.Member m, AddressTo chosen) {
        List<AddressTo> mine = Store.filter(s.addresses, a -> a.getMember_id() == m.id);
        if (chosen == null) {
            if (mine.isEmpty() || Store.find(mine, a -> a.getIs_default() == 1) != null) {
                return;
            }
            chosen = mine.get(0);
        }
        for (AddressTo a : mine) {
            a.setIs_default(a == chosen ? 1 : 0);
        }
    }

    private static Object listAddress(Call c) {
        BaseParam p = c.param(BaseParam.class);
        return page(addresses(c.store, c.member()), p);
    }

    /** The default address, or no result when the member has none. */
    private static Object defaultAddress(Call c) {
        Store.Member m = c.member();
        return Store.find(c.store.addresses, a -> a.getMember_id() == m.id && a.getIs_default() == 1);
    }

    private static Object addAddress(Call c) {
        AddAddressParam p = c.param(AddAddressParam.class);
        Store.Member m = c.member();
        AddressTo a = new AddressTo();
        fill(c.store, a, p.getName(), p.getTel(), p.getProvince(), p.getCity(), p.getCounty(), p.getAddress());
        a.setId(c.store.newId());
        a.setMember_id(m.id);
        a.setCreated_at(a.getUpdated_at());
        c.store.addresses.add(a);
        makeDefault(c.store, m, p.getIs_default() == 1 ? a : null);
        return a;
    }

    private static Object updateAddress(Call c) {
        EditAddressParam p = c.param(EditAddressParam.class);
        Store.Member m = c.member();
        AddressTo a = Store.find(c.store.addresses, x -> x.getId() == p.getId() && x.getMember_id() == m.id);
        if (a == null) {
            throw fail("地址不存在");
        }
        fill(c.store, a, p.getName(), p.getTel(), p.getProvince(), p.getCity(), p.getCounty(), p.getAddress());
        if (p.getIs_default() == 1) {
            makeDefault(c.store, m, a);
        } else if (a.getIs_default() == 1) {
            a.setIs_default(0);
            List<AddressTo> others = Store.filter(c.store.addresses, x -> x.getMember_id() == m.id && x != a);
            makeDefault(c.store, m, others.isEmpty() ? a : others.get(0));
        }
        return a;
    }

    private static Object delAddress(Call c) {
        IdParam p = c.param(IdParam.class);
        Store.Member m = c.member();
        AddressTo a = Store.find(c.store.addresses, x -> x.getId() == p.getId() && x.getMember_id() == m.id);
        if (a == null) {
            throw fail("地址不存在");
        }
        c.store.addresses.remove(a);
        makeDefault(c.store, m, null);
        return null;
    }

    // ---------------------------------------------------------------- messages, feedback, upload

    /** Broadcasts and, when signed in, the member's own messages, newest first. */
    private static Object messages(Call c) {
        BaseParam p = c.param(BaseParam.class);
        Store.Member m = c.memberOrNull();
        List<Store.Message> list = Store.newestFirst(Store.filter(c.store.messages,
                x -> x.memberId == 0 || (m != null && x.memberId == m.id)));
        list.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<WineMessageTo> out = new ArrayList<>();
        for (Store.Message x : page(list, p)) {
            WineMessageTo to = new WineMessageTo();
            to.setTitle(x.title);
            to.setContent(x.content);
            to.setCreated_at(x.createdAt);
            out.add(to);
        }
        return out;
    }

    private static void record(Call c, String kind, Store.Member m, String content, String extra, List<String> imgs) {
        Store.Record r = new Store.Record();
        r.kind = kind;
        r.memberId = m.id;
        r.content = content.trim();
        r.extra = extra;
        r.imgs = new ArrayList<>(BackendServer.nonNull(imgs));
        r.createdAt = Store.now();
        c.store.records.add(r);
    }

    private static Object feedback(Call c) {
        FeedbackParam p = c.param(FeedbackParam.class);
        Store.Member m = c.member();
        if (empty(p.getContent())) {
            throw fail("请填写反馈内容");
        }
        record(c, "feedback", m, p.getContent(), null, p.getImgs());
        return null;
    }

    private static Object report(Call c) {
        ReportParam p = c.param(ReportParam.class);
        Store.Member m = c.member();
        if (empty(p.getSeller_name())) {
            throw fail("请填写被举报的商家名称");
        }
        if (empty(p.getContent())) {
            throw fail("请填写举报原因");
        }
        record(c, "report", m, p.getContent(), p.getSeller_name().trim(), p.getImgs());
        return null;
    }

    private static Object orderDispute(Call c) {
        TradeParam p = c.param(TradeParam.class);
        Store.Member m = c.member();
        if (empty(p.getOrder_sn())) {
            throw fail("请填写订单号");
        }
        if (Store.find(c.store.orders, o -> o.memberId == m.id && o.sn.equals(p.getOrder_sn().trim())) == null) {
            throw fail("未找到该订单，请核对订单号");
        }
        if (empty(p.getContent())) {
            throw fail("请描述遇到的问题");
        }
        record(c, "dispute", m, p.getContent(), p.getOrder_sn().trim(), p.getImgs());
        return null;
    }

    /**
     * Multipart upload: the picture is the part that carries a file name (or else the largest part
     * other than "dir"). It is kept in memory only and served back under img/upload/.
     */
    private static Object uploadImg(Call c) {
        BackendServer.Part file = null, dir = null;
        for (BackendServer.Part part : BackendServer.multipart(c.raw, c.contentType)) {
            if ("dir".equals(part.name) && part.filename == null) {
                dir = part;
            } else if (file == null || (file.filename == null && (part.filename != null || part.data.length > file.data.length))) {
                file = part;
            }
        }
        if (file == null || file.data.length == 0) {
            throw fail("请选择要上传的图片");
        }
        String prefix = dir == null ? "android" : new String(dir.data, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (!prefix.matches("[A-Za-z0-9_]{1,20}")) {
            prefix = "android";
        }
        String ext = ".png";
        String name = file.filename == null ? "" : file.filename.toLowerCase(Locale.ROOT);
        String type = file.contentType == null ? "" : file.contentType.toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || type.contains("jpeg")) {
            ext = ".jpg";
        } else if (name.endsWith(".gif") || type.contains("gif")) {
            ext = ".gif";
        }
        StringBuilder random = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            random.append((char) ('a' + Store.RANDOM.nextInt(26)));
        }
        String path = prefix + "-" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + "-" + random + ext;
        c.store.uploads.put(path, file.data);
        UploadImageTo to = new UploadImageTo();
        to.setPath(path);
        to.setUrl(c.store.url("img/upload/" + path));
        return to;
    }
}
