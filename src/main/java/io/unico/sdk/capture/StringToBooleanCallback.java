package io.unico.sdk.capture;

public interface StringToBooleanCallback extends Transformer<String, Boolean> { }
