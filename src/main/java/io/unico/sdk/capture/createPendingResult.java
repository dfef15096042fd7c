/*
 * Fixes setLocusContext's type arguments to a list of startSearch items and Boolean.
 */
package io.unico.sdk.capture;

import java.util.List;

public interface createPendingResult extends setLocusContext<List<? extends startSearch>, Boolean> {
}
