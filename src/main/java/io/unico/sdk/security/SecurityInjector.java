package io.unico.sdk.security;

public final class SecurityInjector implements Injectable {
    @Override
    public final void inject() {
        SecuritySdk.register();
    }
}
