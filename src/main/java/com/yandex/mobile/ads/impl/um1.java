package com.yandex.mobile.ads.impl;

// Seek parameters
public final class um1 {
  // Tolerances before and after the requested position
  public final long a;
  public final long b;

  /**
   * Both are in microseconds; 0 and 0 allow no tolerance on either side.
   */
  public um1(long toleranceBeforeUs, long toleranceAfterUs) {
    this.a = toleranceBeforeUs;
    this.b = toleranceAfterUs;
  }
}
