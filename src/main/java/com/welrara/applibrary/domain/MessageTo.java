/*
 * Lombok @Data generates accessors for the code, message, time, URL and typed result.
 */
package com.welrara.applibrary.domain;

import lombok.Data;

/**
 * 服务器返回的数据封装实体类
 * @param <T> 返回数据的类型
 */
@Data
public class MessageTo<T> {
    private int code;
    private String message;
    private String Time;
    private String ApiUrl;
    private T result;
}
