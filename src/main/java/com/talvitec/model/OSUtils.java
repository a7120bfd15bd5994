/*
 * Reports LINUX when os.name contains linux in any letter case, otherwise OTHER.
 */
package com.talvitec.model;

import java.util.Locale;

public final class OSUtils {
    public enum OS { LINUX, OTHER }

    public static OS getOS() {
        return System.getProperty("os.name").toLowerCase(Locale.ROOT).contains("linux") ? OS.LINUX : OS.OTHER;
    }
}
