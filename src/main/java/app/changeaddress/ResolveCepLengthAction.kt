package app.changeaddress

import app.forms.ComponentStyle

/**
 * Lambda que retorna o style do campo conforme o tamanho do CEP.
 * @param cep - CEP preenchido no campo do usuário.
 */
class ResolveCepLengthAction(private val cep: String) : Function1<String?, Any> {
    /**
     * Only a cep of exactly 9 characters gets PressedStyle; p1 is ignored.
     */
    override fun invoke(p1: String?): Any = when (cep.length) {
        9 -> ComponentStyle.PressedStyle
        else -> ComponentStyle.FocusedStyle
    }
}
