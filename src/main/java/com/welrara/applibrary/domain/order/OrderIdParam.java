/*
 * Extends BaseParam with a single integer order id, using Lombok-generated accessors.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class OrderIdParam extends BaseParam {

    private int order_id;
}
