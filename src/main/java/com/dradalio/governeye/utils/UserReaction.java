/*
 * Three user reactions, each with an int code from getValue that differs from ordinal().
 */
package com.dradalio.governeye.utils;

public enum UserReaction {
    USER_LIKED(1), USER_DISLIKED(0), USER_CONFUSED(2);

    int value;
    UserReaction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
