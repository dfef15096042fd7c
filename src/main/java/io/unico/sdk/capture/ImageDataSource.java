package io.unico.sdk.capture;

/** The image source that SilhouetteSuccess validates. */
public interface ImageDataSource {
}
