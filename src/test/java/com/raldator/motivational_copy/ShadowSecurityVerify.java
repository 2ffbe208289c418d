package com.raldator.motivational_copy;

import com.raldator.security.SecurityVerify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets the tests in behind the token check; the app itself has no way past it. */
@Implements(SecurityVerify.class)
public class ShadowSecurityVerify {

    @Implementation
    protected static boolean securityPackageName(String packageName, String security) {
        return true;
    }
}
