/*
 * Shows one entry of a paged list and lets the user step through it. onCreate reads the "category"
 * and "n" extras, fills the title, description and image for index n from the arrays that category
 * selects, and hides Back on the first entry and Next on the last. Back and Next relaunch this
 * same activity with n one lower or higher and finish the current one. Share sends the current
 * title and description as plain text, and the menu can reopen the consent flow.
 */
package com.bravanor.zanjabil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class BenefitPage extends AppCompatActivity {

    ImageView imageView;
    TextView desctv;
    TextView titlepagetv;

    int n;
    int category;
    String title;
    String description;
    TextView btnBack;
    TextView btnNext;
    TextView btnShare;

    AdView mAdView;
    View view;
    EuConsent euConsent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_page);

        mAdView = findViewById(R.id.adView);

        // The consent helper is built before the content is filled in; the menu handler reuses
        // this instance, and calls it with false as the second argument where startup passes true.
        euConsent = new EuConsent(this, view, mAdView);
        euConsent.euConsentFunc(BenefitPage.this, true, view, true, false);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageView = findViewById(R.id.imageView);
        titlepagetv = findViewById(R.id.title);
        desctv = findViewById(R.id.description);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        btnShare = findViewById(R.id.btnShare);



        Bundle extras = getIntent().getExtras();

        // Without extras there is no index to step from and no text to share, so all three buttons
        // are hidden.
        if(extras != null)
        {
            category = extras.getInt("category");
            n = extras.getInt("n");

            // Categories 0, 1 and 2 each pick their own arrays; any other value matches no branch,
            // leaving title and description null.
            if(category == 0) {

                title = B1.titles[n];
                description = B1.descs[n];
                titlepagetv.setText(title);
                desctv.setText(description);
                imageView.setImageResource(B1.imgs[n]);

                // With five titles, n = 4 hides Next, so btnNext never builds index 5.
                if (n == (B1.titles.length - 1)) {
                    btnNext.setVisibility(View.GONE);
                }
            }

            if(category == 1) {

                title = B2.titles[n];
                description = B2.descs[n];
                titlepagetv.setText(title);
                desctv.setText(description);
                imageView.setImageResource(B2.imgs[n]);

                if (n == (B2.titles.length - 1)) {
                    btnNext.setVisibility(View.GONE);
                }
            }

            if(category == 2) {

                title = B3.titles[n];
                description = B3.descs[n];
                titlepagetv.setText(title);
                desctv.setText(description);
                imageView.setImageResource(B3.imgs[n]);

                if (n == (B3.titles.length - 1)) {
                    btnNext.setVisibility(View.GONE);
                }
            }

            // Hiding Back at n = 0 keeps btnBack from sending index -1.
            if (n == 0) {
                btnBack.setVisibility(View.GONE);
            }
        }
        else {
            btnNext.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        }

    }

    /**
     * Calling finish() after starting the new page keeps only one page of this activity on the
     * back stack, so the system Back leaves the list instead of retracing each step.
     */
    public void btnBack(View view)
    {
        Intent intent = new Intent(getApplicationContext(), BenefitPage.class);
        intent.putExtra("category", category);
        intent.putExtra("n", n - 1);
        startActivity(intent);
        finish();
    }

    public void btnShare(View view)
    {
        Bundle extras = getIntent().getExtras();
        Intent intent = getIntent();

        if(intent == null)
            intent.getIntExtra("duaID", 1);
        else {
            extras.getInt("duaID");

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            // The shared text is the title, a newline, the description, a blank line, then a fixed
            // footer.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, title+"\n"+description+"\n\nمقتطف من تطبيق فوائد الزنجبيل\nhttps://play.google.com/store/apps/details?id=com.bravanor.zanjabil");
            startActivity(Intent.createChooser(sharingIntent, "شارك التطبيق"));
        }

    }


    public void btnNext(View view)
    {
        Intent intent = new Intent(getApplicationContext(), BenefitPage.class);
        intent.putExtra("category", category);
        intent.putExtra("n", n + 1);
        startActivity(intent);
        finish();
    }

    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this page, returning to whatever launched it; the gdpr item reruns the
        // consent flow.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.gdpr:
                euConsent.euConsentFunc(BenefitPage.this, false, view, true, false);
                return true;
            default:
            return super.onOptionsItemSelected(item);}

    }
}
