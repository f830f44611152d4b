/*
 * Wraps a single share_url string, with accessors generated by @Data.
 */
package com.welrara.applibrary.domain.myself;

import lombok.Data;

@Data
public class ShareUrlTo {
    private String share_url;
}
