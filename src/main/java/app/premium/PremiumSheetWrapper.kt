/*
 * Holds a status, optional dates and a click handler, and passes them to ProtectionStatusContent
 * when the instance is invoked.
 */
package app.premium

import androidx.compose.runtime.Composable

class PremiumSheetWrapper(
    private val status: ProtectionStatus,
    private val startDate: String?,
    private val endDate: String?,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ProtectionStatusContent(status, startDate, endDate, onClick)
    }
}
