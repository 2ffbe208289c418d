/*
 * Stand-in for the maker's security check, which can't be had here: it accepts no token.
 */
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
