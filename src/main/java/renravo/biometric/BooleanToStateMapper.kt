/*
 * Only true maps to success style; false and null map to error.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal val BooleanToStateMapper: (Boolean?) -> ComponentStyle = {
    if (it == true) ComponentStyle.SuccessStyle
    else ComponentStyle.ErrorStyle
}
