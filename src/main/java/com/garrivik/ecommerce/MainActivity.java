package com.garrivik.ecommerce;

import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.reactnativenavigation.NavigationActivity;

public class MainActivity extends NavigationActivity {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs only after super.attachBaseContext, so this activity already has its base context when
    // it is passed to MultiDex.install.
    MultiDex.install(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
  }
}
