/*
 * Each invoke of the shared no-argument Kotlin function INSTANCE returns a new TitleServiceImpl
 * typed as TitleService, with no registry lookup.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class TitleProvider extends Lambda implements Function0 {
    public static final TitleProvider INSTANCE;

    public TitleProvider() {
        super(0);
    }

    @NotNull
    private static TitleService createTitle() {
        return new TitleServiceImpl();
    }

    @Override
    public Object invoke() {
        return createTitle();
    }

    static {
        INSTANCE = new TitleProvider();
    }
}
