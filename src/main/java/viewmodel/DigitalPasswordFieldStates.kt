package viewmodel

import app.forms.FieldState
import app.home.Resource
import model.DigitalPasswordEnum

/**
 * The confirmation field's look: success once the two passwords match, the mismatch message once
 * something was typed into it.
 */
fun confirmationFieldState(match: Resource<Boolean>?, text: String): FieldState = when (match?.status) {
    Resource.Status2.SUCCESS -> FieldState.Success
    Resource.Status2.ERROR ->
        if (text.isNotEmpty()) FieldState.Error.apply { message = match.error?.message ?: "" } else FieldState.Default
    else -> FieldState.Default
}

/**
 * The new password field's look: success once it meets every rule (letter, number, digits), an
 * error when the rules could not be checked for a typed password.
 */
fun requirementsFieldState(requirements: Resource<List<DigitalPasswordEnum>>, text: String): FieldState =
    when (requirements.status) {
        Resource.Status2.SUCCESS ->
            if ((requirements.data?.size ?: 0) >= DigitalPasswordEnum.values().size) FieldState.Success else FieldState.Default
        Resource.Status2.ERROR ->
            if (text.isNotEmpty()) FieldState.Error.apply { message = requirements.error?.message ?: "" } else FieldState.Default
        else -> FieldState.Default
    }
