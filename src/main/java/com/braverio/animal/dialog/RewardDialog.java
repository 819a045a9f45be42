/*
 * Offers a modal choice between watching a rewarded video and opening the purchase screen, and
 * reports back only when a video reward is earned. onCreate builds the views and a fresh
 * RewardedManager, and onClick routes the three buttons. The overridden dismiss marks that manager
 * closed, so an ad still loading is not shown afterwards. The caller's OnResponseListener fires
 * only from the rewarded callback, after the spinner is hidden and before the dialog closes.
 */
package com.braverio.animal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.braverio.animal.R;
import com.braverio.animal.activity.TrialActivity;
import com.braverio.animal.googleAds.RewardedManager;
import com.braverio.animal.utils.UtilsActivity;

import java.util.Objects;

public class RewardDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final OnResponseListener listener;
    private RewardedManager rewardedManager;
    private ProgressBar progressBar;

    private LinearLayout watch;
    private LinearLayout buy;

    public RewardDialog(@NonNull Activity context, OnResponseListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward);
        // Clears the window's default background so that only the layout's own shapes are drawn.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        rewardedManager = new RewardedManager(activity);

        progressBar = findViewById(R.id.dialog_progress_bar);
        watch = findViewById(R.id.btn_watch);
        buy = findViewById(R.id.btn_buy);
        ImageView close = findViewById(R.id.close_dialog);

        watch.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.btn_watch:
                // Without a connection no ad request is made, and the user gets a toast instead of
                // a spinner.
                if (UtilsActivity.isConnectingToInternet(activity)) {
                    setProgress(true);
                    // The lambda runs only after the ad is dismissed with a reward earned; it
                    // hides the spinner, notifies the caller, then closes the dialog.
                    rewardedManager.start(() -> {
                        setProgress(false);
                        listener.onSuccess();
                        dismiss();
                    });
                } else
                    Toast.makeText(activity, "Please enable internet connection and try again.", Toast.LENGTH_LONG).show();

                break;
            case R.id.btn_buy:
                TrialActivity.start(activity, false, false, false);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Marking the manager closed stops a rewarded ad that finishes loading later from being
        // shown over whatever screen follows.
        rewardedManager.setClosed(true);
        super.dismiss();
    }


    /**
     * INVISIBLE rather than GONE keeps the spinner's space, so the buttons do not shift when it
     * toggles.
     */
    private void setProgress(boolean isVisible) {
        if (isVisible)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.INVISIBLE);
    }


    public interface OnResponseListener {
        void onSuccess();
    }
}
