package com.yandex.mobile.ads.impl;

// Track selection
public interface p10 {

  // Selected format
  h60 e();
}
