package com.welrara.applibrary.domain.myself;

import java.io.Serializable;

import lombok.Data;

/**
 * 优惠卷
 */
@Data
public class CouponTo implements Serializable {

    private int id;

    //成员—优惠券信息
    private String title;//优惠券标题
    private String sub_title;//优惠券子标题
    private String third_title;//优惠券第三标题
    private int template_id;//优惠券模板id
    /**
     * Defaults to "0", so an unset face value reads as zero rather than null.
     */
    private String denomination = "0";//优惠券面额
    private String limit_price;//使用门槛
    private String code;//券码
    private String usestart_at;//使用开始时间
    private String useend_at;//使用截止时间
    private int use_scope_type;//优惠券适用对象类型
    private int receive_type;//优惠券领取类型
    private int has_received_num;//已领取数量
    /**
     * A String here while has_received_num is an int, so comparing them needs parsing.
     */
    private String total_num;// 总数
    private int used;// 核销状态
    private int red_jump_goods_id;//红包跳转的商品id
    private int per_rec_limit;//每人限制领取数量
}
