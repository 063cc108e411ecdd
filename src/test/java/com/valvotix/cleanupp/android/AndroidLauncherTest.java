/*
 * Starts the Android launcher under Robolectric and checks the window: no title bar, the
 * full-screen flag and the title. It then checks the content layout: a RelativeLayout whose first
 * child is the game's view and whose second is the banner, pinned to the top and centred. Finally
 * it checks that libGDX runs on this activity with OdaniTemizle as the listener.
 */
package com.valvotix.cleanupp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.valvotix.cleanupp.OdaniTemizle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void opensTheGameFullScreenWithTheBannerCentredOnTop() {
        // setup() runs create, start and resume, so the layout has already been measured and
        // placed before the position checks below.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        Window window = launcher.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        // The flags are a bitmask, so a non-zero AND shows the full-screen bit is set.
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("Odani Temizle", launcher.getTitle().toString());

        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        View ad = layout.getChildAt(1);
        assertTrue(ad instanceof AdView);
        int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, ad.getTop());
        // Centres are compared with integer division. For example, a 480-wide layout gives 240,
        // and a banner from 200 to 280 also gives 240.
        assertEquals(layout.getWidth() / 2, (ad.getLeft() + ad.getRight()) / 2);

        assertSame(launcher, Gdx.app);
        // The game view comes first, so the banner is drawn over it.
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        assertTrue(Gdx.app.getApplicationListener() instanceof OdaniTemizle);
    }
}
