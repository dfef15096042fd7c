/*
 * Lists the named flows that a UserModel can be tagged with.
 */
package app.userdata

enum class UserFlow {
    REGISTER_CARD,
    ACCESS,
    DEVICE_REGISTER,
    ACCOUNT,
    RESEND_REQUEST,
    CARD_REQUEST_ADAPTED,
    PREMIUM_TRUCK_SOLICITATION,
    ACCOUNT_STATEMENT,
}
