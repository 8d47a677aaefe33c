package com.yandex.mobile.ads.impl;

import java.io.IOException;

// Sample stream
public interface oj1 {

  // Throws the stream's error, if any
  void a() throws IOException;

  // Whether data is ready to be read
  boolean d();

  // Reads a format (-5) or a buffer (-4) into the holder or buffer; -3 when nothing was read
  int a(i60 formatHolder, pu buffer, int readFlags);

  // Skips samples up to positionUs, returning how many were skipped
  int a(long positionUs);
}
