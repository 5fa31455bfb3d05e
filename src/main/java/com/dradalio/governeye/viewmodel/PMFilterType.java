/*
 * Maps each protest-march category to the string sent as the listing request's type parameter.
 */
package com.dradalio.governeye.viewmodel;

/**
 * Enum that represents different PM categories
 */

public enum PMFilterType {
    TODAY("today"),
    UPCOMING("future"),
    PREVIOUS("past"),
    MYPROTEST("myprotest");

    private String value;

    PMFilterType(String str) {
        value = str;
    }

    public String getValue() {
        return value;
    }
}
