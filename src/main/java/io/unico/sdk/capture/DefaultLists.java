package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import q50.f0_2;

public final class DefaultLists {
    @NotNull
    public static List<Object> getDefault() {
        return f0_2.a;
    }
}
