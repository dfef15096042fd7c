/*
 * Success style only for exactly three items; null or other sizes stay focused.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal val ListSizeThreeStateMapper: (List<Any?>?) -> ComponentStyle = {
    if (it?.size == 3) ComponentStyle.SuccessStyle
    else ComponentStyle.FocusedStyle
}
