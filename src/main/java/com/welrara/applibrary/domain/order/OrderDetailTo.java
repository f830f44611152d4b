/*
 * Holds one order's details as a serializable data object with Lombok-generated accessors,
 * including a nested seller and a list of goods. getStatueString picks a label by checking
 * deposit_status first. When it is zero, the label depends on status alone. Otherwise, status
 * matters only for completion.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.myself.MyOrderGoodsTo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderDetailTo implements Serializable {

    private int id;
    private String order_sn;
    private int status;
    private double amount;
    private String pay_amount;
    private String payment_code;
    private String created_at;
    private Object payment_at;
    private Object finnshed_at;
    private Object comment_at;
    private Object cancel_at;
    private int use_point;
    private int is_can_deposit;
    private String use_coupon;
    private String use_vip;
    private double discount_amount;
    private String disk_num;
    private String note;
    private int invoice_type;
    private int deposit_status;
    private String invoice;
    private SellerBean seller;
    private List<MyOrderGoodsTo> goods;

    @Data
    public static class SellerBean implements Serializable {

        private int id;
        private String name;
    }

    /**
     * Display label derived from the deposit status and the order status.
     */
    public String getStatueString(){
        // A zero deposit_status uses the status-only labels; any status not listed, such as 10,
        // falls through to the final default label.
        if( deposit_status == 0 ){
            if( status == 40 ){
                return "待使用";
            }else if( status == 50 ){
                return "待评价";
            }else if( status == 60 ){
                return "已完成";
            }else if( status == 45 ){
                return "退款中";
            }else if( status == 46 ){
                return "退款成功";
            }else if( status == 47 ){
                return "退款已拒绝";
            }else if( status == 0 ){
                return "已取消";
            }else {
                return "待付款";
            }

        }else {
            // For a non-zero deposit_status, 3 and 2 have their own labels, and any other value,
            // such as 1 or a negative number, gets the last label.
            if(deposit_status == 3 ){
                return "审核失败";
            }else if( deposit_status == 2 ){
                // With deposit_status 2, status 60 returns the same label as status 60 in the
                // zero-deposit branch.
                if( status == 60 ){
                    return "已完成";
                }
                return "审核通过";
            }else {
                return "审核中";
            }

        }
    }

}
