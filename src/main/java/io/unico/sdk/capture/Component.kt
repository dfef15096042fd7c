package io.unico.sdk.capture

/** What a ComponentProvider provides. */
interface Component
