/*
 * Reports a non-null ValuesHolder under the RISK_ANALYSIS key to every installer that
 * appOrigin.values() returns, then returns true; null input reports nothing and yields null.
 */
package io.unico.sdk.security

class RiskAnalysisNotifier(private val appOrigin: HavenAppOrigin) :
    HavenRiskAnalysis<ValuesHolder?, Boolean?> {

    override fun handle(values: ValuesHolder?): Boolean? {
        if (values != null) {
            for (appOriginInstaller in appOrigin.values()) {
                appOriginInstaller.report(CheckType.RISK_ANALYSIS.key, values)
            }
            return true
        }
        return null
    }

}
