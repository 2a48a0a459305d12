package com.garrivik.ecommerce;

import android.content.Context;
import android.os.Bundle;

public class MainActivity extends d.e.b_2 {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs only after super.attachBaseContext, so this activity already has its base context when
    // it is passed to b.o.a_2.d.
    b.o.a_2.d(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
  }
}
