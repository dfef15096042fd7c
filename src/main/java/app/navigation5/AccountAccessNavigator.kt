package app.navigation5

import androidx.fragment.app.Fragment

/**
 * Base of the navigators of the account access screens: holds the fragment whose NavController they use.
 */
open class AccountAccessNavigator(val fragment: Fragment)
