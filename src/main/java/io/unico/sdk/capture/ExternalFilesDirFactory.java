package io.unico.sdk.capture;

import a60.o_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ExternalFilesDirFactory extends o_2 implements Function0 {
    
    public static final ExternalFilesDirFactory INSTANCE = new ExternalFilesDirFactory();
    
    public ExternalFilesDirFactory() {
        super(0);
    }
    
    @NotNull
    private static ExternalFilesDirectory createFilesDir() {
        return new ExternalFilesDirectory();
    }
    
    @Override
    public Object invoke() {
        return createFilesDir();
    }
}
