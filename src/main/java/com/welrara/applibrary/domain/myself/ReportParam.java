/*
 * Extends BaseParam with text content, a seller name and image strings.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class ReportParam extends BaseParam {
    private String content;
    private String seller_name;
    private List<String> imgs;
}
