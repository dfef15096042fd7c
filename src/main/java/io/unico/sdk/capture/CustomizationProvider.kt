package io.unico.sdk.capture

/** Gives the face-scan customizations of the capture. */
interface CustomizationProvider
