package io.unico.sdk.capture;

/** The params an IAcessoBioBuilder is built from (BuilderFactory, PopupBuilderFactory). */
public interface BuilderParams {
}
