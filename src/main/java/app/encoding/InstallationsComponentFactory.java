/*
 * Acts both as an instance factory and as a value supplier. create resolves a Context, the
 * installations client, a token store and a project id from the resolver. It combines them with
 * two executors held as statics on InstallationsService to build a new service. getComponents
 * returns a value fetched through a chain of static accessors. The two instances hold no state, so
 * they behave the same.
 */
package app.encoding;

import android.content.Context;

import com.google.android.gms.internal.measurement.fd_2;
import com.google.android.gms.internal.measurement.gd_2;

import components.DependencyResolver;
import components.InstanceFactory;
import config.ConfigRegistry;
import config.ValueSupplier;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class InstallationsComponentFactory implements InstanceFactory, ValueSupplier {
    public static final InstallationsComponentFactory INSTANCE = new InstallationsComponentFactory();
    public static final InstallationsComponentFactory INSTANCE_FOR_CLIENT = new InstallationsComponentFactory();

    @Override
    public final Object create(DependencyResolver resolver) {
        // static read kept from the original; the value itself is not used
        Object marker = InstallationsService.marker;
        // Dependencies are resolved in a different order from the one in which the constructor
        // takes them.
        Context context = resolver.resolve(Context.class);
        FirebaseInstallationsClient client = resolver.resolve(FirebaseInstallationsClient.class);
        InstallationsTokenStore tokenStore = resolver.resolve(InstallationsTokenStore.class);
        ProjectId projectId = resolver.resolve(ProjectId.class);
        // The executors are static fields, so every service built here shares the same two.
        ExecutorService primaryExecutor = InstallationsService.primaryExecutor;
        ExecutorService secondaryExecutor = InstallationsService.secondaryExecutor;
        return new InstallationsService(context, client, primaryExecutor, secondaryExecutor, tokenStore, projectId);
    }

    @Override
    public final Object getComponents() {
        // static read kept from the original; the value itself is not used
        List entries = ConfigRegistry.entries;
        // The fetched value is cast to gd_2 before it is read, so a value of another type throws
        // ClassCastException.
        return ((gd_2) fd_2.b.a.zza()).zza();
    }
}
