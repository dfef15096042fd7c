/*
 * Turns a tap at a character offset in the consent checkbox text into a sheet opened on the
 * fragment, provided the tapped span carries one of two tags read from string resources.
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.compose.ui.text.AnnotatedString
import com.artech.eaplic.garnovel.R

class ContractingConsentLinkHandler(
    private val checkboxItems: AnnotatedString,
    private val fragment: SeltaDorContractingConsentFragment
) : (Int) -> Unit
{
    // Opens the document matching the tag of the tapped annotation
    override fun invoke(offset: Int) {
        // Querying the range offset to offset picks the annotations at the tapped character, and
        // only the first of them is considered.
        val annotation = checkboxItems.getStringAnnotations(offset, offset).firstOrNull()
        if (annotation != null) {
            // Tags are compared against resource strings fetched on every tap, and a tag matching
            // neither branch does nothing.
            when (annotation.tag) {
                fragment.getString(R.string.premium_truck_contracting_consent_checkbox_tag) ->
                    SeltaDorContractingConsentFragment.showSheet(
                        fragment,
                        fragment.getString(R.string.terms_and_conditions),
                        "2",
                    )

                fragment.getString(R.string.premium_truck_contracting_consent_checkbox_rules_tag) ->
                    SeltaDorContractingConsentFragment.showSheet(
                        fragment,
                        fragment.getString(R.string.prize_draw_rules),
                        "4",
                    )

            }
        }
    }
}
