package app.status

/**
 * Enum referente a Status da requisição de uma solicitação de cartão.
 */
 enum class ProcessStatus(val code: Int) {
    /**
     * Representa o status NÃO FINALIZADA. Código 0.
     */
    NAO_FINALIZADA(0),

    /**
     * Representa o status FINALIZADA. Código 1.
     */
    FINALIZADA(1),

    /**
     * Representa o status EM ANÁLISE. Código 2.
     */
    EM_ANALISE(2),

    /**
     * Representa o status APROVADA. Código 3.
     */
    APROVADA(3),

    /**
     * Representa o status REJEITADA. Código 4.
     */
    REJEITADA(4),

    /**
     * Representa o status ERRO. Código 5.
     */
    ERRO(5),

    /**
     * Representa o status CARTÃO CRIADO COM SENHA. Código 6.
     */
    CARTAO_CRIADO_COM_SENHA(6),

    /**
     * Representa o status CARTÃO GERADO NA LOJA. Código 7.
     */
    CARTAO_GERADO_NA_LOJA(7),

     /**
     * Representa o status RESEND_REQUEST. Código 8.
     */
     RESEND_REQUEST(8),

    /**
     * Representa o status não encontrado, através do código. Código -1.
     */
    NONE(-1);
    }
