/*
 * Takes no arguments and returns the focused style, like DefaultStateProvider.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal val IdleStateProvider = { ComponentStyle.FocusedStyle }
