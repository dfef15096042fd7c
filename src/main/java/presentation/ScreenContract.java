/*
 * Declares a contract that adds nothing to RootCheckResult beyond a separate type name.
 */
package presentation;

import module.descriptors.RootCheckResult;

public interface ScreenContract extends RootCheckResult {
}
