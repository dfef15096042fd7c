package com.privora.acessobio_android.onboarding.types;

/**
 * Plataforma do app que usa o SDK
 */
public enum OriginType {
    ANDROID,
    FLUTTER,
    REACT_NATIVE
}
