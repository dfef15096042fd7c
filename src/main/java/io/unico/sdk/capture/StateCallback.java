package io.unico.sdk.capture;

public interface StateCallback extends Transformer<NavigationState, Boolean> { }
