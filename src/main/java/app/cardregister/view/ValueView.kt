/*
 * Extends BaseView with showValue, whose cpfApproved argument may be null.
 */
package app.cardregister.view

interface ValueView : BaseView {
    fun showValue(cpfApproved: String?)
}
