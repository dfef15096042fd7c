/*
 * Keeps the latest SecurityResult and Double pushed in through valueOf and values. On
 * getSecurityResult it merges them with readings from its optional collaborators into one
 * getApplication record, hands that record to rooted and turns the reply into the returned
 * Boolean. A value that has not been stored yet, and any collaborator that is absent, goes into
 * the record as null rather than stopping the build.
 */
package io.unico.sdk.security

class AccountViewModel2(
    private val rooted: notRooted,
    private val analyze: analyze,
    private val detected: detected,
    private val hookCheck: HavenHookCheck,
) : InformBranchViewModel {

    /**
     * These fields start as null and are read only through safe calls, so a missing one becomes a
     * null argument instead of an exception.
     */
    private var retryCallback: RetryCallback? = null
    private var rootApps: getPotentialRootApps? = null
    private var authFailed: fridaCheck? = null
    private var secondaryCheck: fridaCheck? = null
    private var deviceId: SecurityResult? = null
    private var deviceInfo: Double? = null

    /**
     * Replaces any earlier result for the next getSecurityResult call and always reports true.
     */
    override fun valueOf(value: SecurityResult): Boolean {
        this.deviceId = value
        return true
    }

    /**
     * Same contract as valueOf; a null argument clears the stored value.
     */
    override fun values(value: Double?): Boolean {
        this.deviceInfo = value
        return true
    }

    override fun getSecurityResult(): Boolean {
        val root = retryCallback?.getViewModel()
        // authFailed.getSecurityResult() is called once per argument, so if it returns different
        // objects, the three values may come from different results.
        val device = getDevice(
            rootApps,
            authFailed?.getSecurityResult()?.getViewModel(),
            authFailed?.getSecurityResult()?.getSecurityResult(),
            authFailed?.getSecurityResult()?.UnicoSecuritySDK()
        )
        val geolocation = GeolocationResult(root, device)
        val securityResultText = retryCallback?.getSecurityResult()
        val valuesText = retryCallback?.values()
        val valueOfText = retryCallback?.valueOf()
        val result = deviceId
        val cyanogen = setCyanogen(retryCallback?.`_access$getViewModel`())
        val authenticationFailed = retryCallback?.`AppSecResultException$AuthenticationFailed`()
        val crypto = HavenCrypto(retryCallback?.`AppSecResultException$Unknown`())
        // Only a non-null value from secondaryCheck goes through q50.d0_2.G; otherwise rsaValue
        // stays null.
        val rsaValue = secondaryCheck?.getSecurityResult()?.getViewModel()
            ?.let { q50.d0_2.G(it) }?.UnicoSecuritySDK()
        val info = deviceInfo
        val deviceInfoData = retryCallback?.getDeviceInfo()
        val deviceIdData = retryCallback?.getDeviceId()
        val sdkText = retryCallback?.UnicoSecuritySDK()
        val exceptionData = retryCallback?.AppSecResultException()
        val failures = retryCallback?.`AppSecResultException$SecurityResultFailed`()

        // The arguments are positional, so swapping two of the same type would still compile but
        // mislabel them.
        val ek =
            getApplication(
                sdkText,
                securityResultText,
                valueOfText,
                valuesText,
                info,
                rsaValue,
                deviceInfoData,
                cyanogen,
                crypto,
                exceptionData,
                authenticationFailed,
                deviceIdData,
                result,
                geolocation,
                failures
            )
        // A null reply becomes false, while a non-null reply that is not a Boolean makes the cast
        // throw ClassCastException.
        val all = rooted.getViewModel(ek) as Boolean? ?: false
        return all
    }
}
