/*
 * Applies bold to whatever typeface the XML attributes gave, once at construction; a later
 * setTypeface call can override it.
 */
package com.telrivik.inviewer.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's bold text view. */
public class CustomBoldTextView extends TextView {

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
