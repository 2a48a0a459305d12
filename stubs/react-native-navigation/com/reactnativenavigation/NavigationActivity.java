/*
 * Stand-in for react-native-navigation's NavigationActivity (see NavigationApplication): the
 * AppCompatActivity that MainActivity extends. It adds nothing of its own.
 */
package com.reactnativenavigation;

import androidx.appcompat.app.AppCompatActivity;

public class NavigationActivity extends AppCompatActivity {
}
