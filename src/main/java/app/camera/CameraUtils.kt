/*
 * Groups independent static helpers with no shared state. They read a named option from a config,
 * convert small integer codes to ranks and names, do integer scale-and-offset arithmetic, and
 * build a Retrofit service. The remaining helpers append to StringBuilders, run Compose setup and
 * null checks.
 */
package app.camera

import androidx.compose.ui.platform.k2_2
import app.oblanex.session.SessionPage
import app.oblanex.session.SessionToken
import cameraimpl.ReadableConfig
import cameratarget.TargetOptions
import graphics.ShapeBrush
import kotlin.jvm.internal.Intrinsics
import network.ResultCallAdapterFactory
import retrofit2.Retrofit
import runtime.ComposeSetters
import runtime.Composer
import runtime.ComposerImpl
import runtime.SkippableUpdater
import uinode.UiNode.Setters.ConfigSetter
import java.util.Collections
import java.util.HashMap

object CameraUtils {
    /**
     * Passes `label` as the second argument of `retrieveOption` for the name option.
     */
    @JvmStatic
    fun readString(reader: ReadableConfig, label: String?): String? =
        reader.retrieveOption(TargetOptions.NAME_OPTION, label)

    /**
     * Maps 0 to 5 onto 1 to 6; anything else gives 0, e.g. 3 gives 4 and -1 gives 0.
     */
    @JvmStatic
    fun indexOfCode(code: Int): Int = when (code) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> 0
    }

    /**
     * Maps 1 to 5 onto 0 to 4, and any other code throws. For x from 0 to 4,
     * `toLongCode(indexOfCode(x))` returns x, but `indexOfCode(5)` = 6 throws here.
     */
    @JvmStatic
    fun toLongCode(code: Int): Long = when (code) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    /**
     * Integer division truncates, e.g. value 7, scale 3, offset 2, divisor 5 gives 23 / 5 = 4.
     */
    @JvmStatic
    fun affineDivide(value: Int, scale: Int, offset: Int, divisor: Int): Int =
        (value * scale + offset) / divisor

    @JvmStatic
    fun <K, V> newPage(items: HashMap<K, V>, nextKey: Int, token: SessionToken?): SessionPage {
        Collections.unmodifiableMap(HashMap(items))
        return SessionPage(nextKey, token)
    }

    /**
     * The call adapter factory is added before `build()`, so the created service proxy uses it.
     * `create` builds the implementation for the interface class `api`.
     */
    @JvmStatic
    fun createService(
        factoryMode: Int,
        adapter: Retrofit.Builder,
        base: String?,
        api: Class<*>,
        interceptor: String?,
    ): Any? {
        val retrofit = adapter.addCallAdapterFactory(ResultCallAdapterFactory(factoryMode)).build()
        Intrinsics.e(retrofit, base)
        val service = retrofit.create(api)
        Intrinsics.d(service, interceptor)
        return service
    }

    @JvmStatic
    fun appendErrorMessage(error: Exception, builder: StringBuilder): String {
        builder.append(error.message)
        return builder.toString()
    }

    @JvmStatic
    fun appendIndexed(builder: StringBuilder, index: Int, suffix: String?): String {
        builder.append(index)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendList(builder: StringBuilder, list: List<*>?, suffix: Char): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Closes the composer group right after applying the setter, then checks `checked` against
     * `token` before wrapping `reader`.
     */
    @JvmStatic
    fun buildWithSetup(
        values: Composer,
        provider: k2_2?,
        view: ConfigSetter?,
        checked: Composer?,
        token: String?,
        reader: Composer?,
    ): SkippableUpdater<*> {
        ComposeSetters.set(values, provider, view)
        values.closeGroup()
        Intrinsics.checkNotNullParameter(checked, token)
        return SkippableUpdater<Any?>(reader)
    }

    @JvmStatic
    fun snapshot(values: Composer): ShapeBrush {
        // Each call remembers a fresh brush in the composer.
        val brush = ShapeBrush()
        values.rememberValue(brush)
        return brush
    }

    // Each value is checked against the parameter name passed right after it.
    @JvmStatic
    fun checkAllNotNull(service: String?, start: String?, interaction: String?, track: String?, proposal: String?, scan: String?) {
        Intrinsics.checkNotNullParameter(service, start)
        Intrinsics.checkNotNullParameter(interaction, track)
        Intrinsics.checkNotNullParameter(proposal, scan)
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, service: String?, start: String?, track: String?, interaction: String?) {
        builder.append(service)
        builder.append(start)
        builder.append(track)
        builder.append(interaction)
    }

    /**
     * Flags are pushed in the order start, safePoint, primary.
     */
    @JvmStatic
    fun setFlags(builder: ComposerImpl, start: Boolean, safePoint: Boolean, primary: Boolean) {
        builder.pushFlag(start)
        builder.pushFlag(safePoint)
        builder.pushFlag(primary)
    }

    /**
     * Divides before adding the offset, unlike `affineDivide`: with 7, 3, 5, 2 this gives 21 / 5 +
     * 2 = 6, where `affineDivide` gives 4.
     */
    @JvmStatic
    fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int =
        (value * scale) / divisor + offset

    /**
     * Unknown values return the four-letter string "null", not a Kotlin null.
     */
    @JvmStatic
    fun stateName(value: Int): String = when (value) {
        1 -> "OPENED"
        2 -> "REVERSED"
        3 -> "SETTLED"
        4 -> "EXCLUDED"
        5 -> "UNIFIED"
        else -> "null"
    }

    @JvmStatic
    fun modeName(value: Int): String = when (value) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }

    @JvmStatic
    fun typeName(value: Int): String = when (value) {
        1 -> "Document"
        2 -> "RenderOptions"
        else -> "null"
    }
}
