/*
 * Builds upload and session request objects from capture and session results, and both reuse one
 * private conversion of video data.
 */
package io.unico.sdk.capture

/**
 * Type, surface and throughput are read from the capture settings, and the video from the captured
 * video.
 */
internal fun VideoCaptureResult.toUploadRequest() = VideoUploadRequest(
    type = capture()
        .settings()
        .type(),
    surface = capture()
        .settings()
        .surface(),
    throughput = capture()
        .settings()
        .network()
        .throughput(),
    video = capture()
        .video()
        .toVideoInfo()
)

/**
 * Tracking fields come from the details metadata, while the reuse flag, title and video come from
 * the caller.
 */
internal fun SessionResult.toSessionRequest(
    isReuseSession: Boolean,
    title: String,
    videoData: VideoData
) = VideoSessionRequest(
    score = score(),
    providerMask = details().providerMask(),
    purpose = details().purpose(),
    sdkVersion = details()
        .metadata()
        .tracking()
        .sdkVersion(),
    callId = details()
        .metadata()
        .tracking()
        .callId(),
    matchedTemplateId = details()
        .metadata()
        .tracking()
        .matchedTemplateId(),
    isReuseSession = isReuseSession,
    title = title,
    video = videoData.toVideoInfo()
)

private fun VideoData.toVideoInfo() = VideoInfo(
    videoId = videoId(),
    videoType = videoType(),
    uploadId = uploadId(),
    callback = callback()
)
