/*
 * Takes no arguments and returns the focused style every time.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal val DefaultStateProvider = { ComponentStyle.FocusedStyle }
