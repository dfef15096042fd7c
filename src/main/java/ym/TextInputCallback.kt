package ym

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class TextInputCallback(val callback: Function1<String, Unit>): Function2<String, Boolean, Unit> {
    public override operator fun invoke(code: String, isComplete: Boolean) {
        // The completion flag is dropped, so every edit forwards the current code.
        callback.invoke(code)
    }
}
