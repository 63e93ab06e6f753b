/*
 * Decides, per screen, whether to ask for ad consent and which kind of ads to load. euConsentFunc
 * asks the consent SDK for the user's status. For requests outside the EEA it loads personalized
 * ads at once. Inside the EEA it either loads ads matching a stored choice or loads and shows the
 * consent form, whose close callback then loads ads of the chosen kind. The banner and
 * interstitial flags pass unchanged through this chain to the two ad loaders, and the interstitial
 * they create is kept in a field so showInterstitialIfLoaded can show it later.
 */
package com.bravanor.zanjabil;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

public class EuConsent {

    /**
     * Banner owned by the calling activity; it is loaded only when the banner flag is true.
     */
    private AdView mAdView;
    /**
     * Stays null until an ad loader runs with interstitial true, a case showInterstitialIfLoaded
     * checks for.
     */
    private InterstitialAd mInterstitialAd;
    View view;
    /**
     * Kept in a field because the form's load callback needs this reference to call show on it.
     */
    private ConsentForm form;
    Layout layout;
    private Context context;

    EuConsent(Context context, View view, AdView mAdView) {
        this.context = context;
        this.view = view;
        this.mAdView = mAdView;
    }

    /**
     * The update is asynchronous, so no ad loads before the SDK answers. On failure nothing loads
     * and only a log line is written. firsttime true honours a stored choice, while false always
     * shows the form within the EEA; the view parameter is not read.
     */
    public void euConsentFunc(final Context context, final Boolean firsttime, final View view, final Boolean banner, final Boolean interstitial) {

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                // Fetches the shared instance again inside the callback; the check is true both
                // for EEA locations and for ones that could not be determined.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {

                    // An UNKNOWN status falls through to the form whatever firsttime is.
                    if (consentStatus == ConsentStatus.PERSONALIZED || consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        if (firsttime) {
                            if (consentStatus == ConsentStatus.PERSONALIZED) {
                                showPersonalizedAds(banner, interstitial);
                            }
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                showNonPersonalizedAds(banner, interstitial);
                            }
                        } else {
                            showForm(context, banner, interstitial);
                        }
                    } else {
                        showForm(context, banner, interstitial);
                    }
                } else {
                    showPersonalizedAds(banner, interstitial);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d("errorDescription", errorDescription);
            }
        });

    }

    /**
     * Builds the form and starts loading it; it is shown from onConsentFormLoaded, only after
     * loading completes.
     */
    private void showForm(Context context, final Boolean banner, final Boolean interstitial) {
        URL privacyUrl = null;
        // A malformed URL would leave privacyUrl null, with the exception only printed.
        try {
            privacyUrl = new URL("http://privacy.example/pp/policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any other outcome, such as UNKNOWN or a preference for ad-free, loads no
                        // ads.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            showPersonalizedAds(banner, interstitial);
                        }
                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            showNonPersonalizedAds(banner, interstitial);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d("errorDescription", errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();
    }

    private void showNonPersonalizedAds(Boolean banner, Boolean interstitial) {
        Bundle extras = new Bundle();
        // An "npa" extra of "1" tells AdMob to serve non-personalized ads; the same request object
        // is reused for the banner and every interstitial reload.
        extras.putString("npa", "1");
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        final AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        if (banner) {
            mAdView.loadAd(request);
        }
        if (interstitial) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(request);
            // After each close a new interstitial is requested so the next
            // showInterstitialIfLoaded call finds one ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(request);
                }
            });
        }
    }

    private void showPersonalizedAds(final Boolean banner, final Boolean interstitial) {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        final AdRequest request = new AdRequest.Builder()
                .build();
        if (banner) {
            mAdView.loadAd(request);
        }
        if (interstitial) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Personalized interstitials use a fresh request with no extras each time, here and on
            // reload.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    /**
     * Does nothing before an interstitial exists and only logs while it is still loading, so
     * callers can invoke it at any time.
     */
    public void showInterstitialIfLoaded() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
    }
}
