/*
 * Banner data for VIP status, built in one call through the all-arguments constructor.
 */
package com.welrara.applibrary.domain.myself;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class VipBannerTo {
    private int type;
    private String progress;
    private String totle;
}
