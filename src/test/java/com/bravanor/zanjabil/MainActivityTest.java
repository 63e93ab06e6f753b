/*
 * Checks the launcher screen. startMain builds it under a temporary SecurityManager that records
 * the System.exit call and blocks it, then restores the previous manager and drains the main
 * looper. button reads a child of the layout root by its index. The tests check where each button
 * leads, the category it passes, and the interstitial: it shows only when loaded and is loaded
 * again after it closes.
 */
package com.bravanor.zanjabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the launcher. Its package check fails under this build's package and calls
     * System.exit(0), which is trapped here for this call alone; the tests go on behind the check.
     */
    static MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // A one-element array so that the anonymous manager can record the exit.
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, including the later setSecurityManager call
            // that restores the previous manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing stops the JVM from exiting and unwinds setup.
                throw new SecurityException("exit " + status);
            }
        });
        // SecurityException is a RuntimeException, so the catch below absorbs the blocked exit.
        try {
            controller.setup();
        } catch (RuntimeException expected) {
        } finally {
            // Restored in finally, so a failure in setup can't leave the trap in place for later
            // tests.
            System.setSecurityManager(previous);
        }
        // Confirms that setup actually reached the exit, rather than failing for another reason.
        assertTrue("the package check did not exit", exited[0]);
        // Delivers the work that setup posted to the main looper, such as the consent update.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static Button button(MainActivity activity, int index) {
        // The first child of android.R.id.content is the inflated layout root, and the buttons are
        // its direct children, so these indexes follow the layout order.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (Button) root.getChildAt(index);
    }

    @Test
    public void startUnderAnotherPackageFinishesAndExits() {
        MainActivity activity = startMain();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.introduction), button(activity, 0).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = startMain();
        // Buttons 1 to 3 open BenefitsByCategory with category i - 1: button 1 passes 0, button 2
        // passes 1 and button 3 passes 2.
        Class<?>[] screens = {Introduction.class, BenefitsByCategory.class, BenefitsByCategory.class,
                BenefitsByCategory.class, Cautions.class};
        for (int i = 0; i < screens.length; i++) {
            button(activity, i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is read in turn.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == BenefitsByCategory.class) {
                assertEquals(i - 1, intent.getIntExtra("category", -1));
            }
        }
    }

    @Test
    public void interstitialShowsWhenLoadedAndReloadsTheSameKind() {
        ConsentTest.consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        MainActivity activity = startMain();

        button(activity, 1).performClick();
        // No dialog at all: this click opened no interstitial, and the stored choice kept the
        // consent form closed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        button(activity, 2).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad (non-personalized)", shadowOf(ad).getMessage().toString());
        ad.dismiss();
        // The dismiss listener runs through a message to the main looper, so idling is what
        // delivers onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();

        button(activity, 4).performClick();
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog that is showing, with the same non-personalized text, shows that the ad was
        // loaded again with the same kind of request.
        assertTrue(next != ad && next.isShowing());
        assertEquals("Ad (non-personalized)", shadowOf(next).getMessage().toString());
    }

    @Test
    public void interstitialIsSkippedWhileNotLoaded() {
        MainActivity activity = startMain();
        // With no stored choice, the latest dialog is the consent form; if the click opens
        // nothing, it stays the latest.
        AlertDialog consentForm = ShadowAlertDialog.getLatestAlertDialog();
        button(activity, 4).performClick();
        assertEquals(consentForm, ShadowAlertDialog.getLatestAlertDialog());
    }
}
