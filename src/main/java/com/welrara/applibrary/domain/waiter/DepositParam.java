package com.welrara.applibrary.domain.waiter;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * des:申请提现
 **/
@Data
public class DepositParam extends BaseParam {
    /**
     * 支付宝姓名
     */
    private String name;
    /**
     * 支付宝账号
     */
    private String account;
    /**
     * 提现金额
     */
    private String amount;
}
