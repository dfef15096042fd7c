/*
 * Mutable holder grouping settings, pending requests, registration and token data, with no logic
 * of its own.
 */
package app.encoding;

public final class InstallationState {
    public InstallationSettings settings;
    public RetryCallback<PendingRequest> pendingRequests;
    public RegistrationInfo registration;
    public TokenInfo token;
}
