package app.datepicker

/**
 * Enum que representa os estados possíveis de uma data no calendário.
 *
 * Este enum define se uma data está [SELECTED], [UNSELECTED] ou [DISABLED].
 */
enum class DateState(val value: Int) {
    /**
     * Estado inicial, opção não selecionada.
     *
     * Essa opção aparecerá sem nenhum icon visível.
     */
    UNSELECTED(0),

    /**
     * Estado que informa que o usuário ja intereagiu com a opção e deseja usar essa informação em
     * seu processo.
     *
     * Essa opção aparecerá com o icon faturas_filled_pay_03.
     */
    SELECTED(1),

    /**
     * Estado que informa que a opção o valor não é disponivel para o processo.
     *
     * Essa opção aparecerá com o icon_solid_check_circle e bordas na cor neutra; cliques nela
     * são ignorados.
     */
    DISABLED(2)
}
