/*
 * Opens each promo screen and checks its exits: tapping the layout fires a view intent on a market
 * details URI, and X or Back returns to MainActivity and finishes, except on Ad, whose X only
 * finishes.
 */
package com.fenvorio.binauralbowls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    private static Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void assertOpensListing(Class<? extends Activity> screen, int layoutId, String appId) {
        Activity promo = start(screen);
        promo.findViewById(layoutId).performClick();
        Intent listing = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=" + appId, listing.getDataString());
    }

    /**
     * Checks only the target class name of the started intent, plus that the screen finishes.
     */
    private static void assertReturnsToMain(Activity promo) {
        assertEquals(MainActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void layoutTapOpensEachScreensStoreListing() {
        // Ad is tapped on amazonAdLayout, the other three on lay; two screens point at the same
        // app id.
        assertOpensListing(Ad.class, R.id.amazonAdLayout, "com.example.firstapp");
        assertOpensListing(Ad_solfeggio.class, R.id.lay, "com.example.firstapp");
        assertOpensListing(Ad_pranayama.class, R.id.lay, "com.example.thirdapp");
        assertOpensListing(Ad_binaural_chakras.class, R.id.lay, "com.example.secondapp");
    }

    @Test
    public void xOnAdFinishesIt() {
        // Ad's X is checked only for finishing; no started activity is asserted, unlike the other
        // three.
        Activity promo = start(Ad.class);
        promo.findViewById(R.id.imageViewX).performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void xAndBackReturnToTheMainScreen() {
        for (Class<? extends Activity> screen : List.of(Ad_solfeggio.class, Ad_pranayama.class, Ad_binaural_chakras.class)) {
            Activity promo = start(screen);
            promo.findViewById(R.id.imageViewX).performClick();
            assertReturnsToMain(promo);

            // A fresh instance for Back, since the X tap already finished the previous one.
            promo = start(screen);
            promo.onBackPressed();
            assertReturnsToMain(promo);
        }
    }
}
