/*
 * Holds binding ids; only the catch-all id, zero, is defined.
 */
package com.welrara.winemall;

public class BR {
    public static final int _all = 0;
}
