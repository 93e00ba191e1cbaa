/*
 * One test calls s.a three times, each with a key and a default of type Integer, Long or String,
 * and checks that a() on each result equals that default.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingDefaultTest {
    @Test
    public void unreadSettingsGiveTheirDefaults() {
        assertEquals(Integer.valueOf(3), s.a("retries", 3).a());
        assertEquals(Long.valueOf(60L), s.a("timeout", 60L).a());
        assertEquals("gcm", s.a("type", "gcm").a());
    }
}
