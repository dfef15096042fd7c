/*
 * Specializes AppSecResultException$Unknown for getLongitude and Boolean, adding no members.
 */
package io.unico.sdk.security;

public interface detected extends AppSecResultException$Unknown<getLongitude, Boolean> {
}
