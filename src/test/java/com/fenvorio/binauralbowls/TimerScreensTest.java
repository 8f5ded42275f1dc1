/*
 * Checks the four timer screens through one helper: each tap writes the chosen minutes into the
 * screen's static field, tints the chosen duration red and the others white, and, while online,
 * starts the matching player. Offline, play only toasts and leaves the stored value alone. The
 * tests also check the banner, the menu exit and the astral purchase button, which follows
 * MeditationSelection.unlocked1.
 */
package com.fenvorio.binauralbowls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.facebook.ads.AdView;
import java.util.function.IntSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimerScreensTest {

    /**
     * The purchase test sets the static flag to 1; resetting it keeps later tests' screens showing
     * the button.
     */
    @After
    public void notBought() {
        MeditationSelection.unlocked1 = 0;
    }

    /**
     * Taps play and then each duration while online, then play again offline; ids[0] is play,
     * values[i] what ids[i] stores. Then checks the banner and that the menu closes the screen.
     */
    private Activity checkTimer(Class<? extends Activity> screen, Class<? extends Activity> player,
                                IntSupplier stored, int[] ids, int[] values) {
        Activity timer = Robolectric.buildActivity(screen).setup().get();
        ShadowActivity shadow = shadowOf(timer);
        for (int i = 0; i < ids.length; i++) {
            timer.findViewById(ids[i]).performClick();
            assertEquals(values[i], stored.getAsInt());
            // Play (index 0) is never tint-checked; after tapping M30 on a four-button screen (i =
            // 2), M30 must be red and M15 and M60 white, and after play all are white.
            for (int j = 1; j < ids.length; j++) {
                int tint = i == j ? Color.RED : Color.WHITE;
                assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY),
                        ((ImageView) timer.findViewById(ids[j])).getColorFilter());
            }
            // Online, each tap, play included, starts the player once; getNextStartedActivity
            // consumes the intent, so the next round sees only its own.
            assertEquals(player.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        // A null active network makes the screen see itself offline.
        shadowOf(timer.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        timer.findViewById(ids[0]).performClick();
        assertEquals("Connect To Internet !", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        // The offline play tap did not write 1000, so the last stored duration, such as 60,
        // remains.
        assertEquals(values[values.length - 1], stored.getAsInt());

        ViewGroup banner = timer.findViewById(R.id.banner_container);
        // Only proves an AdView was added; the stub banner loads nothing.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        timer.findViewById(R.id.imageViewMenu).performClick();
        assertTrue(timer.isFinishing());
        return timer;
    }

    @Test
    public void acrossTheSkyTimer() {
        // Play stores 1000 minutes; the durations store their face value here.
        checkTimer(AcrossTheSkyTimer.class, AcrossTheSky.class, () -> AcrossTheSkyTimer.minutesAcrossTheSky,
                new int[] {R.id.imageViewPlay, R.id.imageViewM15, R.id.imageViewM30, R.id.imageViewM60},
                new int[] {1000, 15, 30, 60});
    }

    @Test
    public void astralConnectionTimerAndItsPurchaseButton() {
        // Here the 60 button stores 61, and the purchase button stays visible while unlocked1 is
        // 0.
        Activity timer = checkTimer(AstralConnectionTimer.class, AstralConnection.class,
                () -> AstralConnectionTimer.minutesAstralConnection,
                new int[] {R.id.imageViewPlay, R.id.imageViewM15, R.id.imageViewM30, R.id.imageViewM60},
                new int[] {1000, 15, 30, 61});
        assertEquals(View.VISIBLE, timer.findViewById(R.id.imageViewPurchase).getVisibility());
        Activity buying = Robolectric.buildActivity(AstralConnectionTimer.class).setup().get();
        buying.findViewById(R.id.imageViewPurchase).performClick();
        assertTrue(buying.isFinishing());

        // Set before the screen is built, whose purchase button then starts invisible.
        MeditationSelection.unlocked1 = 1;
        Activity bought = Robolectric.buildActivity(AstralConnectionTimer.class).setup().get();
        assertEquals(View.INVISIBLE, bought.findViewById(R.id.imageViewPurchase).getVisibility());
    }

    @Test
    public void chakrasMusicTimer() {
        // This screen is checked only with play and its 60 button, which stores 61.
        checkTimer(ChakrasMusicTimer.class, ChakrasMusic.class, () -> ChakrasMusicTimer.minutesChakrasMusic,
                new int[] {R.id.imageViewPlay, R.id.imageViewM60}, new int[] {1000, 61});
    }

    @Test
    public void chakrasSingingTimer() {
        // The 30 button here stores 32.
        checkTimer(ChakrasSingingTimer.class, ChakrasSinging.class, () -> ChakrasSingingTimer.minutesChakrasSinging,
                new int[] {R.id.imageViewPlay, R.id.imageViewM30}, new int[] {1000, 32});
    }
}
