/*
 * Provider whose get always throws, since throw null raises NullPointerException.
 */
package app.provider;

import d00.Provider;

public final class StubProvider
implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}
