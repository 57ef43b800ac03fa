/*
 * A full-screen dialog that loads one picture URL with Picasso and closes on a tap on the picture;
 * each showing also raises a stored counter.
 */
package com.telrivik.inviewer.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telrivik.inviewer.R;
import com.telrivik.inviewer.Utility.UserPrefs;

/** Shows a picture full screen; a tap closes it. Each zoom shown counts toward the free trial. */
public class zoomImageDialog extends Dialog {

    private final String url;

    public zoomImageDialog(Context context, String url) {
        // The full-screen, no-title theme is fixed in the constructor, so the dialog covers the
        // whole screen, including the status bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zoom_image);
        ImageView ivZoom = findViewById(R.id.ivZoom);
        Picasso.with(getContext()).load(url).into(ivZoom);
        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Each call of show adds one to the stored count, whether or not the picture later loads;
        // for example, three shows raise it from 0 to 3.
        UserPrefs.setIntegerPrefs("sdfsdfhhfgsf", UserPrefs.getIntegerPrefs("sdfsdfhhfgsf") + 1);
    }
}
