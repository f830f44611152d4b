/*
 * Holds a salesman's profile and three period summaries (today, this month, last month) as plain
 * data with no logic. Lombok's @Data supplies the setters, equals, hashCode and toString, while
 * the hand-written getters replace the ones Lombok would make, since Lombok skips generating a
 * method that already exists. The three period classes share the same four fields but are separate
 * types, so a value of one cannot be assigned to a field of another.
 */
package com.welrara.applibrary.domain.waiter;

import lombok.Data;

@Data
public class SalesmanInfoTo {

    private InfoBean info;
    private TodayBean today;
    /**
     * Lombok names setters from the field as written, so this one becomes setThe_month and the
     * next setLast_month.
     */
    private TheMonthBean the_month;
    private LastMonthBean last_month;

    public InfoBean getInfo() {
        return info;
    }

    public TodayBean getToday() {
        return today;
    }

    public TheMonthBean getThe_month() {
        return the_month;
    }

    public LastMonthBean getLast_month() {
        return last_month;
    }

    @Data
    public static class InfoBean {

        private int marketer_id;
        private String name;
        private String head_url;
        /**
         * Kept as a String, not a number, so callers must parse it before any arithmetic.
         */
        private String total_balance;

        public int getMarketer_id() {
            return marketer_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getTotal_balance() {
            return total_balance;
        }
    }

    @Data
    public static class TodayBean {

        private int order_num;
        /**
         * Amounts are Strings while the count and ratio are ints; an unset int reads as 0 and an
         * unset String as null.
         */
        private String order_amount;
        private String give_amount;
        private int royalty_ratio;

        public int getOrder_num() {
            return order_num;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGive_amount() {
            return give_amount;
        }

        public int getRoyalty_ratio() {
            return royalty_ratio;
        }
    }

    @Data
    public static class TheMonthBean {

        private int order_num;
        private String order_amount;
        private String give_amount;
        private int royalty_ratio;

        public int getOrder_num() {
            return order_num;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGive_amount() {
            return give_amount;
        }

        public int getRoyalty_ratio() {
            return royalty_ratio;
        }
    }

    @Data
    public static class LastMonthBean {

        private int order_num;
        private String order_amount;
        private String give_amount;
        private int royalty_ratio;

        public int getOrder_num() {
            return order_num;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGive_amount() {
            return give_amount;
        }

        public int getRoyalty_ratio() {
            return royalty_ratio;
        }
    }
}
