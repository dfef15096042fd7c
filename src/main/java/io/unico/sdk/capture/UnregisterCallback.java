package io.unico.sdk.capture;

public interface UnregisterCallback extends Transformer<UnregisterRequest, Boolean> { }
