/*
 * Counts app launches in the private "apprater" preferences and decides when to show a
 * rate-this-app dialog. recordLaunch raises the launch count and stores the first-launch time
 * once. showPromptIfDue reads both values and builds the dialog after at least 10 launches and 5
 * days since the first launch. All three dialog buttons share one editor on the same preferences:
 * Rate and No Thanks set dontshowagain, which makes both methods return early, while Remind Later
 * zeroes the counters. resetPrompt removes all three keys, which restores the starting state.
 */
package com.taltetix.application.personalvault.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.taltetix.personalvault.full.R;

import java.util.Objects;

/**
 *      API
 *      1.  record launch to Shared Pref
 *      2.  reset prompt state
 *      3.  show prompt if due
 *
 */
public class RateAppPrompt{
    /**
     * This is the preferences file name.
     */
    private static final String APP_TITLE = "apprater";
    private static final String PREF_LAUNCH_COUNT = "launch_count";
    private static final String PREF_FIRST_LAUNCH = "date_firstlaunch";
    private static final String PREF_DONT_SHOW = "dontshowagain";
    /**
     * 1000*60*60*24 = 86,400,000 ms in a day; this fits in int before it is widened to long.
     */
    private static final long MILLI_IN_DAYS = 1000 * 60 * 60 * 24;

    /**
     *
     * @param mContext context
     */
    public static void recordLaunch(Context mContext) {
        //Get shared preference
        SharedPreferences prefs = mContext.getSharedPreferences(APP_TITLE, Context.MODE_PRIVATE);

        // Once the user opts out, launches are no longer counted.
        if (prefs.getBoolean(PREF_DONT_SHOW, false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        //Set launch count
        long launch_count = prefs.getLong(PREF_LAUNCH_COUNT, 0) + 1;
        // A missing key reads as 0, so the first call stores 1.
        editor.putLong(PREF_LAUNCH_COUNT, launch_count);

        // Set first launch date
        Long date_firstLaunch = prefs.getLong(PREF_FIRST_LAUNCH, 0);

        // 0 means no start time is recorded, either because the key is missing or because Remind
        // Later zeroed it, so the current time starts the 5-day wait.
        if (date_firstLaunch == 0) {

            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PREF_FIRST_LAUNCH, date_firstLaunch);
        }

        // Both edits are written together and asynchronously.
        editor.apply();
    }


    /**
     *
     * @param mContext context
     */
    public static void resetPrompt(Context mContext) {

        SharedPreferences.Editor editor = mContext.getSharedPreferences(APP_TITLE, Context.MODE_PRIVATE).edit();
        editor.remove(PREF_DONT_SHOW);
        editor.remove(PREF_LAUNCH_COUNT);
        editor.remove(PREF_FIRST_LAUNCH);
        editor.apply();
    }

    /**
     *
     * @param context context
     */
    public static void showPromptIfDue(final Context context) {

        SharedPreferences prefs = context.getSharedPreferences(APP_TITLE, Context.MODE_PRIVATE);

        if (prefs.getBoolean(PREF_DONT_SHOW, false)) {
            return ;
        }

        //Get launch count and first launch date
        long launch_count = prefs.getLong(PREF_LAUNCH_COUNT, 0);
        // Example: with 10 launches and a first launch at time T, the dialog shows from T +
        // 432,000,000 ms (5 days) onward; with 9 launches it never shows.
        long date_firstLaunch = prefs.getLong(PREF_FIRST_LAUNCH, 0);

        //If conditions matches define and show dialog window
        if (launch_count >= 10 && (System.currentTimeMillis() >= date_firstLaunch + (MILLI_IN_DAYS * 5))) {

            // get and define editor
            final SharedPreferences.Editor editor = prefs.edit();

            // define dialog popup
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull throws here if the dialog has no window, rather than failing later
            // inside setBackgroundDrawable.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(context.getResources().getColor(R.color.colorBackgroundPrompt)));


            dialog.setContentView(R.layout.prompt_rate_our_app);
            // These ids must exist in prompt_rate_our_app; otherwise findViewById returns null and
            // setting the listeners below throws.
            TextView tvRate = dialog.findViewById(R.id.tvRate);
            TextView tvRemindLater = dialog.findViewById(R.id.tvRemindMeLater);
            TextView tvNoThanks = dialog.findViewById(R.id.tvNoThanks);

            //Set listener
            tvRate.setOnClickListener(new RateNowClickListener(context, editor, dialog));

            // Every listener gets the same editor and dialog, so whichever button is clicked
            // writes its own choice and closes the prompt.
            tvRemindLater.setOnClickListener(new RemindLaterClickListener(editor, dialog));

            tvNoThanks.setOnClickListener(new NoThanksClickListener(editor, dialog));

            // Showing the dialog writes nothing; if the user dismisses it without pressing a
            // button, the counters still meet the condition and the next call shows it again.
            dialog.show();
        }
    }
}
