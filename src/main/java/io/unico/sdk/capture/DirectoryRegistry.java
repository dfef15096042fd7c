package io.unico.sdk.capture;

import a60.e0_2;

public final class DirectoryRegistry implements DependencyModule {
    
    @Override
    public void inject() {
        final ServiceLocator registry = ServiceLocator.INSTANCE;
        
        registry.register(e0_2.a(ExternalFilesDirectory.class), ExternalFilesDirFactory.INSTANCE);
        registry.register(e0_2.a(ExternalCacheDirectory.class), ExternalCacheDirFactory.INSTANCE);
        registry.register(e0_2.a(ObbDirectory.class), ObbDirFactory.INSTANCE);
        registry.register(e0_2.a(CacheDirectory.class), CacheDirFactory.INSTANCE);
    }
}
