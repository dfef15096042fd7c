/*
 * Maps any String to ComponentStyle.SelectedStyle; the argument is never read.
 */
package feature.selection

import app.forms.ComponentStyle

val OptionNameMapper = { _: String -> ComponentStyle.SelectedStyle }
