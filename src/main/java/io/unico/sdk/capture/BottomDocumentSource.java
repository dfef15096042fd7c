/*
 * Provides a DocumentInfo through one getter annotated never to return null.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface BottomDocumentSource {
    @NotNull
    DocumentInfo getDocument();
}
