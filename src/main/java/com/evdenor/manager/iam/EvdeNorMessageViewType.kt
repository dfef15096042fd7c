package com.evdenor.manager.iam

/** How an in-app message is shown. */
enum class EvdeNorMessageViewType {
    ALERT,
    FULLSCREEN,
    INTERSTITIAL,
    BANNER_HEADER,
    BANNER_FOOTER
}
