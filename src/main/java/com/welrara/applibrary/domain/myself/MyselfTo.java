/*
 * Groups a member's profile, order counts, VIP progress and a list of VIP levels into one object,
 * with @Data generating accessors for each holder. The snake_case field names carry through to
 * accessors such as getMember_info. The two label methods derive text from vip_level alone.
 */
package com.welrara.applibrary.domain.myself;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyselfTo {
    private MemberInfoBean member_info;
    private OrderInfoBean order_info;
    private VipInfo vip_info;
    private List<VipListTo> vip_list;
    @Data
    public static class MemberInfoBean {
        private int id;
        private String username;
        private String mobile;
        private String head_url;
        private int score;
        private int is_marketer;
        private int is_waiter;
        private int card_num;
        private int vip_level;
        private int is_receive_vip_prize;
        // 注册时间
        private String reg_time;
        private int deposit_wine_num;
        private int coupon_num;
        public String getVipType(){
            // Levels 4, 3, 2 and 1 each get their own label, and any other value, such as 0, gets
            // the not-yet-opened label.
            return vip_level==4?"钻石会员":vip_level==3?"黄金会员":vip_level==2?"白银会员":vip_level==1?"普通会员":"暂未开通";
        }
        public String getVipTypeUp(){
            // Gives the label one level higher. For example, level 2 returns the label getVipType
            // gives for level 3. Level 4 stays at its own label, and values outside 1 to 4 get
            // level 1's label.
            return vip_level==4?"钻石会员":vip_level==3?"钻石会员":vip_level==2?"黄金会员":vip_level==1?"白银会员":"普通会员";
        }
    }
    @Data
    public static  class OrderInfoBean {
        // 待支付数量
        private int waiting_pay_num;
        private int waiting_use_num;
        private int waiting_comment_num;
    }
    @Data
    public static  class VipInfo {
        private float current_amount;
        private float up_next_vip_amount;
        private int discount;
    }
    @Data
    public class VipListTo implements Serializable {
        private int vip_level;
        private String pay_price;
        private String up_amount;
        private String discount;

        /**
         * Lombok skips its own toString when one is declared, so this one is used and lists just
         * these four fields.
         */
        @Override
        public String toString() {
            return "MyselfTo.VipListTo(vip_level=" + this.getVip_level() + ", pay_price=" + this.getPay_price() + ", up_amount=" + this.getUp_amount() + ", discount=" + this.getDiscount() +")";
        }
    }
}
