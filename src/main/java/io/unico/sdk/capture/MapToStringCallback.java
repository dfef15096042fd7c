package io.unico.sdk.capture;

import java.util.Map;

public interface MapToStringCallback extends Transformer<Map<String, ? extends Object>, String> { }
