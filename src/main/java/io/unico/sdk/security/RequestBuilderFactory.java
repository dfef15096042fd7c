/*
 * A zero-argument Kotlin function object that builds a new SecurityRequestBuilder on each invoke,
 * wired with a fresh RequestDispatcher and SecurityRequestFactory. SecurityModuleInjector
 * registers its shared INSTANCE as the RequestBuilder provider.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class RequestBuilderFactory extends Lambda implements Function0 {

    public static final RequestBuilderFactory INSTANCE = new RequestBuilderFactory();

    public RequestBuilderFactory() {
        super(0);
    }

    @NotNull
    private static RequestBuilder createRequestBuilder() {
        return new SecurityRequestBuilder(new RequestDispatcher(), new SecurityRequestFactory());
    }

    @Override
    public Object invoke() {
        return createRequestBuilder();
    }
}
