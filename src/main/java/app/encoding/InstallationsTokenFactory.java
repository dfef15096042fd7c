/*
 * Acts both as an instance factory and as a value supplier. create ignores the resolver and
 * returns a new token store, and getComponents reads a value through static accessors.
 */
package app.encoding;

import com.google.android.gms.internal.measurement.da_2;

import components.DependencyResolver;
import components.InstanceFactory;
import config.ConfigRegistry;
import config.ValueSupplier;

import java.util.List;

public final class InstallationsTokenFactory implements InstanceFactory, ValueSupplier {
    public static final InstallationsTokenFactory INSTANCE = new InstallationsTokenFactory();
    public static final InstallationsTokenFactory INSTANCE_FOR_CLIENT = new InstallationsTokenFactory();

    @Override
    public final Object create(DependencyResolver resolver) {
        // A fresh store is built on each call and nothing is cached. Callers that need one shared
        // store must keep it themselves.
        return new InstallationsTokenStore();
    }

    @Override
    public final Object getComponents() {
        // static read kept from the original; the value itself is not used
        List entries = ConfigRegistry.entries;
        return da_2.b.zza().v();
    }
}
