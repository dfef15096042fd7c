/*
 * Wraps the construction of a JsonPayload in a zero-argument Kotlin function, so every invoke
 * builds a new payload from EmptyLists.EMPTY.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import collections.EmptyLists;

final class JsonPayloadFactory extends Lambda implements Function0 {
    public static final JsonPayloadFactory INSTANCE = new JsonPayloadFactory();

    public JsonPayloadFactory() {
        super(0);
    }

    @NotNull
    private static JsonPayload create() {
        // EmptyLists.EMPTY is the constructor's only argument, so every payload produced here
        // starts from that same value.
        return new JsonPayload(EmptyLists.EMPTY);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
