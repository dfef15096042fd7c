package app.navigation

import galvonix.ChatCallbacks

/**
 * The FAQ screens' navigation: opening an answer (onToggleChanged) and leaving on a failed load
 * (onLoadFailed) are ChatCallbacks members, which HomeNavigator implements.
 */
typealias FaqNavigation = ChatCallbacks
