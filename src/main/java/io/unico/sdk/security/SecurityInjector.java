/*
 * Injectable entry point whose inject call registers SecuritySdk.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.Injectable;

public final class SecurityInjector implements Injectable {
    @Override
    public final void inject() {
        SecuritySdk.register();
    }
}
