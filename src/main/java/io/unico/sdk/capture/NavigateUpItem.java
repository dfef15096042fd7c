package io.unico.sdk.capture;

/** An item of the list NavigateUpListCallback transforms. */
public interface NavigateUpItem {
}
