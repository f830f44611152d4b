/*
 * Feedback request parameters extending BaseParam, carrying text content and a list of image
 * strings.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import java.util.List;

import lombok.Data;

/**
 * 意见反馈
 */
@Data
public class FeedbackParam extends BaseParam {


    private String content;
    private List<String> imgs;

}
