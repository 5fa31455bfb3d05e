/*
 * Lists the three OTP purposes, each with a fixed int code for use in requests.
 */
package com.dradalio.governeye.presenter.twofa;

public enum OTPType {
    PREFERENCE(1), LOGIN(2), FORGOT_PASS(3);

    public int getValue() {
        return value;
    }

    private int value;

    OTPType(int value) {

        this.value = value;
    }

}
