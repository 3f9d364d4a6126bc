/*
 * Code and message for payment listeners, e.g. PayOrder's 20001 with the order.
 */
package com.solnenix.player.listener;

public class IParameter {
    public int code;
    public String msg;

    public IParameter(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
