package io.unico.sdk.security;

public final class component1 {

    // A null value counts as false.
    public static final boolean getSecurityResult(Boolean b) {
        // Checking for null first avoids the NullPointerException that unboxing null would throw.
        return b != null ? b.booleanValue() : false;
    }
}
