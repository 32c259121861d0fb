package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for the device's fingerprint sensor, which the Robolectric host does not have: it
 * reports a scan to the biometric prompt that the activity is showing. A recognised finger
 * succeeds with the prompt's crypto object; another one fails, and the prompt stays open.
 */
public final class FingerprintSensorStandIn {

    private FingerprintSensorStandIn() {
    }

    public static void scan(FragmentActivity activity, boolean recognised) {
        BiometricViewModel prompt = new ViewModelProvider(activity).get(BiometricViewModel.class);
        BiometricPrompt.AuthenticationCallback callback = prompt.getClientCallback();
        if (recognised) {
            callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(
                    prompt.getCryptoObject(), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        } else {
            callback.onAuthenticationFailed();
        }
    }
}
