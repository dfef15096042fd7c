package com.privora.acessobio_android.onboarding;

/**
 * Configuração do projeto com que o app prepara a câmera do SDK
 */
public interface AcessoBioConfigDataSource {
    String getProjectNumber();

    String getProjectId();

    String getMobileSdkAppId();

    String getBundleIdentifier();

    String getHostInfo();

    String getHostKey();
}
