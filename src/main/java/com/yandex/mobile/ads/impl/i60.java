package com.yandex.mobile.ads.impl;

// Holder of a read format
public final class i60 {
  /**
   * Filled by oj1 reads that return -5.
   */
  public h60 b;
}
