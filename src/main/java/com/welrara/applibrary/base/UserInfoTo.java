package com.welrara.applibrary.base;

import com.welrara.applibrary.domain.myself.MyselfTo;

import java.util.List;

import lombok.Data;

/**
 * 缓存的登录用户信息（UserInfoHelp 以 JSON 存在 SpUtil 中）
 */
@Data
public class UserInfoTo {

    private String head_url;//头像
    private String username;//昵称
    private String mobile;//手机号
    private int discount;//会员折扣
    private MyselfTo.VipInfo vip_info;
    private List<MyselfTo.VipListTo> vip_list;
    private MyselfTo.MemberInfoBean memberInfo;
}
