/*
 * Adds no members; it only fixes the ChangeMyAddressAction callback's result type to Boolean.
 */
package presentation;

import module.descriptors.ChangeMyAddressAction;

public final class BooleanResult implements ChangeMyAddressAction.Callback<Boolean> {
}
