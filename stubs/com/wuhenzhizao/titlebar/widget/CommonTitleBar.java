// Stand-in for the CommonTitleBar library.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

public class CommonTitleBar extends LinearLayout {
    private final TextView centerTextView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        // Ignores the layout's attributes; the library builds its bars from them.
        super(context, attrs);
        Button left = new Button(context);
        left.setText("返回");
        addView(left);
        centerTextView = new TextView(context);
        addView(centerTextView);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setListener(OnTitleBarListener listener) {
        getChildAt(0).setOnClickListener(v -> listener.onClicked(v, 1, null));
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
