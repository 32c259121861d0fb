/*
 * Builds the about screen. The version line is formatted once in onCreate, shown in a text view
 * and kept for the dialog that showAbout opens. The upgrade button is shown only when AppPrefs
 * reports the demo version.
 */
package com.taltetix.application.personalvault;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.personalvault.full.R;

/**
 * Shows the app's name and version; the demo version offers the upgrade.
 */
public class AboutActivity extends BaseActivity {

    private String versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The version resource is put into the prefix format. The result is kept in versionText,
        // so the dialog repeats exactly the text shown on screen.
        versionText = String.format(getString(R.string.text_prefix_version), getString(R.string.version));
        ((TextView) findViewById(R.id.tvVersion)).setText(versionText);
        findViewById(R.id.tvAbout).setOnClickListener(new AboutActionClickListener(this));
        Button upgradeButton = findViewById(R.id.btnUpgrade);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the full version.
        upgradeButton.setVisibility(AppPrefs.getInstance(this).isDemoVersion() ? View.VISIBLE : View.GONE);
        upgradeButton.setOnClickListener(new UpgradeClickListener(this));
    }

    /**
     * Reuses the text that onCreate stored, so it must only be called after onCreate has run.
     */
    final void showAbout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(versionText)
                .setPositiveButton(getString(R.string.button_ok), new DialogDismissListener(this))
                .show();
    }
}
