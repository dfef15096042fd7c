/*
 * Holds optional appearance values for the Liveness3D capture screens and fills them through a
 * chained builder. A Builder owns one theme instance from its creation. Each setter writes one
 * nullable property on that instance and returns the builder. build then hands back that same
 * instance without copying it. Because the properties have private setters, only code inside this
 * class can write them, and that includes the nested Builder, so callers elsewhere only read the
 * values. The class is Serializable with a fixed version id, so it can travel inside another
 * serialized object.
 */
package br.com.rentalia.liveness3d.theme

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Look of the Liveness3D capture screens. Every value starts unset (null), and the SDK's own
 * default applies to each value left unset. Built with [Builder]; travels inside Liveness3DUser.
 */
@Keep
class Liveness3DTheme private constructor() : Serializable {
    /**
     * The private setter limits writes to this class and its nested Builder, which Kotlin lets
     * reach the outer class's private members. Two builder methods write this one field, so the
     * value from whichever was called last is kept.
     */
    var cancelButtonCustomizationCustomImage: Int? = null
        private set
    /**
     * This field holds a Liveness3DButtonLocation. For Java serialization of the theme to succeed,
     * this type, like every other field type here, must itself be serializable.
     */
    var cancelButtonCustomizationLocation: Liveness3DButtonLocation? = null
        private set
    var exitAnimationStyle: Liveness3DExitAnimationStyle? = null
        private set
    var feedbackCustomizationBackgroundColors: Int? = null
        private set
    var feedbackCustomizationCornerRadius: Int? = null
        private set
    var feedbackCustomizationElevation: Int? = null
        private set
    /**
     * Boolean values are nullable as well, so null (not chosen) stays distinct from an explicit
     * false.
     */
    var feedbackCustomizationEnablePulsatingText: Boolean? = null
        private set
    var feedbackCustomizationTextColor: Int? = null
        private set
    var frameCustomizationBackgroundColor: Int? = null
        private set
    var frameCustomizationBorderColor: Int? = null
        private set
    var frameCustomizationBorderWidth: Int? = null
        private set
    var frameCustomizationCornerRadius: Int? = null
        private set
    var frameCustomizationElevation: Int? = null
        private set
    var guidanceCustomizationBackgroundColors: Int? = null
        private set
    /**
     * Disabled, highlight and normal colors are separate values for the button's states, and each
     * can be set without the others.
     */
    var guidanceCustomizationButtonBackgroundDisabledColor: Int? = null
        private set
    var guidanceCustomizationButtonBackgroundHighlightColor: Int? = null
        private set
    var guidanceCustomizationButtonBackgroundNormalColor: Int? = null
        private set
    var guidanceCustomizationButtonBorderColor: Int? = null
        private set
    var guidanceCustomizationButtonBorderWidth: Int? = null
        private set
    var guidanceCustomizationButtonCornerRadius: Int? = null
        private set
    var guidanceCustomizationButtonTextDisabledColor: Int? = null
        private set
    var guidanceCustomizationButtonTextHighlightColor: Int? = null
        private set
    var guidanceCustomizationButtonTextNormalColor: Int? = null
        private set
    var guidanceCustomizationForegroundColor: Int? = null
        private set
    var guidanceCustomizationReadyScreenHeaderTextColor: Int? = null
        private set
    var guidanceCustomizationReadyScreenOvalFillColor: Int? = null
        private set
    var guidanceCustomizationReadyScreenSubtextTextColor: Int? = null
        private set
    var guidanceCustomizationReadyScreenTextBackgroundColor: Int? = null
        private set
    var guidanceCustomizationReadyScreenTextBackgroundCornerRadius: Int? = null
        private set
    var guidanceCustomizationRetryScreenHeaderTextColor: Int? = null
        private set
    var guidanceCustomizationRetryScreenImageBorderColor: Int? = null
        private set
    var guidanceCustomizationRetryScreenImageBorderWidth: Int? = null
        private set
    var guidanceCustomizationRetryScreenImageCornerRadius: Int? = null
        private set
    var guidanceCustomizationRetryScreenOvalStrokeColor: Int? = null
        private set
    var guidanceCustomizationRetryScreenSubtextTextColor: Int? = null
        private set
    var ovalCustomizationProgressColor1: Int? = null
        private set
    var ovalCustomizationProgressColor2: Int? = null
        private set
    var ovalCustomizationProgressRadialOffset: Int? = null
        private set
    var ovalCustomizationProgressStrokeWidth: Int? = null
        private set
    var ovalCustomizationStrokeColor: Int? = null
        private set
    var ovalCustomizationStrokeWidth: Int? = null
        private set
    var overlayCustomizationBackgroundColor: Int? = null
        private set
    var overlayCustomizationBrandingImage: Int? = null
        private set
    var overlayCustomizationShowBrandingImage: Boolean? = null
        private set
    var resultScreenCustomizationActivityIndicatorColor: Int? = null
        private set
    /**
     * This is the only Float among the values; null stays distinct from 0f.
     */
    var resultScreenCustomizationAnimationRelativeScale: Float? = null
        private set
    var resultScreenCustomizationBackgroundColors: Int? = null
        private set
    var resultScreenCustomizationCustomActivityIndicatorAnimation: Int? = null
        private set
    var resultScreenCustomizationCustomActivityIndicatorImage: Int? = null
        private set
    var resultScreenCustomizationCustomActivityIndicatorRotationInterval: Int? = null
        private set
    var resultScreenCustomizationCustomResultAnimationSuccess: Int? = null
        private set
    var resultScreenCustomizationCustomResultAnimationUnSuccess: Int? = null
        private set
    var resultScreenCustomizationCustomStaticResultAnimationSuccess: Int? = null
        private set
    var resultScreenCustomizationCustomStaticResultAnimationUnSuccess: Int? = null
        private set
    var resultScreenCustomizationForegroundColor: Int? = null
        private set
    var resultScreenCustomizationResultAnimationBackgroundColor: Int? = null
        private set
    var resultScreenCustomizationResultAnimationForegroundColor: Int? = null
        private set
    var resultScreenCustomizationResultAnimationSuccessBackgroundImage: Int? = null
        private set
    var resultScreenCustomizationResultAnimationUnSuccessBackgroundImage: Int? = null
        private set
    var resultScreenCustomizationShowUploadProgressBar: Boolean? = null
        private set
    var resultScreenCustomizationUploadProgressFillColor: Int? = null
        private set
    var resultScreenCustomizationUploadProgressTrackColor: Int? = null
        private set
    /**
     * This is the only text value; an empty string is stored as given and is not treated as null.
     */
    var resultScreenOverrideSuccessMessage: String? = null
        private set

    /**
     * Collects the values and hands them over in [build]. Each setter returns the builder, so
     * calls can be chained.
     */
    class Builder {
        /**
         * The private constructor is reachable here because Builder is nested, so each builder
         * makes exactly one theme and every setter fills it in place.
         */
        private val theme = Liveness3DTheme()

        /**
         * This setter writes the same property as cancelButtonCustomImage further down. Calling
         * setCancelButtonCustomImage(1) and then cancelButtonCustomImage(2) leaves 2.
         */
        fun setCancelButtonCustomImage(value: Int): Builder = apply { theme.cancelButtonCustomizationCustomImage = value }

        /**
         * apply runs the assignment with the builder as receiver and returns the builder, which
         * lets calls chain, as in
         * Builder().setFeedbackCustomizationTextColor(c).setFeedbackCustomizationCornerRadius(8).build().
         * Values are stored without any range check, so a negative radius is kept as given.
         */
        fun setFeedbackCustomizationBackgroundColors(value: Int): Builder = apply { theme.feedbackCustomizationBackgroundColors = value }

        fun setFeedbackCustomizationCornerRadius(value: Int): Builder = apply { theme.feedbackCustomizationCornerRadius = value }

        fun setFeedbackCustomizationTextColor(value: Int): Builder = apply { theme.feedbackCustomizationTextColor = value }

        fun setFrameCustomizationBackgroundColor(value: Int): Builder = apply { theme.frameCustomizationBackgroundColor = value }

        fun setGuidanceCustomizationBackgroundColors(value: Int): Builder = apply { theme.guidanceCustomizationBackgroundColors = value }

        fun setGuidanceCustomizationButtonBackgroundDisabledColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonBackgroundDisabledColor = value }

        fun setGuidanceCustomizationButtonBackgroundHighlightColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonBackgroundHighlightColor = value }

        fun setGuidanceCustomizationButtonBackgroundNormalColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonBackgroundNormalColor = value }

        fun setGuidanceCustomizationButtonCornerRadius(value: Int): Builder = apply { theme.guidanceCustomizationButtonCornerRadius = value }

        fun setGuidanceCustomizationButtonTextDisabledColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonTextDisabledColor = value }

        fun setGuidanceCustomizationButtonTextHighlightColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonTextHighlightColor = value }

        fun setGuidanceCustomizationButtonTextNormalColor(value: Int): Builder = apply { theme.guidanceCustomizationButtonTextNormalColor = value }

        fun setGuidanceCustomizationReadyScreenHeaderTextColor(value: Int): Builder = apply { theme.guidanceCustomizationReadyScreenHeaderTextColor = value }

        fun setGuidanceCustomizationReadyScreenSubtextTextColor(value: Int): Builder = apply { theme.guidanceCustomizationReadyScreenSubtextTextColor = value }

        fun setGuidanceCustomizationReadyScreenTextBackgroundColor(value: Int): Builder = apply { theme.guidanceCustomizationReadyScreenTextBackgroundColor = value }

        fun setGuidanceCustomizationReadyScreenTextBackgroundCornerRadius(value: Int): Builder = apply { theme.guidanceCustomizationReadyScreenTextBackgroundCornerRadius = value }

        fun setGuidanceCustomizationRetryScreenHeaderTextColor(value: Int): Builder = apply { theme.guidanceCustomizationRetryScreenHeaderTextColor = value }

        fun setGuidanceCustomizationRetryScreenSubtextTextColor(value: Int): Builder = apply { theme.guidanceCustomizationRetryScreenSubtextTextColor = value }

        /**
         * The two progress colors are set independently; setting only one leaves the other null,
         * so the SDK default fills it.
         */
        fun setOvalCustomizationProgressColor1(value: Int): Builder = apply { theme.ovalCustomizationProgressColor1 = value }

        fun setOvalCustomizationProgressColor2(value: Int): Builder = apply { theme.ovalCustomizationProgressColor2 = value }

        fun setOvalCustomizationProgressStrokeWidth(value: Int): Builder = apply { theme.ovalCustomizationProgressStrokeWidth = value }

        fun setOvalCustomizationStrokeColor(value: Int): Builder = apply { theme.ovalCustomizationStrokeColor = value }

        fun setOvalCustomizationStrokeWidth(value: Int): Builder = apply { theme.ovalCustomizationStrokeWidth = value }

        fun setOverlayCustomizationBackgroundColor(value: Int): Builder = apply { theme.overlayCustomizationBackgroundColor = value }

        fun setResultScreenCustomizationActivityIndicatorColor(value: Int): Builder = apply { theme.resultScreenCustomizationActivityIndicatorColor = value }

        fun setResultScreenCustomizationBackgroundColors(value: Int): Builder = apply { theme.resultScreenCustomizationBackgroundColors = value }

        fun setResultScreenCustomizationResultAnimationForegroundColor(value: Int): Builder = apply { theme.resultScreenCustomizationResultAnimationForegroundColor = value }

        /**
         * This setter takes a non-null Boolean, so once it is called the flag cannot go back to
         * null on this builder. None of the setters accepts null, so no value can be cleared.
         */
        fun setResultScreenCustomizationShowUploadProgressBar(value: Boolean): Builder = apply { theme.resultScreenCustomizationShowUploadProgressBar = value }

        fun setResultScreenCustomizationUploadProgressFillColor(value: Int): Builder = apply { theme.resultScreenCustomizationUploadProgressFillColor = value }

        fun setResultScreenCustomizationUploadProgressTrackColor(value: Int): Builder = apply { theme.resultScreenCustomizationUploadProgressTrackColor = value }

        /**
         * The parameter is non-null, so a location, once set, can be replaced but not unset.
         */
        fun setCancelButtonLocation(value: Liveness3DButtonLocation): Builder = apply { theme.cancelButtonCustomizationLocation = value }

        /**
         * This setter and the five below it drop the set prefix but behave like the others, each
         * writing one property and returning the builder.
         */
        fun cancelButtonCustomImage(value: Int): Builder = apply { theme.cancelButtonCustomizationCustomImage = value }

        fun resultScreenCustomizationCustomActivityIndicatorAnimation(value: Int): Builder = apply { theme.resultScreenCustomizationCustomActivityIndicatorAnimation = value }

        fun resultScreenCustomizationCustomResultAnimationSuccess(value: Int): Builder = apply { theme.resultScreenCustomizationCustomResultAnimationSuccess = value }

        fun resultScreenCustomizationCustomResultAnimationUnSuccess(value: Int): Builder = apply { theme.resultScreenCustomizationCustomResultAnimationUnSuccess = value }

        fun resultScreenCustomizationCustomStaticResultAnimationSuccess(value: Int): Builder = apply { theme.resultScreenCustomizationCustomStaticResultAnimationSuccess = value }

        fun resultScreenCustomizationCustomStaticResultAnimationUnSuccess(value: Int): Builder = apply { theme.resultScreenCustomizationCustomStaticResultAnimationUnSuccess = value }

        /**
         * build returns the builder's own instance rather than a copy. Calling build twice gives
         * the same object, and setters called afterwards still change a theme that was already
         * handed out.
         */
        fun build(): Liveness3DTheme = theme
    }

    /**
     * A const in a companion object is emitted as a static field of Liveness3DTheme, which is
     * where Java serialization looks for serialVersionUID. While it stays at 1, adding a field
     * does not by itself make earlier serialized themes unreadable; changing the number would.
     */
    private companion object {
        private const val serialVersionUID = 1L
    }
}
