/*
 * Binds each of the four directory types to its factory's shared INSTANCE in ServiceRegistry when
 * inject is called.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

public final class DirectoryRegistry implements Injectable {
    
    @Override
    public void inject() {
        final ServiceRegistry registry = ServiceRegistry.INSTANCE;
        
        registry.register(Reflection.getOrCreateKotlinClass(ExternalFilesDirectory.class), ExternalFilesDirFactory.INSTANCE);
        registry.register(Reflection.getOrCreateKotlinClass(ExternalCacheDirectory.class), ExternalCacheDirFactory.INSTANCE);
        registry.register(Reflection.getOrCreateKotlinClass(ObbDirectory.class), ObbDirFactory.INSTANCE);
        // CacheDirFactory and ObbDirFactory resolve other bindings from this same registry when
        // invoked, so those bindings must already be registered by then.
        registry.register(Reflection.getOrCreateKotlinClass(CacheDirectory.class), CacheDirFactory.INSTANCE);
    }
}
