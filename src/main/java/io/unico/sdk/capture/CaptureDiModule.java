package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

public final class CaptureDiModule implements DiModule {

    @Override
    public void inject() {
        DiContainer container = DiContainer.INSTANCE;
        CaptureDiModule$DataSourceFactory dataSourceFactory = CaptureDiModule$DataSourceFactory.INSTANCE;
        DiContainer.register(Reflection.getOrCreateKotlinClass(CaptureDataSource.class), dataSourceFactory);
        CaptureDiModule$RepositoryFactory repositoryFactory = CaptureDiModule$RepositoryFactory.INSTANCE;
        DiContainer.register(Reflection.getOrCreateKotlinClass(CaptureRepository.class), repositoryFactory);
        CaptureDiModule$UseCaseFactory useCaseFactory = CaptureDiModule$UseCaseFactory.INSTANCE;
        DiContainer.register(Reflection.getOrCreateKotlinClass(CaptureUseCase.class), useCaseFactory);
        CaptureDiModule$PresenterFactory presenterFactory = CaptureDiModule$PresenterFactory.INSTANCE;
        DiContainer.register(Reflection.getOrCreateKotlinClass(CapturePresenter.class), presenterFactory);
    }

}
