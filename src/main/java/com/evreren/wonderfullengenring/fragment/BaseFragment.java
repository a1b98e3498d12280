/*
 * Gives every screen fragment the same start. On attach it keeps the host activity, and once its
 * view exists it sets up its views and then loads. Subclasses also supply a tag and a title.
 */
package com.evreren.wonderfullengenring.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. Once the view exists, initViews runs and then loadData.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The activity this fragment is attached to.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before loading so that loadData, and whatever it calls, can write into
        // them.
        initViews();
        loadData();
    }

    public abstract String getFragmentTag();

    protected abstract void populateData();

    protected abstract void initViews();

    protected abstract void loadData();

    public abstract String getTitle();
}
