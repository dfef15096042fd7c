/*
 * Zero-argument Kotlin function registered as the ExternalFilesDirectory provider; each invoke
 * returns a new ExternalFilesDirectory.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ExternalFilesDirFactory extends Lambda implements Function0 {
    
    /**
     * Single shared instance that DirectoryRegistry hands to the registry.
     */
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
