/*
 * Holds the current installation entry and hands out its token. init fills the entry from local
 * storage, or registers a new id over RPC and saves the result. getToken needs init to have set an
 * entry first, and refreshes that entry once it has expired. Every init, registration and refresh
 * step runs inside an OperationTrace. Each trace is stopped and logged through the shared
 * EventLogger in a finally block, so it is recorded even when the step throws. The static block
 * builds a component spec that declares Context and ProjectId as requirements.
 */
package app.encoding;

import android.content.Context;

import components.ComponentSpec;
import components.Requirement;
import logging.EventLogger;
import rpc.RefreshTokenCall;
import util.Checks;

import java.io.IOException;

public final class FirebaseInstallationsClient {
    public static final ComponentSpec<?> CONFIG;
    /**
     * getToken returns this entry's token; init sets it, and a successful refresh replaces it.
     */
    public InstallationEntry currentEntry;
    public final InstallationStorage localStorage;
    /**
     * Passed to the RPC client as well, and receives the init, registration and refresh traces
     * logged here.
     */
    public final EventLogger lock = new EventLogger(8);
    public final InstallationsRpcClient rpcClient;

    static {
        // The spec needs a Context and a ProjectId, which match the constructor's parameters, and
        // uses CommonUtil.INSTANCE as its factory.
        ComponentSpec.Builder builder = ComponentSpec.builder(FirebaseInstallationsClient.class);
        builder.add(Requirement.of(Context.class));
        builder.add(Requirement.of(ProjectId.class));
        builder.factory = CommonUtil.INSTANCE;
        CONFIG = builder.build();
    }

    public FirebaseInstallationsClient(Context context, ProjectId projectId) {
        this.localStorage = new InstallationStorage(context);
        this.rpcClient = new InstallationsRpcClient(projectId, this.lock);
    }

    public final String getToken() throws InterruptedException {
        boolean hasEntry;
        OperationTrace trace;
        InstallationEventType eventType = InstallationEventType.INSTALLATION_ID_REFRESH_TEMPORARY_TOKEN;
        EventLogger logger = this.lock;
        InstallationsRpcClient client = this.rpcClient;
        // Calling this before init succeeds leaves currentEntry null, and the state check rejects
        // it.
        Checks.checkState(this.currentEntry != null);
        if (this.currentEntry != null) {
            hasEntry = true;
        } else {
            hasEntry = false;
        }
        Checks.checkState(hasEntry);
        // refresh once the current entry has expired
        if (this.currentEntry.expiresAtMillis <= System.currentTimeMillis()) {
            trace = new OperationTrace();
            trace.start();
            try {
                boolean refreshed;
                // If the RPC client has no latest entry, no refresh call is made and currentEntry
                // stays unchanged.
                if (client.latestEntry == null) {
                    refreshed = false;
                } else {
                    // The refresh call is retried under exponential backoff. A final failure is
                    // only recorded in the trace and does not throw here.
                    refreshed = ExponentialBackoff.run(new RefreshTokenCall(client, trace));
                    if (!refreshed) {
                        trace.failures.add(RpcStatus.RPC_EXPONENTIAL_BACKOFF_FAILED);
                    }
                }
                if (refreshed) {
                    this.currentEntry = client.latestEntry;
                }
            } finally {
                // Runs on success, failure or exception, so every refresh attempt is timed and
                // logged under the temporary-token event.
                trace.stop();
                logger.log(eventType, trace);
            }
        }
        // If the refresh did not succeed, the entry checked here is still the expired one, and its
        // token is what gets returned.
        if (this.currentEntry != null) {
            hasEntry = true;
        } else {
            hasEntry = false;
        }
        Checks.checkState(hasEntry);
        return this.currentEntry.token;
    }

    public final void init() throws IOException, InterruptedException {
        InstallationsRpcClient client = this.rpcClient;
        InstallationEventType initEvent = InstallationEventType.INSTALLATION_ID_INIT;
        InstallationStorage storage = this.localStorage;
        InstallationEventType registerEvent = InstallationEventType.INSTALLATION_ID_REGISTER_NEW_ID;
        EventLogger logger = this.lock;
        OperationTrace trace = new OperationTrace();
        trace.start();
        try {
            // A stored entry skips registration entirely, and only the init trace is logged.
            InstallationEntry stored = storage.load(trace);
            if (stored != null) {
                this.currentEntry = stored;
            } else {
                // nothing stored yet: register a new id and persist it
                OperationTrace registerTrace = new OperationTrace();
                registerTrace.start();
                try {
                    // Each registration sends a freshly generated id, and the RpcTask runs under
                    // exponential backoff.
                    RegistrationRequest request = new RegistrationRequest(IdGenerator.newId());
                    if (!ExponentialBackoff.run(new RpcTask(client, request, registerTrace, 2))) {
                        // On failure both statuses are recorded and currentEntry is left
                        // unchanged. If it was null, a later getToken fails its state check.
                        registerTrace.recordFailure(RpcStatus.RPC_EXPONENTIAL_BACKOFF_FAILED);
                        registerTrace.recordFailure(RpcStatus.RPC_ERROR);
                    } else {
                        InstallationEntry registered = client.latestEntry;
                        // Taken from the RPC client after the call succeeds. It is saved only when
                        // non-null, so a later init can load it instead of registering again.
                        this.currentEntry = registered;
                        if (registered != null) {
                            storage.save(registered, registerTrace);
                        }
                    }
                } finally {
                    // The registration trace is stopped and logged before the outer finally logs
                    // the init trace.
                    registerTrace.stop();
                    logger.log(registerEvent, registerTrace);
                }
            }
        } finally {
            trace.stop();
            logger.log(initEvent, trace);
        }
    }
}
