/*
 * Screen that presents the app's new features as pages of a view pager, with a heading built from
 * the version string and a close button. The pager adapter creates one fragment per page,
 * numbering the pages from 1, and each fragment fills its image, label and description from that
 * number. The description text differs in the demo version. Screenshots are blocked when the
 * build's resource flag asks for it.
 */
package com.taltetix.application.personalvault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.ui.PageTransformer;
import com.taltetix.personalvault.full.R;

public class WhatsNewActivity extends BaseActivity {
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView whatsNewLabel;
    private Button closeButton;

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the app's upgraded features.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return the UpgradeSectionFragment (defined as a static inner class below).
            return UpgradeSectionFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // With one page, getItem is only asked for position 0, so the only fragment gets
            // section number 1.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null for every position, so no page has a title.
            return null;
        }
    }

    /**
     * A fragment that contains each upgraded feature and the features'
     * description.
     */
    public static class UpgradeSectionFragment extends Fragment {
        /**
         * The section number goes into the fragment's arguments rather than a field, so it
         * survives when the system recreates the fragment from them.
         */
        public static UpgradeSectionFragment newInstance(int sectionNumber) {
            UpgradeSectionFragment fragment = new UpgradeSectionFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);
            // Relies on the arguments set by newInstance; the fragment must be created through
            // that method.
            int sectionNumber = getArguments().getInt("section_number");
            ImageView sectionImage = rootView.findViewById(R.id.ivSectionImage);
            TextView sectionLabel = rootView.findViewById(R.id.tvSectionLabel);
            TextView sectionDescription = rootView.findViewById(R.id.tvSectionDescription);
            // Only section 1 is filled in; any other number leaves the layout's default image and
            // text.
            if (sectionNumber == 1) {
                sectionImage.setBackgroundResource(R.mipmap.ic_dark_theme);
                sectionLabel.setText(getString(R.string.whats_new_dark_theme));
                // Demo builds get their own dark-theme description, because the dark theme switch
                // is locked there.
                sectionDescription.setText(getString(AppPrefs.getInstance(getContext()).isDemoVersion()
                                        ? R.string.whats_new_demo_dark_theme_desc
                                        : R.string.whats_new_dark_theme_desc));
            }
            return rootView;
        }
    }

    private void setupViews() {
        // Attach the fragments adapter to the view pager
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // The true argument draws the pages in reverse order, while PageTransformer animates them
        // during swipes.
        viewPager.setPageTransformer(true, new PageTransformer());
        // Set up the "What's New?" label
        String labelText = String.format("%s v%s", getString(R.string.text_whats_new),
                getResources().getString(R.string.version));
        whatsNewLabel = findViewById(R.id.tvWhatsNew);
        whatsNewLabel.setText(labelText);
        // Set up the close button
        closeButton = findViewById(R.id.btnClose);
        // Finishing through the listener closes the screen and returns to whatever started it.
        closeButton.setOnClickListener(new WhatsNewCloseClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        // Block screenshots when the build is configured to do so.
        if (getResources().getBoolean(R.bool.is_no_screenshot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_whats_new);
        // Setup the UI
        setupViews();
    }
}
