package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityDataSource {

    public Object fetchViewModelKey(@NotNull Continuation<? super SecurityData> continuation);

}
