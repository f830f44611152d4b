package com.welrara.applibrary.domain.main;

import lombok.Data;

/**
 * Every field starts non-null, so a new instance already fills a whole profile. Counts such as
 * coupon and myIntegral are Strings and need parsing before arithmetic.
 */
@Data
public class MainUserInfoTo {
    //用户图像
    private String userImg = "http://203.0.113.1:8888/img/user_head_img.png";
    //会员类型
    private String vipType = "普通会员";
    //用户名
    private String userName = "李先生.........";
    //会员等级
    private String vipLever = "V1";
    //会员电话
    private String phone = "130*****000";


    //我的权益 会员权益待领取
    private String vipRightNum = "2";
    //我的权益 待支付
    private String waitePay = "5";
    //我的权益 待使用
    private String waiteUse = "5";
    //我的权益 待评价
    private String waiteEvaluate = "5";
    //存酒/存柜
    private String saveWine = "500";
    //优惠券
    private String coupon = "500";
    //酒卡
    private String wineCard = "2";
    //积分
    private String myIntegral = "10000";
}
