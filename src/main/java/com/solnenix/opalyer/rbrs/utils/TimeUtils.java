package com.solnenix.opalyer.rbrs.utils;

public class TimeUtils {
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
