/*
 * Declares three distinct public int constants with the values 1, 2 and 3.
 */
package com.galnodor.bem.rxevent;

public class CountdownEvent {

    public static final int REGISTER = 1;

    public static final int RE_SET_PWD = 2;

    public static final int LAUNCH_AD = 3;

}
