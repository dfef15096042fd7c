package io.unico.sdk.capture

/**
 * The errors that the capture screens report as an ErrorBio (CameraCallbackDispatcher.dispatch,
 * SelfieXActivity). The SDK's own codes and messages are kept in its hidden string tables and are
 * not reproduced here: each error carries the event type that raises it as its code (0 for the
 * two that the selfie screen raises itself), and its name as its description.
 */
enum class DocumentCameraListener(val code: Int = 0) {
    ERROR_8(8),
    ERROR_9(9),
    ERROR_10(10),
    ERROR_11(11),
    ERROR_20(20),
    ERROR_21(21),
    ERROR_30(30),
    ERROR_31(31),
    ERROR_32(32),
    ERROR_33(33),
    ERROR_34(34),
    ERROR_35(35),
    ERROR_36(36),
    ERROR_37(37),
    ERROR_38(38),
    CAMERA_START_FAILED,
    CAPTURE_FAILED;

    val description: String
        get() = name

    fun errorCode(): Int = code

    fun errorMessage(): String = description

    /** The errors raised as messages rather than as an ErrorBio (DocumentXActivity). */
    object Messages {
        fun unsupportedDocumentType(): String = "UNSUPPORTED_DOCUMENT_TYPE"
    }

    companion object {
        @JvmField
        val messages = Messages
    }
}
