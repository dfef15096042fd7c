package io.unico.sdk.security;

import io.unico.sdk.capture.Injectable;

/** A module of the security SDK: it registers its factories with the service locator when injected. */
public interface SecurityInjector3 extends Injectable {
    void inject();

}
