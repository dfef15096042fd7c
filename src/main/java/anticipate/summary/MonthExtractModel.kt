package anticipate.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Modelo de um mês do extrato.
 *
 * @property month Representa o mês.
 * @property monthNumber Representa o número do mês.
 * @property year Representa o ano.
 * @property yearNumber Representa o número do ano.
 * @property value Representa o valor.
 */
@Parcelize
data class MonthExtractModel(
    val month: String,
    val monthNumber: Int,
    val year: String,
    val yearNumber: Int,
    val value: Double
): Parcelable
