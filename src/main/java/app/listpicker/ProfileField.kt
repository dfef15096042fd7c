/*
 * Kinds of field the picker can edit. Each one maps to the string resource shown as the sheet
 * title, and is stored by name in Args.
 */
package app.listpicker

import androidx.annotation.StringRes
import com.artech.eaplic.garnovel.R

enum class ProfileField(@StringRes val labelRes: Int) {
    CIVIL_STATE(R.string.hint_marital_status),
    GENDER(R.string.hint_gender),
    INCOME(R.string.hint_income),
    SCHOOLING(R.string.hint_schooling),
    SALARY(R.string.hint_salary),
    REASON(R.string.inactivate_bottom_sheet_title)
}
