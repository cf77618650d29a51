package com.zenrolio.android.mcseller.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes the device id sent at login and as the Acess-Token header.
 */
public class UniqueIdGenerator {

    private static final AtomicLong LAST_ID = new AtomicLong();

    private UniqueIdGenerator() {
    }

    /**
     * The current time in milliseconds, raised past the last id given out when two calls fall in
     * the same millisecond, so each call in this process gets a new, larger, positive id.
     */
    public static long generateLongId() {
        while (true) {
            long last = LAST_ID.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
