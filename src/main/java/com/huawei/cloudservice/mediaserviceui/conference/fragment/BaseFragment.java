/*
 * Base fragment that delays data loading until the first onResume after each view creation.
 * loadData and then initData run once at that point. onDestroyView resets firstLoad, so a
 * recreated view loads again. initView runs from onViewCreated, which comes before that first
 * resume.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * Base Fragment.
 *
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public boolean firstLoad = true;

    /**
     * onCreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment lifecycle order puts onCreate after attach, so requireContext returns a context
        // here instead of throwing.
        context = requireContext();
    }

    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resuming again while the same view is alive skips both loads. Only a view rebuilt after
        // onDestroyView triggers them again.
        if (firstLoad) {
            Logger.i("BaseFragment", "onResume first load");
            loadData();
            initData();
            firstLoad = false;
        }
    }

    /**
     * onViewCreated
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public abstract void loadData();

    public abstract void initData();

    public abstract void initView(View view);
}
