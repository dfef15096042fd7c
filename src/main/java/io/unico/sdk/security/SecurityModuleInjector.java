/*
 * Implements SecurityInjector3.inject by registering four providers in ServiceRegistry, each keyed
 * by a Kotlin class: RequestBuilder, SnapshotLoader, SecurityDataSource and ViewModelLoader. When
 * invoked, each later factory resolves the type registered just before it. SnapshotLoader needs
 * RequestBuilder, SecurityDataSource needs SnapshotLoader, and ViewModelLoader needs
 * SecurityDataSource. All four should therefore be registered before any of them is invoked.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

public final class SecurityModuleInjector implements SecurityInjector3 {

    public SecurityModuleInjector() {
    }

    @Override
    public void inject() {

        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        RequestBuilderFactory factory = RequestBuilderFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(RequestBuilder.class), factory);

        SnapshotLoaderFactory factory1 = SnapshotLoaderFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(SnapshotLoader.class), factory1);
        SecurityDataSourceFactory dataSourceFactory = SecurityDataSourceFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(SecurityDataSource.class), dataSourceFactory);
        ViewModelLoaderFactory viewModelLoaderFactory = ViewModelLoaderFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(ViewModelLoader.class), viewModelLoaderFactory);
    }
}
