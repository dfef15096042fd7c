/*
 * Types a checker that takes an AnalysisInput and answers with a Boolean.
 */
package io.unico.sdk.security;

public interface Analyzer extends Checker<AnalysisInput, Boolean> {
}
