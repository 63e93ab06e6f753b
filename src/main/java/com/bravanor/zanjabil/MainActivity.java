/*
 * Home screen. It sets up consent with both banner and interstitial enabled, runs a package-name
 * check, and routes taps to the introduction, to the three benefit categories (extras 0, 1 and 2)
 * and to the cautions page. Two of the handlers also try to show an interstitial right after
 * starting the next screen. The menu reopens the consent form.
 */
package com.bravanor.zanjabil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    AdView mAdView;
    EuConsent euConsent;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        // Unlike the other screens this passes true for interstitial, so this EuConsent holds the
        // interstitial that category2Click and cautionClick show.
        euConsent.euConsentFunc(MainActivity.this, true, view, true, true);
        secureMyApp();
    }


    public void introClick(View view) {
        startActivity(new Intent(getApplicationContext(), Introduction.class));
    }

    public void category1Click(View view) {
        Intent intent = new Intent(getApplicationContext(), BenefitsByCategory.class);
        // 0, 1 and 2 are the only category values for which BenefitsByCategory fills a list.
        intent.putExtra("category", 0);
        startActivity(intent);
    }

    public void category2Click(View view) {
        Intent intent = new Intent(getApplicationContext(), BenefitsByCategory.class);
        intent.putExtra("category", 1);
        startActivity(intent);
        // Called after startActivity, so a loaded ad appears as the new screen opens; if it is not
        // loaded yet, the new screen opens without one.
        euConsent.showInterstitialIfLoaded();
    }

    public void category3Click(View view) {
        Intent intent = new Intent(getApplicationContext(), BenefitsByCategory.class);
        intent.putExtra("category", 2);
        startActivity(intent);
    }

    public void cautionClick(View view) {
        startActivity(new Intent(getApplicationContext(), Cautions.class));
        euConsent.showInterstitialIfLoaded();
    }

    // Exits the app when it runs under a package name other than its own.
    private void secureMyApp() {
        // c2 is assembled from literal pieces and compared with the running package name; a
        // mismatch finishes the activity and ends the whole process with System.exit(0).
        String c1 = getPackageName().toString();
        String c2 = "co" + "m." + "biv" + "ooo" + "." + "za"
                + "nj" + "ab" + "i"
                + "l";
        if (c1.equals(c2)) {
            Log.v("secure", "worked");
            Log.v("c1", "" + c1);
            Log.v("c2", "" + c2);
        } else {
            Log.v("secure", "not worked");
            Log.v("c1", "" + c1);
            Log.v("c2", "" + c2);
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gdpr) {
            // Reopens the form with both ad types enabled, so the chosen status reloads the banner
            // and requests a new interstitial.
            euConsent.euConsentFunc(MainActivity.this, false, view, true, true);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }
}
