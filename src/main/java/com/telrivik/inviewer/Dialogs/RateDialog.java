/*
 * A dialog with three buttons wired to one click handler, which forwards the chosen action and
 * then closes. Only the unlock button reaches the RewardInterface, so the caller decides what
 * unlocking means.
 */
package com.telrivik.inviewer.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telrivik.inviewer.R;

/** Offers to rate the app (opens its store page), to unlock zoom (answers 999) or to cancel. */
public class RateDialog extends Dialog implements View.OnClickListener {

    private final RewardInterface rewardInterface;

    public RateDialog(Context context, RewardInterface rewardInterface) {
        super(context);
        this.rewardInterface = rewardInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dropping the title bar has to happen before setContentView, because Android rejects
        // window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btnRate).setOnClickListener(this);
        findViewById(R.id.btnUnlock).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRate:
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getContext().getPackageName())));
                break;
            case R.id.btnUnlock:
                rewardInterface.onRewardAction(999);
                break;
        }
        // Every tap ends here. Cancel has no case of its own, so it only closes the dialog; Rate
        // and Unlock close it after their action.
        dismiss();
    }
}
