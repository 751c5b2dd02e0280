// Stand-in for the NiceDialog library: a DialogFragment.
package com.othershe.nicedialog;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.*;

public abstract class BaseNiceDialog extends DialogFragment {
    int layoutId;
    ViewConvertListener convertListener;
    private int margin;

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertListener.convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Margin counts as pixels here; the library reads it as dp and converts it.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
