/*
 * Static helpers that each take an AcessoBioConfigDataSource, but all four getters ignore that
 * argument and return null, so every caller gets null for each value.
 */
package com.privora.acessobio_android.onboarding;

/**
 * Abstrai a leitura dos campos do AcessoBioConfigDataSource
 */
public final class ConfigValueReader {

    public static String getPrimaryValue(AcessoBioConfigDataSource sessionConfig) {
        return null;
    }

    public static String getSecondaryValue(AcessoBioConfigDataSource sessionConfig) {
        return null;
    }

    public static String getTertiaryValue(AcessoBioConfigDataSource sessionConfig) {
        return null;
    }

    public static String getQuaternaryValue(AcessoBioConfigDataSource sessionConfig) {
        return null;
    }
}
