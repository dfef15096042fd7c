/*
 * Registers the four capture factories with ServiceRegistry, each keyed by the Kotlin class it
 * produces. The factories resolve their dependencies only when invoked. The chain from presenter
 * to use case to repository to data source therefore depends on all four registrations made here
 * being in place before the first resolution.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

public final class CaptureDiModule implements Injectable {

    @Override
    public void inject() {
        ServiceRegistry container = ServiceRegistry.INSTANCE;
        CaptureDiModule$DataSourceFactory dataSourceFactory = CaptureDiModule$DataSourceFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(CaptureDataSource.class), dataSourceFactory);
        CaptureDiModule$RepositoryFactory repositoryFactory = CaptureDiModule$RepositoryFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(CaptureRepository.class), repositoryFactory);
        CaptureDiModule$UseCaseFactory useCaseFactory = CaptureDiModule$UseCaseFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(CaptureUseCase.class), useCaseFactory);
        CaptureDiModule$PresenterFactory presenterFactory = CaptureDiModule$PresenterFactory.INSTANCE;
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(CapturePresenter.class), presenterFactory);
    }

}
