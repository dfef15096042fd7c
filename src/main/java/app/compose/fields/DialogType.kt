/*
 * Row kinds, each of which DialogItemList maps to one row composable.
 */
package app.compose.fields

enum class DialogType {
    SIMPLE,
    FINGERPRINT,
    WITH_ICON,
    WITH_TAG
}
