package com.garrivik.ecommerce;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app under Robolectric, its host here, from its manifest,
 * and prints what the screen shows and the packages that the React Native host holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        JsSide js = new JsSide();
        MainApplication app = (MainApplication) js.activity.getApplication();
        TextView splash = (TextView) ((ViewGroup) js.activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + js.activity.getClass().getSimpleName() + " shows \"" + splash.getText() + "\"");
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            System.out.println("Package: " + reactPackage.getClass().getName());
        }
    }
}
