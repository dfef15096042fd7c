/*
 * Checker that takes a RiskAnalysisData and returns a Boolean.
 */
package io.unico.sdk.security;

public interface HavenRiskAnalysis extends Checker<RiskAnalysisData, Boolean> {
}
