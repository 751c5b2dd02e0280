/*
 * Base for fragments that may use a back press, which onBackPressed reports; each onStart hands
 * the fragment to a host activity implementing BackHandledInterface.
 */
package com.ixvomex.ttwc.base;

import androidx.fragment.app.Fragment;

import com.ixvomex.ttwc.interfac.BackHandledInterface;

public abstract class BackHandledFragment extends Fragment {

    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
