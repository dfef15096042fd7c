package io.unico.sdk.security;

public interface SecurityInjector3 {
    void inject();

}
