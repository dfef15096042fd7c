/*
 * Multi-purpose task whose constructors choose a behaviour by setting kind and mode and filling
 * two untyped slots, source and target. As a StackTraceTransform it shortens long traces. As a
 * Provider its get() updates or queries a SessionStore's sessions (kinds 1 and 2) or builds asset
 * components from suppliers (other kinds). encodeToBytes turns a LogSink's LogEvent into JSON or
 * binary bytes. Each path casts source and target to the types its matching constructor stores, so
 * a task built for one path generally cannot serve another.
 */
package app.oblanex.session;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import oblanex.internal.AppVersionCache;
import oblanex.AssetExtractor;
import oblanex.AssetLocator;
import oblanex.internal.AssetPackException;
import oblanex.AssetPackService;
import oblanex.AssetReceiver;
import oblanex.internal.Callable2;
import oblanex.internal.ChunkInfo;
import oblanex.internal.ChunkIntentFlag;
import oblanex.ContextSupplier;
import oblanex.internal.DtoMapperUtils;
import oblanex.internal.PackState;
import oblanex.PackStorage;
import oblanex.internal.SessionEntry;
import oblanex.internal.SessionRetry;
import oblanex.internal.SessionStore;
import oblanex.StateUpdateListener;
import oblanex.internal.StatusChecker;
import oblanex.StorageConfig;
import core.BundleKeys;
import core.Consumer;
import core.Provider;
import core.Task2;
import core.Tasks2;
import stacktrace.StackTraceTransform;
import stacktrace.StackTraceTrimmer;
import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import json.FormatOptions;
import json.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PackStateTask implements Callable2, Provider, StackTraceTransform {
    /**
     * Meaning depends on the constructor; target is the only slot that is not final.
     */
    public final Object source;
    public Object target;

    /**
     * kind selects the branch in get(). mode selects the variant inside that branch, or serves as
     * the length limit in trimStackTrace.
     */
    public final int kind;
    public final int mode;

    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] e) {
        // mode is 0x400 (1024) from the transforms constructor. Traces at or under that length
        // come back as the same array.
        int noOfElememnts = e.length;
        int maxLength = mode;
        if (noOfElememnts <= maxLength) {
            return e;
        }
        StackTraceTransform[] stackTraceTransforms = (StackTraceTransform[]) source;
        int numTransforms = stackTraceTransforms.length;
        StackTraceElement[] res = e;
        // Transforms are tried in order. The size check runs before each one, so once a result
        // fits, the remaining transforms are skipped.
        for (int i = 0; i < numTransforms; i++) {
            StackTraceTransform transform = stackTraceTransforms[i];
            if (res.length <= maxLength) {
                break;
            }
            res = transform.trimStackTrace(e);
        }
        // If no transform brought the trace down to the limit, the StackTraceTrimmer in target
        // trims the last result. For example, a 1500-element trace that every transform leaves
        // above 1024 ends up here.
        return res.length > maxLength ? ((StackTraceTrimmer) target).trim(res) : res;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object src = this.source;
        int mode = this.mode;
        // Kind 1 works on one session described by a Bundle, and kind 2 looks sessions up by pack
        // name. Every other kind builds an object from the two suppliers.
        switch (kind) {
            case 1:
                {
                    SessionStore sessionStore = (SessionStore) src;
                    Boolean result;
                    if (mode != 0) {
                        // Records the pack state carried by the bundle.
                        Bundle bundle = (Bundle) target;
                        // Bundle.getInt also returns 0 for a missing key, so an absent or zero
                        // session_id records nothing and yields FALSE.
                        int sessionId = bundle.getInt("session_id");
                        if (sessionId == 0) {
                            result = Boolean.FALSE;
                        } else {
                            HashMap sessions = sessionStore.sessions;
                            Integer key = sessionId;
                            // A known session gets its status updated or flagged as stale. An
                            // unknown id gets a new SessionEntry built from the bundle in the else
                            // branch.
                            if (sessions.containsKey(key)) {
                                PackState packState = sessionStore.getSession(sessionId).pack;
                                int newStatus = bundle.getInt(BundleKeys.packKey("status", packState.name));
                                boolean stale = StatusChecker.isStaleUpdate(packState.status, newStatus);
                                String packName = packState.name;
                                // A stale update leaves the stored status untouched and only
                                // re-sends a notification for the status already held.
                                if (stale) {
                                    Object[] args = {key, packState.status};
                                    SessionStore.LOGGER.log("Found stale update for session %s with status %d.", 3,
                                            args);
                                    int nonTerminalStatus = packState.status;
                                    Task2<StateUpdateListener> stateUpdates = sessionStore.stateUpdates;
                                    // Stored statuses 4, 5 and 6 each use a different callback: by
                                    // pack, by session, or with a one-element list of pack names.
                                    // Any other status sends nothing.
                                    if (nonTerminalStatus == 4) {
                                        stateUpdates.get().onPackUpdate(sessionId, packName);
                                    } else if (nonTerminalStatus == 5) {
                                        stateUpdates.get().onSessionUpdate(sessionId);
                                    } else if (nonTerminalStatus == 6) {
                                        stateUpdates.get().onPacksUpdate(Arrays.asList(new String[]{packName}));
                                    }
                                } else {
                                    // The new status is stored before either branch below runs.
                                    packState.status = newStatus;
                                    boolean terminalState = newStatus == 5 || newStatus == 6 || newStatus == 4;
                                    // For status 5, 6 or 4, a SessionRetry runs through runLocked
                                    // and the pack name is registered in pendingBytes. Other
                                    // statuses refresh the chunk flags instead.
                                    if (terminalState) {
                                        sessionStore.runLocked(new SessionRetry(sessionStore, sessionId));
                                        sessionStore.pendingBytes.register(packName);
                                    } else {
                                        // Flag j of a chunk is set when the j-th intent in the
                                        // bundle is non-null and carries data. This path only sets
                                        // flags and never clears them.
                                        for (ChunkInfo chunkInfo : packState.chunks) {
                                            List chunkIntents = bundle.getParcelableArrayList(
                                                    BundleKeys.sliceKey("chunk_intents", packName, chunkInfo.sliceId));
                                            if (chunkIntents != null) {
                                                for (int j = 0; j < chunkIntents.size(); j++) {
                                                    if (chunkIntents.get(j) != null
                                                            && ((Intent) chunkIntents.get(j)).getData() != null) {
                                                        chunkInfo.flags.get(j).present = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reads the pack's name, version, status and total byte count from
                                // pack-keyed entries, then builds one ChunkInfo per slice id.
                                String packName = SessionStore.packNameOf(bundle);
                                long packVersion = bundle.getLong(BundleKeys.packKey("pack_version", packName));
                                int status = bundle.getInt(BundleKeys.packKey("status", packName));
                                long totalBytes = bundle.getLong(
                                        BundleKeys.packKey("total_bytes_to_download", packName));
                                List<String> sliceIds = bundle.getStringArrayList(
                                        BundleKeys.packKey("slice_ids", packName));
                                ArrayList chunks = new ArrayList<>();
                                // A missing slice_ids list gives a pack with no chunks.
                                for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                                    List chunkIntents = bundle.getParcelableArrayList(
                                            BundleKeys.sliceKey("chunk_intents", packName, sliceId));
                                    ArrayList flags = new ArrayList<>();
                                    if (chunkIntents == null) {
                                        chunkIntents = Collections.emptyList();
                                    }
                                    // One flag per intent slot, true when the slot is non-null.
                                    // Unlike the update path above, this does not check whether
                                    // the intent has data.
                                    for (Intent intent : (List<Intent>) chunkIntents) {
                                        flags.add(new ChunkIntentFlag(intent != null));
                                    }
                                    String hash = bundle.getString(
                                            BundleKeys.sliceKey("uncompressed_hash_sha256", packName, sliceId));
                                    long size = bundle.getLong(
                                            BundleKeys.sliceKey("uncompressed_size", packName, sliceId));
                                    int patchFormat = bundle.getInt(
                                            BundleKeys.sliceKey("patch_format", packName, sliceId), 0);
                                    ChunkInfo chunkInfo;
                                    // A non-zero patch_format takes priority and sets compression
                                    // format to 0 without reading compression_format. For example,
                                    // patch_format 2 gives (..., 0, 2), while an absent
                                    // patch_format with compression_format 1 gives (..., 1, 0).
                                    if (patchFormat != 0) {
                                        chunkInfo = new ChunkInfo(sliceId, hash, size, flags, 0, patchFormat);
                                    } else {
                                        int compressionFormat = bundle.getInt(
                                                BundleKeys.sliceKey("compression_format", packName, sliceId), 0);
                                        chunkInfo = new ChunkInfo(sliceId, hash, size, flags, compressionFormat, 0);
                                    }
                                    chunks.add(chunkInfo);
                                }
                                PackState packState = new PackState(packName, packVersion, status, totalBytes, chunks);
                                // app_version_code becomes 0 when the bundle lacks it.
                                SessionEntry session = new SessionEntry(sessionId, bundle.getInt("app_version_code"),
                                        packState);
                                // A later bundle with the same session_id goes through the update
                                // branch above.
                                sessions.put(sessionId, session);
                            }
                            // Any non-zero session_id returns TRUE here, whether the session was
                            // updated, found stale or newly added.
                            result = Boolean.TRUE;
                        }
                    } else {
                        // FALSE when the session is canceled (status 6) or the update is stale.
                        Bundle bundle = (Bundle) target;
                        // Read-only check that changes no state. session_id 0 or an unknown
                        // session yields TRUE.
                        int sessionId = bundle.getInt("session_id");
                        if (sessionId != 0) {
                            HashMap sessions = sessionStore.sessions;
                            Integer key = sessionId;
                            if (sessions.containsKey(key)) {
                                SessionEntry session = (SessionEntry) sessions.get(key);
                                if (session.pack.status == 6) {
                                    return Boolean.FALSE;
                                }
                                // The status is looked up under the pack name taken from the
                                // bundle, not the stored session's pack name.
                                int newStatus = bundle.getInt(
                                        BundleKeys.packKey("status", SessionStore.packNameOf(bundle)));
                                return !StatusChecker.isStaleUpdate(session.pack.status, newStatus);
                            }
                        }
                        result = Boolean.TRUE;
                    }
                    return result;
                }
            case 2:
                {
                    SessionStore sessionStore = (SessionStore) src;
                    List packNames = (List) target;
                    HashMap result;
                    if (mode != 0) {
                        // Latest session for each requested pack.
                        result = new HashMap<>();
                        // A pack name is matched with List.contains, so duplicates in packNames do
                        // not change the result.
                        for (SessionEntry session : (Collection<SessionEntry>) sessionStore.sessions.values()) {
                            String packName = session.pack.name;
                            if (packNames.contains(packName)) {
                                SessionEntry sessionInMap = (SessionEntry) result.get(packName);
                                // The highest sessionId wins, and an empty slot counts as -1, so
                                // the first match is always stored. For example, sessions 3 and 7
                                // for pack "a" leave "a" mapped to 7. Packs with no session are
                                // absent from the map.
                                if ((sessionInMap == null ? -1 : sessionInMap.sessionId) < session.sessionId) {
                                    result.put(packName, session);
                                }
                            }
                        }
                    } else {
                        // Cancels packs still in progress and maps each pack to its status, 8 when it has no session.
                        Map sessionMap = (Map) sessionStore.runLocked(new PackStateTask(sessionStore, packNames, 2));
                        result = new HashMap<>();
                        for (String packName : (List<String>) packNames) {
                            SessionEntry session = (SessionEntry) sessionMap.get(packName);
                            Integer status;
                            if (session == null) {
                                status = 8;
                            } else {
                                PackState pack = session.pack;
                                int packStatus = pack.status;
                                boolean statusInTransition = packStatus == 1 || packStatus == 7 || packStatus == 2
                                        || packStatus == 3;
                                // Statuses 1, 7, 2 and 3 become 6 before the executor task is
                                // queued. The status reported below for them is therefore 6, even
                                // when AssetPackException is caught. Other statuses are reported
                                // unchanged.
                                if (statusInTransition) {
                                    try {
                                        pack.status = 6;
                                        sessionStore.executor.get()
                                                .execute(new com.google.android.gms.common.api.internal.r1_2(
                                                        sessionStore, session, 8, 0));
                                        sessionStore.pendingBytes.register(packName);
                                    } catch (AssetPackException exception) {
                                        Object[] args = {session.sessionId, packName};
                                        SessionStore.LOGGER.log(
                                                "Session %d with pack %s does not exist, no need to cancel.", 4, args);
                                    }
                                }
                                status = pack.status;
                            }
                            // Every requested name gets an entry, so no key is missing from the
                            // returned map.
                            result.put(packName, status);
                        }
                    }
                    return result;
                }
            default:
                {
                    Object result;
                    // mode chooses what to build: 0 publishes an AssetPackService, 1 builds an
                    // AssetReceiver, 2 a PackStorage and 3 an AssetExtractor. Any other value,
                    // such as 4 from the (Provider, Consumer) constructor, builds an AssetLocator.
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode != 3) {
                                    // The target provider is called now, while source is passed to
                                    // Tasks2.wrap rather than called here.
                                    Object extractor = ((Provider) target).get();
                                    Task2 lazySource = Tasks2.wrap((Provider) src);
                                    result = new AssetLocator((AssetExtractor) extractor, lazySource);
                                } else {
                                    Context ctx = ((ContextSupplier) src).get();
                                    Object versionCache = ((Provider) target).get();
                                    result = new AssetExtractor(ctx, (AppVersionCache) versionCache);
                                }
                            } else {
                                Context ctx = ((ContextSupplier) src).get();
                                Object config = ((Provider) target).get();
                                result = new PackStorage(ctx, (StorageConfig) config);
                            }
                        } else {
                            // Mode 1 reads its slots the other way round: its constructor puts the
                            // context supplier in target and the provider in source.
                            Context ctx = ((ContextSupplier) target).get();
                            Object extractor = ((Provider) src).get();
                            result = new AssetReceiver(ctx, (AssetExtractor) extractor);
                        }
                    } else {
                        // Mode 0 comes from the (Object, Object, int) constructor. source supplies
                        // the service and target the context. The component states below are all
                        // set before the service is published.
                        Object service = ((Provider) src).get();
                        Context ctx = ((ContextSupplier) target).get();
                        result = (AssetPackService) service;
                        // Both package services are set to state 4, and the dialog wrapper
                        // activity to state 1.
                        BundleKeys.setComponentState(ctx.getPackageManager(),
                                new ComponentName(ctx.getPackageName(),
                                "com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
                        BundleKeys.setComponentState(ctx.getPackageManager(),
                                new ComponentName(ctx.getPackageName(),
                                "com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
                        int unused = PlayCoreDialogWrapperActivity.b;
                        BundleKeys.setComponentState(ctx.getPackageManager(),
                                new ComponentName(ctx.getPackageName(),
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                        BundleKeys.publish(result);
                    }
                    return result;
                }
        }
    }

    // logEvent to byte[]: JSON when format is 0, otherwise the binary encoding.
    public final byte[] encodeToBytes(int format) {
        // target holds the CallbackProvider from the (LogSink, int) constructor, and each call
        // resets its state.
        CallbackProvider minuteMaker = (CallbackProvider) this.target;
        // format ^ 1 equals 1 only when format is 0, so enabled is true just for JSON. For
        // example, 0 ^ 1 is 1, 1 ^ 1 is 0 and 2 ^ 1 is 3.
        minuteMaker.enabled = 1 ==
                (format ^ 1);
        minuteMaker.finished = Boolean.FALSE;
        LogSink logSink = (LogSink) this.source;
        // Each call installs a new CallbackListener on the LogSink, replacing the one set before.
        logSink.listener = new CallbackListener(minuteMaker);
        try {
            Bootstrap.init();
            DtoMapperUtils mapper = DtoMapperUtils.CONFIG;
            if (format != 0) {
                LogEvent event = new LogEvent(logSink);
                EncoderConfig npsc = new EncoderConfig();
                mapper.configure(npsc);
                // The DataEncoder gets its own copies of the configured encoder maps.
                HashMap dataConfig = new HashMap<>(npsc.objectEncoders);
                HashMap fieldConfig = new HashMap<>(npsc.valueEncoders);
                FallbackEncoder fallback = npsc.fallback;
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                try {
                    DataEncoder dataWriter = new DataEncoder(os, dataConfig, fieldConfig, fallback);
                    // If no encoder for LogEvent was registered by DtoMapperUtils.CONFIG,
                    // EncodingException is thrown.
                    Encoder objectEncoder = (ObjectEncoder) dataConfig.get(LogEvent.class);
                    if (objectEncoder == null) {
                        throw new EncodingException("No encoder for " + LogEvent.class);
                    }
                    objectEncoder.encode(event, dataWriter);
                } catch (IOException ignored) {
                }
                return os.toByteArray();
            } else {
                LogEvent event = new LogEvent(logSink);
                FormatOptions config = new FormatOptions();
                mapper.configure(config);
                // Forces ignoreNullValues on, whatever configure left in it.
                config.ignoreNullValues = true;
                StringWriter sw = new StringWriter();
                try {
                    JsonWriter writer = new JsonWriter(sw, config.objectEncoders, config.valueEncoders,
                            config.fallback, config.ignoreNullValues);
                    // sw is read only after finish and flush have run on the writer.
                    writer.write(event);
                    writer.finish();
                    writer.out.flush();
                } catch (IOException ignored) {
                }
                // The Java platform must support UTF-8, so the handler below is not expected to
                // run.
                return sw.toString().getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException exception) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", exception);
        }
    }

    /**
     * Stack-trace task. mode is the length limit 0x400 (1024), and a fresh StackTraceTrimmer in
     * target handles traces the transforms cannot shorten.
     */
    public PackStateTask(StackTraceTransform[] stackTraceTransforms) {
        this.kind = 4;
        this.mode = 0x400;
        this.source = stackTraceTransforms;
        this.target = new StackTraceTrimmer();
    }

    /**
     * Logging task. TransportLogger.send reads mode to choose the event priority, and target gets
     * a new CallbackProvider for encodeToBytes.
     */
    public PackStateTask(LogSink logSink, int mode) {
        this.kind = 0;
        this.target = new CallbackProvider();
        this.source = logSink;
        Bootstrap.init();
        this.mode = mode;
    }

    /**
     * Mode 1 session task. For kind 1, target is the Bundle; for kind 2, it is the list of pack
     * names.
     */
    public PackStateTask(SessionStore sessionStore, Object object, int kind) {
        this.kind = kind;
        this.mode = 1;
        this.source = sessionStore;
        this.target = object;
    }

    /**
     * Mode 0 variant. Kind 1 checks a Bundle without changing state, kind 2 cancels packs and
     * reports statuses, and other kinds publish an AssetPackService.
     */
    public PackStateTask(Object source, Object target, int kind) {
        this.kind = kind;
        this.mode = 0;
        this.source = source;
        this.target = target;
    }

    /**
     * Mode 4 builds an AssetLocator. get() resolves the target provider and wraps source through
     * Tasks2.wrap.
     */
    public PackStateTask(Provider provider, Consumer consumer) {
        this.kind = 3;
        this.mode = 4;
        this.target = provider;
        this.source = consumer;
    }

    /**
     * Only the static type of the third argument matters: an Object selects mode 3
     * (AssetExtractor), and its value is discarded.
     */
    public PackStateTask(ContextSupplier contextSupplier, Provider provider, Object ignored) {
        this.kind = 3;
        this.mode = 3;
        this.source = contextSupplier;
        this.target = provider;
    }

    /**
     * An int third argument selects mode 2 (PackStorage), and the value is discarded.
     */
    public PackStateTask(ContextSupplier contextSupplier, Provider provider, int ignored) {
        this.kind = 3;
        this.mode = 2;
        this.source = contextSupplier;
        this.target = provider;
    }

    /**
     * Mode 1 (AssetReceiver) stores its slots swapped compared with the three-argument forms.
     */
    public PackStateTask(ContextSupplier contextSupplier, Provider provider) {
        this.kind = 3;
        this.mode = 1;
        this.target = contextSupplier;
        this.source = provider;
    }
}
