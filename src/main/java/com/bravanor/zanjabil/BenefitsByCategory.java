/*
 * Shows a list of benefit topics for one of three categories passed in the launching Intent, and
 * opens a detail page for the tapped row. onCreate first starts ad setup through EuConsent. It
 * then reads the "category" extra, fills a list of ListCategory rows for that category and binds
 * them through the inner adapter. A tap forwards the same category, plus the row position as "n",
 * to BenefitPage, so the order in which rows are added here decides which page each row opens. The
 * options menu closes the screen or reopens the consent form.
 */
package com.bravanor.zanjabil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BenefitsByCategory extends AppCompatActivity {

    ListView listView;
    AdView mAdView;
    EuConsent euConsent;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benifit_by_category);

        mAdView = findViewById(R.id.adView);
        euConsent = new EuConsent(this, view, mAdView);
        // Passing true as firsttime lets a stored consent choice load the banner directly, while
        // an EEA user without a stored choice gets the form; the banner is on and no interstitial
        // is requested.
        euConsent.euConsentFunc(BenefitsByCategory.this, true, view, true, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is missing, so extras without a "category" entry show
            // the first category's list.
            final int category = extras.getInt("category");
            // Any other value leaves the list view without an adapter, so the screen shows only
            // its layout and the banner.
            if (category == 0 || category == 1 || category == 2) {
                ArrayList<ListCategory> listcategory = new ArrayList<ListCategory>();

                // The ids here run from 0 to 4 and match the row positions, but the click handler
                // sends the position, not this id.
                if (category == 0) {
                    listcategory.add(new ListCategory(0, "الزنجبيل للجنس", R.drawable.ginger));
                    listcategory.add(new ListCategory(1, "الزنجبيل للحامل", R.drawable.ginger));
                    listcategory.add(new ListCategory(2, "الزنجبيل للشهية", R.drawable.ginger));
                    listcategory.add(new ListCategory(3, "الزنجبيل للمدخنين", R.drawable.ginger));
                    listcategory.add(new ListCategory(4, "الزنجبيل مسكن للألم", R.drawable.ginger));
                }

                if (category == 1) {
                    listcategory.add(new ListCategory(0, "الزنجبيل لالتهاب المفاصل", R.drawable.ginger));
                    listcategory.add(new ListCategory(1, "الزنجبيل لمشاكل المعدة", R.drawable.ginger));
                    listcategory.add(new ListCategory(2, "الزنجبيل للكوليسترول", R.drawable.ginger));
                    listcategory.add(new ListCategory(3, "الزنجبيل للوقاية من السرطان", R.drawable.ginger));
                    listcategory.add(new ListCategory(4, "الزنجبيل للزكام والبرد", R.drawable.ginger));
                    listcategory.add(new ListCategory(5, "الزنجبيل لآلام الحيض", R.drawable.ginger));
                    listcategory.add(new ListCategory(6, "الزنجبيل لعلاج السعال", R.drawable.ginger));
                    listcategory.add(new ListCategory(7, "الزنجبيل لتنظيم الكلي", R.drawable.ginger));
                    listcategory.add(new ListCategory(8, "الزنجبيل للصداع النصفي", R.drawable.ginger));
                    listcategory.add(new ListCategory(9, "الزنجبيل لعلاج الإسهال", R.drawable.ginger));
                }


                if (category == 2) {
                    listcategory.add(new ListCategory(0, "الزنجبيل لتساقط الشعر", R.drawable.ginger));
                    listcategory.add(new ListCategory(1, "الزنجبيل لحب الشباب", R.drawable.ginger));
                    listcategory.add(new ListCategory(2, "تطويل الشعر باسنخدام الزنجليل", R.drawable.ginger));
                    listcategory.add(new ListCategory(3, "الزنجبيل لبشرة صحية", R.drawable.ginger));
                    listcategory.add(new ListCategory(4, "مستحضرات من الزنجبيل", R.drawable.ginger));
                }

                // Always true for categories 0 to 2, since each branch adds at least five rows.
                if (listcategory.size() > 0) {
                    // This local variable shadows the listView field, which stays unassigned.
                    ListView listView = findViewById(R.id.listView);
                    listView.setAdapter(new ListAdaper(listcategory));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getApplicationContext(), BenefitPage.class);
                            // category is final so the anonymous listener can capture it; for
                            // example the third row of category 1 sends category 1 and n 2, since
                            // positions start at zero.
                            intent.putExtra("category", category);
                            intent.putExtra("n", position);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.gdpr:
                // false as firsttime makes EuConsent show the consent form to EEA users even when
                // a choice is already stored, so they can change it.
                euConsent.euConsentFunc(BenefitsByCategory.this, false, view, true, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adapter over a fixed list of ListCategory rows; getItem returns the row's id rather than the
     * row object.
     */
    class ListAdaper extends BaseAdapter {

        /**
         * The initial empty list is replaced by the constructor argument, which is kept by
         * reference rather than copied.
         */
        ArrayList<ListCategory> listItem = new ArrayList<ListCategory>();

        ListAdaper(ArrayList<ListCategory> listItem) {
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            return listItem.size();
        }

        @Override
        public Object getItem(int position) {
            return listItem.get(position).getId();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView; the lists built in
            // onCreate hold at most ten rows.
            View view = getLayoutInflater().inflate(R.layout.row_categorylistone, null);
            TextView title = view.findViewById(R.id.title);
            ImageView imageView = view.findViewById(R.id.imageView);
            title.setText(listItem.get(position).getName());
            imageView.setImageResource(listItem.get(position).getImg());
            return view;
        }
    }
}
