package com.talrera.dmlove.utils;

import java.util.UUID;

/**
 * Message ids and time stamps (seconds, as the server and TransitionTime use).
 */
public class ALTimeUtils {

    public static String getRandomMessageId() {
        // Millisecond time plus 8 hex characters of a UUID, e.g. 21 characters.
        return System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 8);
    }

    public static long getSystemTimes() {
        // Truncates: 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
