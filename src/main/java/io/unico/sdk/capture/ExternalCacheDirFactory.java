/*
 * Zero-argument Kotlin function registered as the ExternalCacheDirectory provider; each invoke
 * returns a new DefaultExternalCacheDirectory.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ExternalCacheDirFactory extends Lambda implements Function0 {
    
    /**
     * Single shared instance that DirectoryRegistry hands to the registry.
     */
    public static final ExternalCacheDirFactory INSTANCE = new ExternalCacheDirFactory();
    
    public ExternalCacheDirFactory() {
        super(0);
    }
    
    @NotNull
    private static ExternalCacheDirectory createDir() {
        return new DefaultExternalCacheDirectory();
    }
    
    @Override
    public Object invoke() {
        return createDir();
    }
}
