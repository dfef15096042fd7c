/*
 * Processes a Recognizer and reports through a ProcessCallback; withTag returns a TaggedProcessor
 * for a given tag.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface TaggedProcessor {
    void process(@NotNull Recognizer recognizer, @NotNull ProcessCallback callback);

    @NotNull
    TaggedProcessor withTag(@NotNull String tag);
}
