/*
 * Maps a tab button id to one of three fragment instances that are created once, when the class
 * loads. Each call for the same tab id returns the same fragment object, so a tab's fragment is
 * reused rather than rebuilt.
 */
package com.dalrotix.and.ui;

import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.ui.home.FinanceFragment;
import com.dalrotix.and.ui.home.PersonalCenterFragment;
import com.dalrotix.and.ui.home.SecurityFragment;

public class TabFragmentFactory {
    //3个界面单例存为静态变量
    public static BaseFragment securityFragment = new SecurityFragment();
    private static BaseFragment financeFragment = new FinanceFragment();
    private static BaseFragment personalCenterFragment = new PersonalCenterFragment();

    /**
     * according to the tab id to obtain corresponding tab page
     *
     * @param currentCheckedId
     * @return
     */
    public static BaseFragment getFragment(int currentCheckedId) {
        // Ids other than the three tab ids fall through to default and return null, so callers
        // must handle a missing fragment.
        BaseFragment baseFragment = null;
        switch (currentCheckedId) {
            case R.id.licai:
                baseFragment = financeFragment;
                break;
            case R.id.anquan:
                baseFragment = securityFragment;
                break;
            case R.id.wode:
                baseFragment = personalCenterFragment;
                break;
            default:
                break;
        }
        return baseFragment;
    }
}
