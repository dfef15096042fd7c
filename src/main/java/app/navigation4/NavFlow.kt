package app.navigation4

/**
 * The flow that holds the current destination, as BottomNavUtils.currentNavIndex reports it. Callers branch
 * on the ordinal, so the order of the entries is part of the contract: HOME stands for any graph not listed
 * here, NOT_ADDED for a fragment that is not added.
 */
enum class NavFlow {
    HOME,
    CARD_ACCESS,
    CARD_APPROVED,
    CARD_DEVICE_REGISTRATION,
    CARD_DIGITAL_PASSWORD_REGISTRATION,
    CARD_DATA_EDIT,
    CARD_RESEND_REQUEST,
    USER_REGISTRATION_UPDATE,
    MY_ACCOUNT_CREATION,
    MY_ACCOUNT_PASSWORD_UPDATE,
    CARD_REQUEST_ADAPTED,
    ADD_ADDRESS,
    MY_ACCOUNT,
    PREMIUM_TRUCK_SOLICITATION,
    GARNOVEL_BALANCE,
    NOT_ADDED
}
