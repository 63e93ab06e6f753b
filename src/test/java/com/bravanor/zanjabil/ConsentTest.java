/*
 * Checks how each screen gets ad consent and applies it, using Robolectric. The status kept in the
 * consent SharedPreferences decides whether a banner loads as personalized or non-personalized. An
 * UNKNOWN status opens a three-choice form, and the pick is stored and read again by the next
 * screen. Each screen's gdpr menu item opens that form again. The helpers read the shared consent
 * store, read the banner text and check whether a string appears anywhere in the window.
 */
package com.bravanor.zanjabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * A new ConsentInformation is made on each call, but every instance reads the same preferences
     * file, so a status set here is the one the screens find.
     */
    static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The banner is a TextView whose text is set only by loadAd, so an empty string means no ad
     * was loaded.
     */
    static String banner(Activity activity) {
        return ScreensTest.text(activity, R.id.adView);
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view in the window whose text contains the string, ignoring
     * case.
     */
    static boolean shows(Activity activity, int stringId) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(stringId),
                View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void introductionShowsItsTextAndAStoredPersonalizedBanner() {
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        Introduction activity = ScreensTest.open(Introduction.class, null, null);
        assertTrue(shows(activity, R.string.introduction_text));
        assertEquals("Ad (personalized)", banner(activity));
        // No dialog at all shows that a stored choice keeps the consent form from opening.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cautionsShowsItsTextAndAStoredNonPersonalizedBanner() {
        consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Cautions activity = ScreensTest.open(Cautions.class, null, null);
        assertTrue(shows(activity, R.string.cautions_text));
        assertEquals("Ad (non-personalized)", banner(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutAChoiceTheFormShowsAndEachChoiceLoadsItsAds() {
        // Indexes follow the order of the form's items: personalized, non-personalized, ad-free.
        // Ad-free stores UNKNOWN and loads no banner, so its text stays empty.
        String[] banners = {"Ad (personalized)", "Ad (non-personalized)", ""};
        for (int choice = 0; choice < 3; choice++) {
            // Reset on each pass, because the previous pass left its choice stored.
            consent().setConsentStatus(ConsentStatus.UNKNOWN);
            BenefitsByCategory activity = ScreensTest.open(BenefitsByCategory.class, 0, null);
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(form.isShowing());
            assertEquals("", banner(activity));
            // The item click stores the status and reports the form closed, and only then does the
            // screen load its banner.
            shadowOf(form).clickOnItem(choice);
            assertEquals(banners[choice], banner(activity));

            // The next screen finds the choice stored; ad-free stays without ads.
            assertEquals(banners[choice], banner(ScreensTest.open(Cautions.class, null, null)));
        }
    }

    @Test
    public void outsideTheEeaAPersonalizedBannerLoadsAtOnce() {
        // The status is left at UNKNOWN here, yet a personalized banner loads with no form, so the
        // location check decides before the status does.
        consent().setRequestLocationInEeaOrUnknown(false);
        BenefitPage activity = ScreensTest.open(BenefitPage.class, 0, 0);
        assertEquals("Ad (personalized)", banner(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachScreensMenuShowsTheFormAgain() {
        consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Activity[] screens = {MainActivityTest.startMain(), ScreensTest.open(Introduction.class, null, null),
                ScreensTest.open(Cautions.class, null, null), ScreensTest.open(BenefitsByCategory.class, 2, null),
                ScreensTest.open(BenefitPage.class, 2, 2)};
        for (Activity screen : screens) {
            RoboMenu menu = new RoboMenu(screen);
            // Inflates the screen's menu so that findItem can find the gdpr item.
            screen.onCreateOptionsMenu(menu);
            // Captures the current latest dialog, which may be null or an earlier one, so that
            // assertNotSame proves a new form opened.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.gdpr)));
            // Runs the work posted to the main looper so that the form can open.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(before, form);
            assertEquals(3, shadowOf(form).getItems().length);
        }
    }
}
