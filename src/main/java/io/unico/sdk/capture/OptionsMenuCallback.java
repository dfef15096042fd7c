package io.unico.sdk.capture;

public interface OptionsMenuCallback extends Transformer<OptionsMenuInfo, Boolean> { }
