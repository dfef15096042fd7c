package bottomnav

import com.artech.eaplic.garnovel.R

/**
 * The targets of the "destination" value that push notifications and deep links carry.
 *
 * AppActivity picks the tab and the first screen by each entry's ordinal, so the order of the
 * entries is fixed: DEFAULT and the card entries first, then help, shopping and the my-account
 * entries. route is the string resource of the deep-link URI that the session screen opens once
 * the user is in (0: none), needToBeLogged makes the session screen ask for the login first, and
 * requiresPermission sends users without permission to MY_ACCOUNT_SESSION instead.
 */
enum class DeepLinkDestination(
    val destination: String,
    val showBottomNavigation: Boolean,
    val requiresPermission: Boolean,
    val route: Int,
    val needToBeLogged: Boolean
) {
    DEFAULT("", true, false, 0, false),
    CARD_HOME("card_home", true, false, R.string.deep_link_card_home_uri, true),
    HELP("help", true, false, 0, false),
    INVOICE("invoice", false, false, R.string.deep_link_invoice_uri, true),
    EXTRACT("extract", false, false, R.string.deep_link_extract_uri, true),
    LIMIT("limit", false, false, R.string.deep_link_limit_uri, true),
    DUE_DATE("due_date", false, false, R.string.deep_link_due_date_uri, true),
    PIX("pix", false, false, R.string.deep_link_pix_uri, true),
    CARD_PASSWORD("card_password", false, false, R.string.deep_link_card_password_uri, true),
    UNLOCK_CARD("unlock_card", false, false, R.string.deep_link_unlock_card_uri, true),
    RENEGOTIATION("renegotiation", false, false, R.string.deep_link_renegotiation_uri, true),
    QR_CODE("qr_code", false, false, R.string.deep_link_qr_code_uri, true),
    SHOPPING("shopping", true, false, 0, false),
    WITHDRAWAL("withdrawal", false, false, R.string.deep_link_withdrawal_uri, true),
    GIFT_CARD("gift_card", false, true, R.string.deep_link_gift_card_uri, true),
    MY_ACCOUNT_SESSION("my_account", true, false, 0, false),
    BALANCE("balance", false, true, R.string.deep_link_balance_uri, true),
    BLOG("blog", false, false, R.string.deep_link_blog_uri, false),
    ORDERS("orders", false, true, R.string.deep_link_orders_uri, true),
    SERVICES_CONTRACTED("services_contracted", false, true, R.string.deep_link_services_contracted_uri, true),
    NOTIFICATION_CENTER("notification_center", false, false, R.string.deep_link_notification_center_uri, true),
    PRIZE_DRAW("prize_draw", false, true, R.string.deep_link_prize_draw_uri, true),
    FIND_STORE("find_store", false, false, R.string.deep_link_find_store_uri, false),
    MY_PROFILE("my_profile", false, false, R.string.deep_link_my_profile_uri, true),
    MY_ADDRESSES("my_addresses", false, false, R.string.deep_link_my_addresses_uri, true),
    LIVE("live", false, false, R.string.deep_link_live_uri, false),
    JUMP_JUMP("jump_jump", true, false, R.string.deep_link_my_account_home_uri, true),
    PREMIUM_TRUCK("premium_truck", false, false, R.string.deep_link_premium_truck_uri, true)
}
