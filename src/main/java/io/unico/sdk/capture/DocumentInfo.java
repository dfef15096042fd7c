package io.unico.sdk.capture;

/** The document that BottomDocumentSource gives. */
public interface DocumentInfo {
}
