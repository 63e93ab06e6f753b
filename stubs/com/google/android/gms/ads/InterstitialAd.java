// Stand-in for the interstitial ad of Google's Mobile Ads SDK, which is not served here. With no ad
// server, an ad is loaded once loadAd ran; show() opens a plain placeholder dialog, and closing it
// calls the listener's onAdClosed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {

    private final Context context;
    private AdRequest loadedRequest;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loadedRequest != null;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(loadedRequest.placeholderText())
                .setPositiveButton("Close", null)
                .create();
        loadedRequest = null;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
