package io.unico.sdk.capture;

public interface TaskStackCallback extends Transformer<TaskStackInfo, Boolean> { }
