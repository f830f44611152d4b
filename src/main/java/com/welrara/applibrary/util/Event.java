/*
 * Carries a type string and, with the two-argument constructor, data; with the one-argument
 * constructor getData returns null.
 */
package com.welrara.applibrary.util;

/**
 * EventBus message: a type string and optional data.
 */
public class Event<T> {

    private String type;
    private T data;

    public Event(String type) {
        this.type = type;
    }

    public Event(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
