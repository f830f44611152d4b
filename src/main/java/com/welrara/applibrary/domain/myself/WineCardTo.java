/*
 * Holds a card cover image that defaults to an empty string rather than null.
 */
package com.welrara.applibrary.domain.myself;

public class WineCardTo {
    //卡封面
    private String cardImage="";
}
