/*
 * Text view that colors chosen substrings and makes them clickable. For each bean, the first match
 * of its text in the full string gets that bean's click span and color span. Link movement is then
 * turned on so that taps reach the spans.
 */
package com.ixvomex.ttwc.view;

import android.content.Context;
import android.text.*;
import android.text.method.LinkMovementMethod;
import android.text.style.*;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentTextView extends AppCompatTextView {

    public SegmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextOnTextView(String text, StringEditBean... beans) {
        SpannableString spannable = new SpannableString(text);
        for (StringEditBean bean : beans) {
            // A missing substring gives -1 here and setSpan then throws; for "Read the terms" and
            // "terms", start is 9 and end is 14.
            int start = text.indexOf(bean.text);
            int end = start + bean.text.length();
            spannable.setSpan(bean.span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(bean.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }

    public static class StringEditBean {
        final String text;
        final int color;
        final ClickableSpan span;

        public StringEditBean(String text, int color, ClickableSpan span) {
            this.text = text;
            this.color = color;
            this.span = span;
        }
    }
}
