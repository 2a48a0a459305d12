/*
 * Boots the app under Robolectric through JsSide and checks two things: the first screen is the
 * splash, and the React instance manager was given the main React package and both payment
 * packages.
 */
package com.garrivik.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelio.PelnenixPaymentPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.nortazo.CcavenuePaymentPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void startsOnTheSplashWithTheAppsPackages() {
        JsSide js = new JsSide();

        // The content view's first child is taken to be the splash, so the cast fails if any other
        // view comes first.
        TextView splash = (TextView) ((ViewGroup) js.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Garrivik", splash.getText().toString());
        MainApplication app = (MainApplication) js.activity.getApplication();
        List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        // isInstance also accepts subclasses, and the simple name labels whichever package is
        // missing.
        for (Class<?> type : new Class<?>[] {MainReactPackage.class, CcavenuePaymentPackage.class, PelnenixPaymentPackage.class}) {
            assertTrue(type.getSimpleName(), packages.stream().anyMatch(type::isInstance));
        }
    }
}
