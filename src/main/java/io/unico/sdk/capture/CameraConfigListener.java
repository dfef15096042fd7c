/*
 * Listener type fixed to take an AcessoBioConfigDataSource and return Unit.
 */
package io.unico.sdk.capture;

import kotlin.Unit;

public interface CameraConfigListener extends CameraListener<AcessoBioConfigDataSource, Unit> {
}
