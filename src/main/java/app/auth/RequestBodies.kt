/*
 * Extensions that wrap a JSON string or a JPEG file as OkHttp request bodies for multipart or JSON
 * uploads.
 */
package app.auth

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.createJsonBody() = toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

fun File.createFilePart(name: String): MultipartBody.Part {
    val requestBody = asRequestBody("image/jpeg".toMediaTypeOrNull())
    val filename: String? = this.name
    // The form field is named by the argument, while the filename is the file's last path segment.
    return MultipartBody.Part.createFormData(name, filename, requestBody)
}
