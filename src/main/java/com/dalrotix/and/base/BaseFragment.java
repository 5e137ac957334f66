/*
 * Base for fragments: onCreateView caches the host as BaseActivity and, under ViewPagerActivity,
 * its pager, then runs initBinding followed by initData. Resume and pause report page start and
 * end to TCAgent under the class name minus the ui package prefix.
 */
package com.dalrotix.and.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.rx.RxBus;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.view.ViewPagerWithNoScroll;

public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;
    public ViewPagerWithNoScroll viewpager;
    protected abstract View initBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Assumes the host extends BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity)getActivity();
        // viewpager stays null for any other host.
        if(getActivity() instanceof ViewPagerActivity){
            viewpager =  ((ViewPagerActivity)getActivity()).pager;
        }
        View view = initBinding(inflater,container);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every sticky event on the shared bus, not only this fragment's.
        RxBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), this.getClass().getName().replace("com.dalrotix.and.ui.", ""));

    }
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), this.getClass().getName().replace("com.dalrotix.and.ui.", ""));
    }

}
