/*
 * Holder pairing a goods list with a shop name, both given starting values.
 */
package com.welrara.applibrary.domain.order;

import com.welrara.applibrary.domain.car.CarGoodsTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class SaveWineTo {


    /**
     * Starts as a mutable list holding two empty CarGoodsTo entries, so a new instance already
     * shows two items.
     */
    private List<CarGoodsTo> goodsList = new ArrayList<>(
            Arrays.asList(
                    new CarGoodsTo(),
                    new CarGoodsTo()
            )
    );
    private String shopName = "居酒屋";
}
