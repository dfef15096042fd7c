package io.unico.sdk.haven;

public final class R {

    private R() {
    }
}
