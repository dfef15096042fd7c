/*
 * Registers how each security service is built. SecurityModule is a singleton whose onDeviceInfo
 * passes SecurityCallback.getSecurityResult the Kotlin class of each service type, paired with the
 * singleton factory lambda for it. For the factories shown in this document, the service object is
 * built only when the lambda is invoked, and building it needs a HavenAppOrigin already available
 * from SecurityCallback. That origin must therefore be registered before those factories are
 * invoked. Calling onDeviceInfo again repeats every registration with the same factory instances.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Implements DeviceInfoCallback, whose onDeviceInfo is the single entry point for all the
 * registrations below.
 */
public final class SecurityModule implements DeviceInfoCallback {
    @NotNull
    public static final SecurityModule INSTANCE = new SecurityModule();

    // Registers a factory for each security service type.
    @Override
    public void onDeviceInfo() {
        SecurityModule$FromPlayStoreFactory fromPlayStoreFactory = SecurityModule$FromPlayStoreFactory.INSTANCE;
        SecurityCallback locator = SecurityCallback.INSTANCE;
        // Each pair keys a factory by the KClass of the type its create method returns; for
        // example, the Frida factory returns a HavenFridaCheck and is stored under
        // HavenFridaCheck.
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(fromPlayStore.class), fromPlayStoreFactory);
        SecurityModule$HavenDegugCheckFactory degugCheckFactory = SecurityModule$HavenDegugCheckFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenDebugCheck.class), degugCheckFactory);
        SecurityModule$IsRootedFactory isRootedFactory = SecurityModule$IsRootedFactory.INSTANCE;
        // isRooted and HavenRootCheck are separate keys with separate factories, each wrapping the
        // object SecurityCallback returns for HavenAppOrigin in a different implementation.
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(isRooted.class), isRootedFactory);
        SecurityModule$HavenSimulatorCheckFactory simulatorCheckFactory = SecurityModule$HavenSimulatorCheckFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenSimulatorCheck.class), simulatorCheckFactory);
        SecurityModule$HavenRootCheckFactory rootCheckFactory = SecurityModule$HavenRootCheckFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenRootCheck.class), rootCheckFactory);
        SecurityModule$NotSimulatorFactory notSimulatorFactory = SecurityModule$NotSimulatorFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(notSimulator.class), notSimulatorFactory);
        SecurityModule$RevealStringFromImageFactory revealStringFactory = SecurityModule$RevealStringFromImageFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(revealStringFromImage.class), revealStringFactory);
        SecurityModule$DetectedFactory detectedFactory = SecurityModule$DetectedFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(detected.class), detectedFactory);
        SecurityModule$IsDetectedFactory isDetectedFactory = SecurityModule$IsDetectedFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(isDetected.class), isDetectedFactory);
        SecurityModule$IsSdkInitializedFactory sdkInitializedFactory = SecurityModule$IsSdkInitializedFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(isSdkInitialized.class), sdkInitializedFactory);
        SecurityModule$HavenHookCheckFactory hookCheckFactory = SecurityModule$HavenHookCheckFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenHookCheck.class), hookCheckFactory);
        SecurityModule$AnalyzeFactory analyzeFactory = SecurityModule$AnalyzeFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(analyze.class), analyzeFactory);
        SecurityModule$HavenSdkFactory havenSdkFactory = SecurityModule$HavenSdkFactory.INSTANCE;
        // Unlike the other keys, this one is a class from another package, referenced by its fully
        // qualified name.
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(br.com.brilerel.haven.HavenSDK.class), havenSdkFactory);
        SecurityModule$GetStorageWithNameFactory storageFactory = SecurityModule$GetStorageWithNameFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(getStorageWithName.class), storageFactory);
        SecurityModule$HavenRiskAnalysisFactory riskAnalysisFactory = SecurityModule$HavenRiskAnalysisFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenRiskAnalysis.class), riskAnalysisFactory);
        SecurityModule$HavenFridaCheckFactory fridaCheckFactory = SecurityModule$HavenFridaCheckFactory.INSTANCE;
        // Reading INSTANCE here runs the factory's static initializer on first use, which sets its
        // decode key before the factory can run.
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenFridaCheck.class), fridaCheckFactory);
        SecurityModule$HavenSteganographyFactory steganographyFactory = SecurityModule$HavenSteganographyFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenSteganography.class), steganographyFactory);
        SecurityModule$NotRootedFactory notRootedFactory = SecurityModule$NotRootedFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(notRooted.class), notRootedFactory);
        SecurityModule$NotDetectedFactory notDetectedFactory = SecurityModule$NotDetectedFactory.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(notDetected.class), notDetectedFactory);
    }

    /**
     * Private, so INSTANCE is the only instance other classes can obtain.
     */
    private SecurityModule() {}
}
