/*
 * Fixed numeric ids for network and profile field categories; the ids are not ordinals (LANGUAGE
 * is 18), so read them with getValue.
 */
package com.dradalio.governeye.utils;

public enum NetworkType {

    PARLIAMENT(1), MINISTRY(2), ASSEMBLY(3), STATE(4), GENDER(5),LANGUAGE(18),QUALIFICATION(19);

    int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
