package io.unico.sdk.capture

/** Why a [PopupErrorView] is asked whether it should close. */
interface CloseReason
