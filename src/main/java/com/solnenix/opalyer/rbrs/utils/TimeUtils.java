/*
 * Wall-clock milliseconds since the epoch, from System.currentTimeMillis.
 */
package com.solnenix.opalyer.rbrs.utils;

public class TimeUtils {
    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }
}
