package io.unico.sdk.security;

import runtime.Reflection;

import org.jetbrains.annotations.NotNull;

public final class SecuritySdk {
    @NotNull
    public static final SecuritySdk INSTANCE = new SecuritySdk();

    @NotNull
    public static SecurityInjector3 createInjector() {
        return new SecurityInjector();
    }

    public static void register() {
        registerAll();
    }

    // Registers the factory of each security component with the service registry.
    private static final void registerAll() {
        ServiceRegistry registry = ServiceRegistry.instance;
        ServiceRegistry.register(Reflection.kotlinClass(ResultCombiner.class), ResultCombinerFactory.INSTANCE);
        ServiceRegistry.register(Reflection.kotlinClass(SecurityPlaceholder.class), SecurityPlaceholderFactory.INSTANCE);
        ServiceRegistry.register(Reflection.kotlinClass(ApplicationResultMapper.class), ApplicationResultMapperFactory.INSTANCE);
        ServiceRegistry.register(Reflection.kotlinClass(DeviceResultMapper.class), DeviceResultMapperFactory.INSTANCE);
        ServiceRegistry.register(Reflection.kotlinClass(JsonPayload.class), JsonPayloadFactory.INSTANCE);
        ServiceRegistry.register(Reflection.kotlinClass(SecurityRemoteSource.class), RemoteSourceFactory.INSTANCE);
    }

    private SecuritySdk() {
    }
}
