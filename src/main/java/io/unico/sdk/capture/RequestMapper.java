/*
 * A Mapper fixed from Request to Boolean, adding no members of its own.
 */
package io.unico.sdk.capture;

public interface RequestMapper extends Mapper<Request, Boolean> {
}
