package com.valredor.stylistchair;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of ClientMaintenance, in the order of its tabs: contact, style and client info.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // Any index past 1 gives the personal page.
        switch (index) {
            case 0:
                return new ClientFragment();
            case 1:
                return new StylistFragment();
            default:
                return new PersonalFragment();
        }
    }

    @Override
    public int getCount() {
        // Pages are 0 to 2; a fourth page would get PersonalFragment unless getItem gains a case.
        return 3;
    }
}
