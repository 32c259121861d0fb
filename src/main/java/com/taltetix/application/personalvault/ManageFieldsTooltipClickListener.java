package com.taltetix.application.personalvault;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltetix.personalvault.full.R;

class ManageFieldsTooltipClickListener implements View.OnClickListener {

    final ManageCustomFieldsActivity activity;

    ManageFieldsTooltipClickListener(ManageCustomFieldsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new tooltip builder on every click, anchored on the help icon, using the
        // manage-custom-field text, colorPrimaryDark and white.
        b.d.o.a_2 builder = new b.d.o.a_2(activity.helpIcon);
        builder.a(true);
        builder.b(15f);
        builder.b(15);
        builder.a(20f);
        builder.a(activity.getString(R.string.tooltip_manage_custom_field));
        builder.a(ContextCompat.a(activity, R.color.colorPrimaryDark));
        builder.c(Color.WHITE);
        builder.b();
    }
}
