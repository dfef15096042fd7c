/*
 * Builds one product on each call to get from a wrapped delegate provider, with kind and mode
 * choosing which object is created. The constructors fix the pair: the two-argument one sets mode
 * 3 with a caller-given kind, and the others set kind 1 with mode 0, 1 or 2. get reads the
 * delegate again on every call, so each call returns a new wrapper object.
 */
package app.provider;

import oblanex.internal.CameraErrorHandler;
import oblanex.internal.CameraErrorReporter;
import oblanex.internal.CameraErrorCallback;
import oblanex.internal.ContextProvider;
import oblanex.internal.SessionPreferences;
import oblanex.internal.AppVersionCache;

import android.content.Context;

import d00.Task2;
import d00.Consumer;
import d00.ClassNames;
import d00.Provider;
import d00.BundleKeys;

import g00.AppContextHolder;

public final class DelegatingProvider implements Provider {
    // Selects the group of products this provider builds.
    public final int kind;

    // Selects the product within the group.
    public final int mode;

    /**
     * Source the products are built from; get casts it, or the value it returns, to the type that
     * kind and mode expect, so a mismatched delegate fails with ClassCastException.
     */
    public final Provider delegate;

    /**
     * Mode 3: get yields a CameraErrorReporter when kind is nonzero, otherwise an AppContextHolder
     * over the delegate's Context.
     */
    public DelegatingProvider(Provider value, int kind) {
        this.kind = kind;
        this.mode = 3;
        this.delegate = value;
    }

    public DelegatingProvider(Provider camera) {
        this.kind = 1;
        this.mode = 0;
        this.delegate = camera;
    }

    public DelegatingProvider(ContextProvider storage) {
        this.kind = 1;
        this.mode = 2;
        this.delegate = storage;
    }

    public DelegatingProvider(Consumer executor) {
        this.kind = 1;
        this.mode = 1;
        this.delegate = executor;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            Object result;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        Object value = delegate.get();
                        result = new CameraErrorReporter((CameraErrorCallback) value);
                    } else {
                        Context context = ((ContextProvider) delegate).get();
                        result = new AppVersionCache(context);
                    }
                } else {
                    Task2 wrapped = ClassNames.wrap(delegate);
                    result = new SessionPreferences(wrapped);
                }
            } else {
                Object value = delegate.get();
                result = new CameraErrorHandler((CameraErrorCallback) value);
            }
            return result;
        }
        Object result;
        if (mode != 0) {
            if (mode == 1) {
                // Passes through to StubProvider.get, which always throws.
                return ((StubProvider) delegate).get();
            }
            if (mode == 2) {
                return ((StubProvider) delegate).get();
            }
            Context context = (Context) delegate.get();
            result = new AppContextHolder(context);
        } else {
            // Returns the delegate's own value after the null check.
            result = (ProvidedValue) delegate.get();
            BundleKeys.checkNotNull(result);
        }
        return result;
    }
}
