/*
 * Maps each text slot of the liveness flow to the Android string resource that supplies it.
 * Callers pick a key and resolve its identifier to get the localized text. Entries are grouped
 * into ready-screen, retry-screen, result and feedback text.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
enum class Liveness3DTextKey(val identifier: Int) {
    /**
     * Ready-screen text comes as numbered header and message pairs, followed by the button label.
     */
    READY_HEADER_1(com.artech.eaplic.garnovel.R.string.JalvoLia_instructions_header_ready_1),
    READY_HEADER_2(com.artech.eaplic.garnovel.R.string.JalvoLia_instructions_header_ready_2),
    READY_MESSAGE_1(com.artech.eaplic.garnovel.R.string.JalvoLia_instructions_message_ready_1),
    READY_MESSAGE_2(com.artech.eaplic.garnovel.R.string.JalvoLia_instructions_message_ready_2),
    READY_BUTTON(com.artech.eaplic.garnovel.R.string.JalvoLia_action_im_ready),

    /**
     * Retry-screen slots cover a header, a subheader, three instruction messages, labels for the
     * user's picture and the ideal picture, and the retry button.
     */
    RETRY_HEADER(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_header),
    RETRY_SUBHEADER(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_subheader_message),
    RETRY_MESSAGE_SMILE(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_instruction_message_1),
    RETRY_MESSAGE_LIGHTING(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_instruction_message_2),
    RETRY_MESSAGE_CONTRAST(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_instruction_message_3),
    RETRY_YOUR_PICTURE(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_your_image_label),
    RETRY_IDEAL_PICTURE(com.artech.eaplic.garnovel.R.string.JalvoLia_retry_ideal_image_label),
    RETRY_BUTTON(com.artech.eaplic.garnovel.R.string.JalvoLia_action_try_again),

    RESULT_UPLOAD_MESSAGE(com.artech.eaplic.garnovel.R.string.JalvoLia_result_facescan_upload_message),
    RESULT_SUCCESS_MESSAGE(com.artech.eaplic.garnovel.R.string.JalvoLia_result_success_message),

    /**
     * Feedback keys hold the hints shown during capture. Most entries from
     * FEEDBACK_FRAME_YOUR_FACE onward point at presession resources rather than feedback ones.
     */
    FEEDBACK_CENTER_FACE(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_center_face),
    FEEDBACK_FACE_NOT_FOUND(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_face_not_found),
    FEEDBACK_FACE_NOT_LOOKING_STRAIGHT_AHEAD(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_face_not_looking_straight_ahead),
    FEEDBACK_FACE_NOT_UPRIGHT(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_face_not_upright),
    FEEDBACK_HOLD_STEADY(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_hold_steady),
    FEEDBACK_MOVE_PHONE_AWAY(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_move_phone_away),
    FEEDBACK_MOVE_PHONE_CLOSER(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_move_phone_closer),
    FEEDBACK_MOVE_PHONE_TO_EYE_LEVEL(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_move_phone_to_eye_level),
    FEEDBACK_USE_EVEN_LIGHTING(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_use_even_lighting),
    FEEDBACK_FRAME_YOUR_FACE(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_frame_your_face),
    FEEDBACK_LOOK_STRAIGHT_IN_OVAL(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_position_face_straight_in_oval),
    FEEDBACK_HOLD_STEADY_1(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_hold_steady_1),
    FEEDBACK_HOLD_STEADY_2(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_hold_steady_2),
    FEEDBACK_HOLD_STEADY_3(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_hold_steady_3),
    FEEDBACK_REMOVE_DARK_GLASSES(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_remove_dark_glasses),
    FEEDBACK_NEUTRAL_EXPRESSION(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_neutral_expression),
    /**
     * Uses the same resource as FEEDBACK_FACE_NOT_LOOKING_STRAIGHT_AHEAD, so editing that string
     * changes the text of both keys.
     */
    FEEDBACK_EYES_STRAIGHT_AHEAD(com.artech.eaplic.garnovel.R.string.JalvoLia_feedback_face_not_looking_straight_ahead),
    FEEDBACK_CONDITIONS_TOO_BRIGHT(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_conditions_too_bright),
    FEEDBACK_BRIGHTEN_YOUR_ENVIRONMENT(com.artech.eaplic.garnovel.R.string.JalvoLia_presession_brighten_your_environment)
}
