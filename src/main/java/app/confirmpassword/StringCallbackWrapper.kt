/*
 * Function wrapper that passes each password string unchanged to the wrapped callback.
 */
package app.confirmpassword

internal class StringCallbackWrapper(
    private val callback: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(
        password: String
    ) {
        callback(password)
    }
}
