package io.unico.sdk.capture;

/**
 * CameraMapper from FilterSubject to Boolean, adding no members of its own.
 */
public interface BooleanFilter extends CameraMapper<FilterSubject, Boolean> {}
