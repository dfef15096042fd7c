package io.unico.sdk.capture;

import a60.o_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ExternalCacheDirFactory extends o_2 implements Function0 {
    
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
