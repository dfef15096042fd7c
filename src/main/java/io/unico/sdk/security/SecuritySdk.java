/*
 * Entry point of the security module: register binds six component types to their factory
 * functions in ServiceRegistry, and createInjector returns a new SecurityInjector typed as
 * SecurityInjector3.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class SecuritySdk {
    @NotNull
    public static final SecuritySdk INSTANCE = new SecuritySdk();

    @NotNull
    public static SecurityInjector3 createInjector() {
        // A new injector is built on every call; nothing is cached on INSTANCE.
        return new SecurityInjector();
    }

    public static void register() {
        registerAll();
    }

    // Registers the factory of each security component with the service registry.
    private static final void registerAll() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(ResultCombiner.class), ResultCombinerFactory.INSTANCE);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(SecurityPlaceholder.class), SecurityPlaceholderFactory.INSTANCE);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(ApplicationResultMapper.class), ApplicationResultMapperFactory.INSTANCE);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(DeviceResultMapper.class), DeviceResultMapperFactory.INSTANCE);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(JsonPayload.class), JsonPayloadFactory.INSTANCE);
        // Only the factory is stored here; when it runs it also needs AppSource, TokenTransport
        // and ten other types to be resolvable from ServiceRegistry, and this method registers
        // none of those ten.
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(SecurityRemoteSource.class), RemoteSourceFactory.INSTANCE);
    }

    private SecuritySdk() {
    }
}
