/*
 * Produces the SecurityRemoteSource as a zero-argument Kotlin function. invoke calls create, which
 * first decodes a message suffix from the static character table and then pulls thirteen
 * collaborators from ServiceRegistry in a fixed order, packing them into a SecurityBundle. The
 * static initializer fills the table and key through initTable before INSTANCE is assigned, so
 * decode can only work once class initialization has finished. Several static int counters are
 * stepped modulo 128 inside invoke and decode and choose branches there. A dependency that
 * resolves to null stops construction with an IllegalStateException that names its class.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class RemoteSourceFactory extends Lambda implements Function0 {
    /**
     * decodeState and decodeSeed are decode's branch counters; decodeSeed is only set here, so
     * every decode call sees the value 1.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    /**
     * XOR key that decode combines with its own constant; set only by initTable.
     */
    private static long key;
    private static int invokeState;
    /**
     * Character source for decode; decode reads entries from offset up to offset + length - 1, so
     * those indices must fall inside the 1247 entries filled by initTable.
     */
    private static char[] table;
    public static final RemoteSourceFactory INSTANCE;
    /**
     * invokeSeed is assigned only in the static initializer, so every invoke call works from the
     * same starting value.
     */
    private static int invokeSeed;

    static {
        invokeSeed = 1;
        initTable();
        INSTANCE = new RemoteSourceFactory();
        // invokeState still holds its default 0 at this point, so seed is 121 and invokeSeed
        // becomes 121 % 128 = 121.
        int seed = invokeState + 121;
        invokeSeed = seed % 128;
        int parity = seed % 2;
    }

    public RemoteSourceFactory() {
        super(0);
    }

    public static void initTable() {
        try {
            char[] chars = new char[1247];
            // The byte source is read as ISO-8859-1 and viewed as big-endian chars, two bytes per
            // entry, to fill exactly 1247 table slots.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1247);
            table = chars;
            key = 5954141035416615391L;
        } catch (Throwable thrown) {
            // getBytes declares a checked exception; sneakyThrow rethrows whatever is caught
            // without wrapping it, so the initializer's caller sees the original Throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Resolves every dependency from the registry; a missing one fails with the decoded message prefix.
    @NotNull
    private static SecurityRemoteSource create() {
        // For any fading-edge length below 65536 the right shift by 16 yields 0, so the mask stays
        // at 29935.
        char c = (char) (29935 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        long uptime = SystemClock.uptimeMillis();
        // The sign of the uptime is added to 27, so a positive uptime gives a 28-character string
        // and an uptime of 0 gives 27.
        int cols = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 27;
        int i = 91 - TextUtils.indexOf("", '0');
        Object[] any = new Object[1];
        // decode returns its result through the one-element array because it is void; this runs
        // once per create, before any lookup, even when every dependency is found.
        decode(c, cols, i, any);
        // The decoded text is appended after each missing class name, so it forms the end of the
        // exception message rather than its start.
        String caller = ((String) any[0]).intern();
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // Lookups run in this order and stop at the first null, so only the first missing
        // dependency is ever reported.
        Object service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(ApplicationResultMapper.class));
        if (service == null) {
            StringBuilder builder = new StringBuilder();
            throw new IllegalStateException(builder.append(ApplicationResultMapper.class.getName()).append(caller).toString());
        } else {
            ApplicationResultMapper applicationResultMapper = (ApplicationResultMapper) service;
            service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityPlaceholder.class));
            if (service == null) {
                StringBuilder builder = new StringBuilder();
                throw new IllegalStateException(builder.append(SecurityPlaceholder.class.getName()).append(caller).toString());
            } else {
                SecurityPlaceholder placeholder = (SecurityPlaceholder) service;
                service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(DeviceResultMapper.class));
                if (service == null) {
                    StringBuilder builder = new StringBuilder();
                    throw new IllegalStateException(builder.append(DeviceResultMapper.class.getName()).append(caller).toString());
                } else {
                    DeviceResultMapper deviceResultMapper = (DeviceResultMapper) service;
                    service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(AppSource.class));
                    if (service == null) {
                        StringBuilder builder = new StringBuilder();
                        throw new IllegalStateException(builder.append(AppSource.class.getName()).append(caller).toString());
                    } else {
                        AppSource appSource = (AppSource) service;
                        service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(TokenTransport.class));
                        if (service == null) {
                            StringBuilder builder = new StringBuilder();
                            throw new IllegalStateException(builder.append(TokenTransport.class.getName()).append(caller).toString());
                        } else {
                            TokenTransport tokenTransport = (TokenTransport) service;
                            service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityInfoLoader.class));
                            if (service == null) {
                                StringBuilder builder = new StringBuilder();
                                throw new IllegalStateException(builder.append(SecurityInfoLoader.class.getName()).append(caller).toString());
                            } else {
                                SecurityInfoLoader viewModelProvider = (SecurityInfoLoader) service;
                                service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(DeviceInfoSource.class));
                                if (service == null) {
                                    StringBuilder builder = new StringBuilder();
                                    throw new IllegalStateException(builder.append(DeviceInfoSource.class.getName()).append(caller).toString());
                                } else {
                                    DeviceInfoSource deviceInfoSource = (DeviceInfoSource) service;
                                    service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(DeviceIdSource2.class));
                                    if (service == null) {
                                        StringBuilder builder = new StringBuilder();
                                        throw new IllegalStateException(builder.append(DeviceIdSource2.class.getName()).append(caller).toString());
                                    } else {
                                        DeviceIdSource2 deviceIdSource = (DeviceIdSource2) service;
                                        service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityResultProvider.class));
                                        if (service == null) {
                                            StringBuilder builder = new StringBuilder();
                                            throw new IllegalStateException(builder.append(SecurityResultProvider.class.getName()).append(caller).toString());
                                        } else {
                                            SecurityResultProvider securityResultProvider = (SecurityResultProvider) service;
                                            service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(GeolocationSource.class));
                                            if (service == null) {
                                                StringBuilder builder = new StringBuilder();
                                                throw new IllegalStateException(builder.append(GeolocationSource.class.getName()).append(caller).toString());
                                            } else {
                                                GeolocationSource authenticator = (GeolocationSource) service;
                                                service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(LocationSource.class));
                                                if (service == null) {
                                                    StringBuilder builder = new StringBuilder();
                                                    throw new IllegalStateException(builder.append(LocationSource.class.getName()).append(caller).toString());
                                                } else {
                                                    LocationSource locationSource = (LocationSource) service;
                                                    service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityLogger.class));
                                                    if (service == null) {
                                                        StringBuilder builder = new StringBuilder();
                                                        throw new IllegalStateException(builder.append(SecurityLogger.class.getName()).append(caller).toString());
                                                    } else {
                                                        SecurityLogger logger = (SecurityLogger) service;
                                                        service = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityCheck.class));
                                                        if (service == null) {
                                                            StringBuilder builder = new StringBuilder();
                                                            throw new IllegalStateException(builder.append(SecurityCheck.class.getName()).append(caller).toString());
                                                        } else {
                                                            SecurityCheck securityCheck = (SecurityCheck) service;
                                                            // Arguments are passed positionally in resolution
                                                            // order and must line up with SecurityBundle's
                                                            // constructor; the method's return type requires
                                                            // SecurityBundle to be a SecurityRemoteSource.
                                                            return new SecurityBundle(applicationResultMapper, placeholder, deviceResultMapper, appSource, tokenTransport, viewModelProvider, deviceInfoSource, deviceIdSource, securityResultProvider, authenticator, locationSource, logger, securityCheck);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Decodes a string of the given length from the character table, starting at the offset.
    private static void decode(char mask, int length, int offset, Object[] out) {
        IndexHolder holder = new IndexHolder();
        long[] codes = new long[length];
        holder.index = 0;

        while (holder.index < length) {
            int index = holder.index;
            // With decodeSeed fixed at 1, step is 74, so decodeState becomes 74.
            int step = decodeSeed + 73;
            decodeState = step % 128;
            int parity = step % 2;
            // The table entry XOR the constant is cut to 16 bits first; the index-scaled key term
            // and the mask are then XORed in as longs, and the second loop keeps only the low 16
            // bits.
            codes[index] = (char) (int) (RemoteSourceFactory.table[offset + index] ^ 0xdb778fd2453c4aaeL)
                    ^ index * (0xdb778fd2453c4aaeL ^ key) ^ mask;
            index++;
            holder.index = index;
        }

        char[] chars = new char[length];
        holder.index = 0;

        while (holder.index < length) {
            int index = holder.index;
            int step = decodeSeed + 43;
            decodeState = step % 128;
            // decodeSeed + 43 is 44, which is even, so the else branch runs and advances the index
            // on every pass.
            if (step % 2 != 0) {
                chars[index] = (char) (int) codes[index];
                index >>>= 0;
            } else {
                chars[index] = (char) (int) codes[index];
                index++;
            }
            holder.index = index;
        }

        // The string has exactly length characters, one per table entry read.
        out[0] = new String(chars);
    }

    @Override
    public Object invoke() {
        // With invokeSeed at 121, seed is 238, so invokeState becomes 110 and the even remainder
        // keeps branch at 44, sending control to the plain create call.
        int seed = invokeSeed + 117;
        byte branch = 44;
        invokeState = seed % 128;
        if (seed % 2 != 0) {
            branch = 92;
        }

        SecurityRemoteSource source;
        if (branch != 44) {
            source = create();
            int unused = 90 / 0;
        } else {
            source = create();
        }

        // next is 121 + 93 = 214, whose remainder mod 2 is 0, so the guarded block is skipped and
        // the source is returned.
        int next = invokeSeed + 93;
        invokeState = next % 128;
        if (next % 2 != 0) {
            int unused = 8 / 0;
        }

        return source;
    }

    /**
     * Type erasure makes the cast to T a no-op at runtime, so any Throwable escapes unchecked; the
     * RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
