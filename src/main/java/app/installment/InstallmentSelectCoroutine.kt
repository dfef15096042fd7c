/*
 * Builds the coroutine body for the renegotiation installment input. It reads the minimum and
 * maximum input limits from JSON in the fragment arguments, then picks one outcome from the length
 * of the typed value: stop, reset the view model's state, or request installments within those
 * limits.
 */
package app.installment

import br.com.garnovel.feature_card.renegotiation.renegotiation_installment.RenegotiationInstallmentSelectFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import renegotiation.model.RenegotiationInstallmentModel
import app.fragments.postNeutral

// Waits briefly after the typed value changes before requesting installments for it
fun RenegotiationInstallmentSelectFragment.installmentSelect(value: String): suspend CoroutineScope.() -> Unit = select@{
    val installment = arguments?.getString("arg_renegotiation_installment")?.let { gson ->
        try {
            // If the JSON cannot be parsed, the result is null, so both limits become null instead
            // of failing.
            Gson().getAdapter(TypeToken.get(RenegotiationInstallmentModel::class.java)).fromJson(gson)
        } catch(e: Exception) {
            null
        }
    }
    when {
        "" == value -> return@select
        // A value of exactly three characters waits 500 ms and a longer one waits 750 ms. For
        // example, "1500" waits 750 ms and then requests with firstValue 1500.0.
        3 == value.length -> delay(500)
        3 < value.length -> delay(750)
        else -> {
            // One or two characters post neutral to installments and error and send no request. An
            // empty value returns earlier, without this reset.
            viewModel.let { viewModel ->
                viewModel.getInstallments().postNeutral()
                viewModel.getError().postNeutral()
            }
            return@select
        }
    }
    // A value that does not parse as a number, such as "12a", is sent as firstValue 0f.
    viewModel.requestInstallments(
        RenegotiationInstallmentModel(
            firstValue = value.toFloatOrNull() ?: 0f,
            minimumInputValue = installment?.minimumInputValue,
            maximumInputValue = installment?.maximumInputValue
        )
    )
}
