/*
 * Behaves exactly as TextView, taking all of its styling from XML attributes.
 */
package com.telrivik.inviewer.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's plain text view. */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
