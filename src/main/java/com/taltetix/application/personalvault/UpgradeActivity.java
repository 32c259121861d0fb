/*
 * Shows an upgrade screen made of a swipeable pager of five feature sections and a button that
 * opens the store link. UpgradeSectionsAdapter maps pager positions 0 to 4 to
 * UpgradeSectionFragment instances numbered 1 to 5. Each fragment reads its number from its
 * arguments in onCreateView to pick its image, title and description. The upgrade button hands the
 * store link to whatever app handles a view intent.
 */
package com.taltetix.application.personalvault;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.taltetix.application.personalvault.helpers.DelimiterHelper;
import com.taltetix.application.personalvault.ui.PageTransformer;
import com.taltetix.personalvault.full.R;

public class UpgradeActivity extends BaseActivity {

    /**
     * Supplies a fragment for each of the upgrade sections.
     */
    private UpgradeSectionsAdapter sectionsAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;
    private Button upgradeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the
        // resource flag is on.
        if (this.getResources().getBoolean(R.bool.is_no_screenshot)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_upgrade);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        initViewPager();
    }

    private void initViewPager() {
        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        sectionsAdapter = new UpgradeSectionsAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        // The first argument true reverses the pager's child drawing order, which matters when the
        // transformer makes pages overlap.
        viewPager.setPageTransformer(true, new PageTransformer());

        upgradeButton = findViewById(R.id.btnUpgrade);
        // The link comes from DelimiterHelper with this activity as context; ACTION_VIEW lets the
        // system pick an app, such as a browser or store app, to open it.
        upgradeButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DelimiterHelper.getFullStoreLink(this)))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home is the up arrow enabled in onCreate, so tapping it closes this screen.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A pager adapter that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class UpgradeSectionsAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps each created page fragment in the fragment manager and
         * reattaches it, so getItem runs only for a page that has no fragment yet.
         */
        public UpgradeSectionsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pager positions start at 0 and section numbers at 1: position 0 builds section 1 and
         * position 4 builds section 5.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return an UpgradeSectionFragment (defined as a static inner class below).
            return UpgradeSectionFragment.newInstance(position + 1);
        }

        /**
         * The count has to match the cases in onCreateView: a sixth page would get number 6, match
         * no case and keep the layout's default content.
         */
        @Override
        public int getCount() {
            // Show 5 total pages.
            return 5;
        }

        /**
         * Returning null gives no page a title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    /**
     * A fragment showing one upgrade section.
     */
    public static class UpgradeSectionFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static UpgradeSectionFragment newInstance(int sectionNumber) {
            UpgradeSectionFragment fragment = new UpgradeSectionFragment();
            // The number goes into the arguments Bundle rather than a field, so it survives when
            // the system recreates the fragment through its no-argument constructor.
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);
            // newInstance sets these arguments; a fragment created any other way would have null
            // arguments here.
            int position = getArguments().getInt(ARG_SECTION_NUMBER);

            ImageView imageView = rootView.findViewById(R.id.ivSectionImage);
            TextView labelView = rootView.findViewById(R.id.tvSectionLabel);
            TextView descriptionView = rootView.findViewById(R.id.tvSectionDescription);

            // Each case sets the image, title and description together; a number outside 1 to 5
            // leaves all three as the layout defines them.
            switch (position) {
                case 1:
                    imageView.setBackgroundResource(R.mipmap.ic_multi_logins);
                    labelView.setText(getString(R.string.upgrade_unlimited_records_title));
                    descriptionView.setText(getString(R.string.upgrade_unlimited_records_desc));
                    break;
                case 2:
                    imageView.setBackgroundResource(R.mipmap.ic_multi_users);
                    labelView.setText(getString(R.string.upgrade_multi_users_title));
                    descriptionView.setText(getString(R.string.upgrade_multi_users_desc));
                    break;
                case 3:
                    imageView.setBackgroundResource(R.mipmap.ic_custom_fields);
                    labelView.setText(getString(R.string.upgrade_custom_fields_title));
                    descriptionView.setText(getString(R.string.upgrade_custom_fields_desc));
                    break;
                case 4:
                    imageView.setBackgroundResource(R.mipmap.ic_fingerprint);
                    labelView.setText(getString(R.string.upgrade_fingerprint_logon));
                    descriptionView.setText(getString(R.string.upgrade_fingerprint_logon_desc));
                    break;
                case 5:
                    imageView.setBackgroundResource(R.mipmap.ic_dark_theme);
                    labelView.setText(getString(R.string.upgrade_dark_theme_title));
                    descriptionView.setText(getString(R.string.upgrade_dark_theme_desc));
                    break;
            }

            return rootView;
        }
    }
}
