package io.unico.sdk.capture;

import java.util.List;

public interface NavigateUpListCallback extends Transformer<List<? extends NavigateUpItem>, Boolean> { }
