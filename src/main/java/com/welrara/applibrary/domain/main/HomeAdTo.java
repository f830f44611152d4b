/*
 * Carries one home ad image address, preset with a default image.
 */
package com.welrara.applibrary.domain.main;

import lombok.Data;

@Data
public class HomeAdTo {
    private String imageUrl = "http://203.0.113.1:8080/img/main_banner.png";
}
