/*
 * Checks that appVersion is null before a context is set and "1.0" after, with the system version
 * given as "android 15".
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class VersionsTest extends GameTestBase {
    @Test
    public void versionsOfAppAndSystem() {
        assertNull(game.appVersion());
        start();
        assertEquals("1.0", game.appVersion());
        assertEquals("android 15", game.getSystemVersion());
    }
}
