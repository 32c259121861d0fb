/*
 * Robolectric tests of fingerprint login for the vault. Before each test the device is given the
 * biometric permission, a fingerprint sensor, a secure keyguard and a biometric manager that can
 * authenticate, and a user ann is registered. The tests turn fingerprint on through the settings
 * switch. They then call FingerprintSensorStandIn.scan with a failed or a good result and check
 * which activity starts, the stored login password and the lock flag. One test swaps in the
 * NoFingerEnrolled shadow to check that the settings screen explains why its switch is disabled.
 */
package com.taltetix.application.personalvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.FingerprintSensorStandIn;

import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.personalvault.full.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest extends VaultTestBase {

    private int ann;

    @Before
    public void fingerprintDevice() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each call sets one part of a fingerprint-capable device: the biometric permission here,
        // then the sensor feature, a secure keyguard and a biometric manager that reports it can
        // authenticate.
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // ann keeps the id returned by register; its password secret1 is what the fingerprint
        // login must later restore.
        ann = register("ann", "secret1");
    }

    /**
     * Logs in, opens settings and flips the fingerprint switch once; the database check confirms
     * the flip turned the setting on for ann.
     */
    private void enableInSettings() {
        SettingsActivity settings = openSettings(login("secret1"));
        assertTrue(visible(settings, R.id.llFingerprint));
        click(settings, R.id.swFingerprint);
        assertTrue(database.isFingerprintEnabled("ann"));
    }

    @Test
    public void enablesFingerprintAndLogsInWithAGoodScanOnly() {
        enableInSettings();
        MainActivity main = startMain();
        assertTrue(visible(main, R.id.llFingerprintLogin));
        // Drains every activity start queued before this point, so the null check after the failed
        // scan sees only what that scan started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        FingerprintSensorStandIn.scan(main, false);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A good scan must open the login list and put ann's password into StatePrefs, as a typed
        // login would.
        FingerprintSensorStandIn.scan(main, true);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListLoginDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret1", StatePrefs.getInstance(main).getLoggedInUserPwd());

        // A fresh main screen checks that fingerprint login still works after its first successful
        // use.
        main = startMain();
        FingerprintSensorStandIn.scan(main, true);
        idle();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void warnsWhenAnotherUserHasFingerprintOn() {
        int bob = register("bob", "secret2");
        database.setFingerprintEnabled(bob, true);
        SettingsActivity settings = openSettings(login("secret1"));
        click(settings, R.id.swFingerprint);
        // Confirming the warning dialog moves fingerprint login from bob to ann: ann gains it and
        // bob loses it.
        press(latest(), android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(database.isFingerprintEnabled("ann"));
        assertFalse(database.isFingerprintEnabled("bob"));
    }

    @Test
    public void unlocksTheLockScreenWithAScan() {
        enableInSettings();
        ListLoginDetailsActivity list = login("secret1");
        // Setting the lock flag and replaying onResume makes the list hand over to LockActivity,
        // which follow retrieves.
        StatePrefs.getInstance(list).setLocked(true);
        list.onResume();
        LockActivity lock = follow(list, LockActivity.class);
        assertTrue(visible(lock, R.id.llFingerprintLogin));
        FingerprintSensorStandIn.scan(lock, true);
        idle();
        // A good scan on the lock screen clears the lock flag and closes the lock screen.
        assertFalse(StatePrefs.getInstance(lock).isLocked());
        assertTrue(lock.isFinishing());
    }

    /**
     * Robolectric's own shadow reports a sensor with or without fingers; this one has no finger
     * enrolled.
     */
    @org.robolectric.annotation.Implements(value = BiometricManager.class, minSdk = 29)
    public static class NoFingerEnrolled extends org.robolectric.shadows.ShadowBiometricManager {
        /**
         * Both canAuthenticate overloads report no enrolled finger, so the code under test gets
         * the same answer whichever one it calls.
         */
        @org.robolectric.annotation.Implementation
        @Override
        protected int canAuthenticate() {
            return BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected int canAuthenticate(int authenticators) {
            return BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NoFingerEnrolled.class)
    public void showsWhyWhenNoFingerprintIsEnrolled() {
        // With no finger enrolled, the settings screen shows the reason and keeps the switch
        // disabled.
        SettingsActivity settings = openSettings(login("secret1"));
        assertEquals("No fingerprint is enrolled on this device",
                ((TextView) settings.findViewById(R.id.tvFingerprintMsg)).getText().toString());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.swFingerprint)).isEnabled());
    }
}
