package io.unico.sdk.capture

/** Applies a camera colour scheme to the capture's customizations. */
interface CustomizationApplier {
    fun applyCustomization(colorScheme: CameraColorScheme, showBrandingImage: Boolean?)
}
