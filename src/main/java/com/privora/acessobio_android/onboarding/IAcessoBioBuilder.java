package com.privora.acessobio_android.onboarding;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.onboarding.camera.UnicoCheckCamera;
import com.privora.acessobio_android.onboarding.types.OriginType;

/**
 * Interface responsável por definir a contrato builder dos topicos atpos de SDK
 */
public interface IAcessoBioBuilder {

    /**
     * Define a origem do processo
     * @param originType tipo de oriegem
     * @param origin valor da origem
     * @return a interface
     */
    IAcessoBioBuilder setOrigin(@NonNull OriginType originType, @NonNull String origin);

    /**
     * Define o tema da biblioteca
     * @param theme tipo do tema
     * @return a interface
     */
    IAcessoBioBuilder setTheme(IAcessoBioTheme theme);

    /**
     * Define tempo de timeout da sessão.
     * Obrigatorio informar o valor.
     *
     * @param timeout valor do timeout
     * @return a interface
     */
    IAcessoBioBuilder setTimeoutSession(@NonNull double timeout);

    /**
     * Ativa ou desativa o smart frame
     * Obrigatorio informar o valor.
     *
     * @param on true para ativar
     * @return a interface
     */
    IAcessoBioBuilder setSmartFrame(@NonNull boolean on);

    /**
     * Ativa ou desativa a auto captura
     * Obrigatorio informar o valor.
     *
     * @param on true para ativar
     * @return a interface
     */
    IAcessoBioBuilder setAutoCapture(@NonNull boolean on);

    /**
     * Cria a câmera com a configuração definida
     *
     * @return motor de captura
     */
    UnicoCheckCamera build();
}
