/*
 * Click handler on the about screen that starts the upgrade screen with a plain intent carrying no
 * extras.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    UpgradeClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(aboutActivity, UpgradeActivity.class);
        aboutActivity.startActivity(intent);
    }
}
