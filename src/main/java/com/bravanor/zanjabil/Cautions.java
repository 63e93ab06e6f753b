/*
 * Displays a static cautions page with a banner whose loading goes through EuConsent, an up button
 * that closes the screen, and a menu entry that reopens the consent form.
 */
package com.bravanor.zanjabil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class Cautions extends AppCompatActivity {
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cautions);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        // true for firsttime lets a stored consent choice load the banner without showing the
        // form; no interstitial is requested on this screen.
        euConsent.euConsentFunc(Cautions.this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.gdpr:
                // firsttime false brings up the consent form for EEA users so they can revise a
                // stored choice.
                euConsent.euConsentFunc(Cautions.this, false, view, true, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
