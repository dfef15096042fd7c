package com.privora.acessobio_android.onboarding.types;

/**
 * Tipos de documento que a câmera de documento captura
 */
public enum DocumentType {
    NONE(0),
    CPF(1),
    CNH(2),
    CNH_FRENTE(3),
    CNH_VERSO(4),
    RG_FRENTE(5),
    RG_VERSO(6);

    private final int id;

    DocumentType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
