package io.unico.sdk.security;

import a60.e0_2;

import org.jetbrains.annotations.NotNull;

public final class SecurityModule implements DeviceInfoCallback {
    @NotNull
    public static final SecurityModule INSTANCE = new SecurityModule();

    // Registers a factory for each security service type.
    @Override
    public void loadDefinitions() {
        SecurityModule$FromPlayStoreFactory fromPlayStoreFactory = SecurityModule$FromPlayStoreFactory.INSTANCE;
        SecurityCallback locator = SecurityCallback.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(fromPlayStore.class), fromPlayStoreFactory);
        SecurityModule$HavenDegugCheckFactory degugCheckFactory = SecurityModule$HavenDegugCheckFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenInfo$HavenDegugCheck.class), degugCheckFactory);
        SecurityModule$IsRootedFactory isRootedFactory = SecurityModule$IsRootedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(isRooted.class), isRootedFactory);
        SecurityModule$HavenSimulatorCheckFactory simulatorCheckFactory = SecurityModule$HavenSimulatorCheckFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenInfo$HavenSimulatorCheck.class), simulatorCheckFactory);
        SecurityModule$HavenRootCheckFactory rootCheckFactory = SecurityModule$HavenRootCheckFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenInfo$HavenRootCheck.class), rootCheckFactory);
        SecurityModule$NotSimulatorFactory notSimulatorFactory = SecurityModule$NotSimulatorFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(notSimulator.class), notSimulatorFactory);
        SecurityModule$RevealStringFromImageFactory revealStringFactory = SecurityModule$RevealStringFromImageFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(revealStringFromImage.class), revealStringFactory);
        SecurityModule$DetectedFactory detectedFactory = SecurityModule$DetectedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(detected.class), detectedFactory);
        SecurityModule$IsDetectedFactory isDetectedFactory = SecurityModule$IsDetectedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(isDetected.class), isDetectedFactory);
        SecurityModule$IsSdkInitializedFactory sdkInitializedFactory = SecurityModule$IsSdkInitializedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(isSdkInitialized.class), sdkInitializedFactory);
        SecurityModule$HavenHookCheckFactory hookCheckFactory = SecurityModule$HavenHookCheckFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenInfo$HavenHookCheck.class), hookCheckFactory);
        SecurityModule$AnalyzeFactory analyzeFactory = SecurityModule$AnalyzeFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(analyze.class), analyzeFactory);
        SecurityModule$HavenSdkFactory havenSdkFactory = SecurityModule$HavenSdkFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenSDK_2.class), havenSdkFactory);
        SecurityModule$GetStorageWithNameFactory storageFactory = SecurityModule$GetStorageWithNameFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(getStorageWithName.class), storageFactory);
        SecurityModule$HavenRiskAnalysisFactory riskAnalysisFactory = SecurityModule$HavenRiskAnalysisFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenRiskAnalysis.class), riskAnalysisFactory);
        SecurityModule$HavenFridaCheckFactory fridaCheckFactory = SecurityModule$HavenFridaCheckFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenInfo$HavenFridaCheck.class), fridaCheckFactory);
        SecurityModule$HavenSteganographyFactory steganographyFactory = SecurityModule$HavenSteganographyFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(HavenSteganography.class), steganographyFactory);
        SecurityModule$NotRootedFactory notRootedFactory = SecurityModule$NotRootedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(notRooted.class), notRootedFactory);
        SecurityModule$NotDetectedFactory notDetectedFactory = SecurityModule$NotDetectedFactory.INSTANCE;
        SecurityCallback.registerFactory(e0_2.a(notDetected.class), notDetectedFactory);
    }

    private SecurityModule() {}
}
