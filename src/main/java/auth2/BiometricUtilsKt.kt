/*
 * Helpers that set up a strong-biometric prompt tied to an AES cipher from AndroidKeyStore.
 * canUseBiometric gates the feature, createBiometricPrompt and createAuthCallback build the
 * prompt, and authenticateWithCrypto makes sure the key exists, initialises an encrypting cipher
 * and starts authentication with it. getSecretKey is shared: it reads the key by alias, and when
 * that lookup throws, authenticateWithCrypto generates the key.
 */
package auth2

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Returns false when the fragment has no context, and also for every status other than
 * BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled.
 */
fun Fragment.canUseBiometric(): Boolean {
    return context?.let {
        BiometricManager.from(it).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    } ?: false
}

/**
 * Returns null without a context; otherwise requireActivity throws if the fragment is not
 * attached, and callbacks are delivered on the main thread.
 */
fun AuthCardFragment.createBiometricPrompt(
    authCallBack: AuthCallback,
): BiometricPrompt? {
    return context?.let {
        BiometricPrompt(
            requireActivity(),
            ContextCompat.getMainExecutor(it),
            authCallBack,
        )
    }
}

/**
 * Errors and failed attempts go to EmptyCallback, so the caller only hears about success.
 */
fun createAuthCallback(onAuthenticationSuccess: (result: androidx.biometric.BiometricPrompt.AuthenticationResult) -> Unit): AuthCallback {
    return AuthCallback(
        onSuccess = onAuthenticationSuccess,
        onError = EmptyCallback,
    )
}

/**
 * Needs both string resources; confirmation is required so a passive biometric still waits for an
 * explicit tap.
 */
fun createPromptInfo(context: Context): PromptInfo {
    val title = context.getString(R.string.biometric_subtitle)
    val negativeButton = context.getString(R.string.biometric_cancel)
    return BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setNegativeButtonText(negativeButton)
        .setConfirmationRequired(true)
        .build()
}

fun BiometricPrompt.authenticateWithCrypto(context: Context) {
    try {
        // Any exception here is treated as a missing key, including the cast failing when the
        // keystore returns null for an absent alias.
        getSecretKey()
    } catch (e: Exception) {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(
            KeyGenParameterSpec.Builder("br.com.garnovel.key.encryption", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .build(),
        )
        // The key is stored under the alias, so later calls find it and skip this branch.
        keyGenerator.generateKey()
    }

    val iv = Base64.decode("bVQzNFNhRkQ1Njc4UUFaWA==", Base64.DEFAULT)
    val ivSpec = IvParameterSpec(iv)
    val encryptingCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    // getSecretKey is called again because the key generated in the catch branch is not kept in a
    // variable.
    encryptingCipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), ivSpec)

    val promptInfo: PromptInfo = createPromptInfo(context)
    val cryptoObject = BiometricPrompt.CryptoObject(encryptingCipher)
    // On success the same initialised cipher comes back in the AuthenticationResult's
    // cryptoObject.
    authenticate(promptInfo, cryptoObject)
}

/**
 * The keystore must be loaded before lookup; the cast throws when no key exists under the alias,
 * which authenticateWithCrypto relies on.
 */
fun getSecretKey(): SecretKey {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")

    // Before the keystore can be accessed, it must be loaded.
    keyStore.load(null)
    return keyStore.getKey("br.com.garnovel.key.encryption", null) as SecretKey
}
