/*
 * Shows a help tooltip anchored to the manage screen's help icon on each click. The builder uses
 * fixed corner radius, padding and text size, the app's dark primary colour as background and
 * white text. It is built as cancelable, and a new tooltip is built on every click.
 */
package com.taltetix.application.personalvault;

import com.tooltip.Tooltip;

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
        Tooltip.Builder builder = new Tooltip.Builder(activity.helpIcon);
        builder.setCancelable(true);
        builder.setCornerRadius(15f);
        builder.setPadding(15f);
        builder.setTextSize(20f);
        builder.setText(activity.getString(R.string.tooltip_manage_custom_field));
        builder.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        builder.setTextColor(Color.WHITE);
        builder.show();
    }
}
