/*
 * Checks the content screens through Robolectric. open builds any screen from an intent with
 * optional "category" and "n" int extras. text and shown read a view's text or visibility. The
 * tests cover the topic list of each category and the BenefitPage entries taken from the B1 to B3
 * arrays. They also cover the back, next and share buttons, and the up button closing each screen.
 */
package com.bravanor.zanjabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A null argument leaves that extra out, so the screen sees the extra as absent rather than as
     * a value; this is why the parameters are boxed Integers.
     */
    static <T extends Activity> T open(Class<T> screen, Integer category, Integer n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (category != null) {
            intent.putExtra("category", category);
        }
        if (n != null) {
            intent.putExtra("n", n);
        }
        // setup runs the lifecycle until the screen is resumed and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void topicListsShowTheirRowsAndOpenTheTappedTopic() {
        // Row counts per category; category 0 has 5 rows, which matches B1's five titles.
        int[] sizes = {5, 10, 5};
        // The expected title at index 2 for each category.
        String[] thirdRows = {"الزنجبيل للشهية", "الزنجبيل للكوليسترول", "تطويل الشعر باسنخدام الزنجليل"};
        for (int category = 0; category < 3; category++) {
            BenefitsByCategory activity = open(BenefitsByCategory.class, category, null);
            ListView list = activity.findViewById(R.id.listView);
            ListAdapter adapter = list.getAdapter();
            assertEquals(sizes[category], adapter.getCount());
            for (int k = 0; k < adapter.getCount(); k++) {
                // A null convertView makes the adapter inflate a new row each time.
                View row = adapter.getView(k, null, list);
                assertTrue(((TextView) row.findViewById(R.id.title)).getText().length() > 0);
                ImageView image = row.findViewById(R.id.imageView);
                // getCreatedFromResId confirms that the image came from the ginger drawable.
                assertEquals(R.drawable.ginger, shadowOf(image.getDrawable()).getCreatedFromResId());
            }
            assertEquals(thirdRows[category],
                    ((TextView) adapter.getView(2, null, list).findViewById(R.id.title)).getText().toString());

            int last = sizes[category] - 1;
            // Position and id are both the last index. For category 1 that is 9, and 9 is expected
            // back as the "n" extra.
            list.performItemClick(adapter.getView(last, null, list), last, last);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BenefitPage.class.getName(), intent.getComponent().getClassName());
            assertEquals(category, intent.getIntExtra("category", -1));
            assertEquals(last, intent.getIntExtra("n", -1));
        }
    }

    @Test
    public void categoryOutsideTheListsShowsNoList() {
        BenefitsByCategory activity = open(BenefitsByCategory.class, 3, null);
        // Category 3 is past the three lists, so no adapter is ever set.
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void benefitPageShowsTheLastEntryOfEachCategoryWithoutNext() {
        String[][] titles = {B1.titles, B2.titles, B3.titles};
        String[][] descs = {B1.descs, B2.descs, B3.descs};
        for (int category = 0; category < 3; category++) {
            // For example, B1 has five titles, so the page opened is entry 4.
            int last = titles[category].length - 1;
            BenefitPage page = open(BenefitPage.class, category, last);
            assertEquals(titles[category][last], text(page, R.id.title));
            assertEquals(descs[category][last], text(page, R.id.description));
            ImageView image = page.findViewById(R.id.imageView);
            assertEquals(R.drawable.ginger, shadowOf(image.getDrawable()).getCreatedFromResId());
            // The last entry hides Next, and Back shows because the entry is not the first.
            assertEquals(View.GONE, shown(page, R.id.btnNext));
            assertEquals(View.VISIBLE, shown(page, R.id.btnBack));
        }
    }

    @Test
    public void backAndNextStepWithinTheCategoryAndCloseThePage() {
        BenefitPage first = open(BenefitPage.class, 1, 0);
        // Entry 0 has no previous entry, so Back is hidden.
        assertEquals(View.GONE, shown(first, R.id.btnBack));
        first.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("category", -1));
        assertEquals(1, next.getIntExtra("n", -1));
        // Next opens entry n + 1 of the same category and finishes the current page, so pages
        // don't pile up on the back stack.
        assertTrue(first.isFinishing());

        BenefitPage middle = open(BenefitPage.class, 1, 4);
        middle.findViewById(R.id.btnBack).performClick();
        Intent back = shadowOf(middle).getNextStartedActivity();
        assertEquals(BenefitPage.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("category", -1));
        // Back from entry 4 opens entry 3.
        assertEquals(3, back.getIntExtra("n", -1));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void benefitPageWithoutExtrasHidesItsButtons() {
        // With neither extra, the page hides all three buttons.
        BenefitPage page = open(BenefitPage.class, null, null);
        assertEquals(View.GONE, shown(page, R.id.btnBack));
        assertEquals(View.GONE, shown(page, R.id.btnNext));
        assertEquals(View.GONE, shown(page, R.id.btnShare));
    }

    @Test
    public void shareOffersTheEntryAsPlainText() {
        // Category 2 reads from B3, so this is B3's entry 1.
        BenefitPage page = open(BenefitPage.class, 2, 1);
        page.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a newline, the description and then a blank line.
        assertTrue(shared.startsWith(B3.titles[1] + "\n" + B3.descs[1] + "\n\n"));
        // It ends with the app's package id.
        assertTrue(shared.endsWith("id=com.bravanor.zanjabil"));
    }

    @Test
    public void upClosesEachScreenButTheMainOne() {
        // MainActivity is left out, since starting it needs the exit trap in MainActivityTest.
        Activity[] screens = {open(Introduction.class, null, null), open(Cautions.class, null, null),
                open(BenefitsByCategory.class, 0, null), open(BenefitPage.class, 0, 1)};
        for (Activity screen : screens) {
            // android.R.id.home is the up button, and returning true means the screen handled it.
            assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertTrue(screen.isFinishing());
        }
    }
}
