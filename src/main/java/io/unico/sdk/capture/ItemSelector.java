package io.unico.sdk.capture;

/** Selects the items BottomDocumentText.setSelection applies to. */
public interface ItemSelector {
}
