/*
 * Only a false flag writes true to the ecommerce logging setting; a true flag changes nothing.
 */
package app.shopping.web

class LoggingFlagHandler(private val viewModel: EcommerceViewModel) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (!it) viewModel.settings.putBoolean("br.com.garnovel.UserLoggingFromEcommerce", true)
    }
}
