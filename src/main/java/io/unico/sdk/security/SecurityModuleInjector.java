package io.unico.sdk.security;

import a60.e0_2;

public final class SecurityModuleInjector implements SecurityInjector3 {

    public SecurityModuleInjector() {
    }

    @Override
    public void inject() {

        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        RequestBuilderFactory factory = RequestBuilderFactory.INSTANCE;
        ServiceRegistry.register(e0_2.a(RequestBuilder.class), factory);

        SnapshotLoaderFactory factory1 = SnapshotLoaderFactory.INSTANCE;
        ServiceRegistry.register(e0_2.a(SnapshotLoader.class), factory1);
        SecurityDataSourceFactory dataSourceFactory = SecurityDataSourceFactory.INSTANCE;
        ServiceRegistry.register(e0_2.a(SecurityDataSource.class), dataSourceFactory);
        ViewModelLoaderFactory viewModelLoaderFactory = ViewModelLoaderFactory.INSTANCE;
        ServiceRegistry.register(e0_2.a(ViewModelLoader.class), viewModelLoaderFactory);
    }
}
