package io.unico.sdk.capture;

import a60.o_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class TitleProvider extends o_2 implements Function0 {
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
