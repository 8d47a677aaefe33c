package com.yandex.mobile.ads.impl;

import java.io.IOException;

// Media period: a loader with track groups, sample streams and seeks
public interface op0 extends bn1 {

  // Callback of a media period
  interface a_2 extends bn1.a_2 {
    // The period has been prepared
    void a(op0 mediaPeriod);
  }

  void maybeThrowPrepareError() throws IOException;

  zu1 getTrackGroups();

  void discardBuffer(long positionUs, boolean toKeyframe);

  // Pending discontinuity position; -9223372036854775807L when none
  long readDiscontinuity();

  long seekToUs(long positionUs);

  // Position to seek to for positionUs, adjusted within the tolerances of the seek parameters
  long a(long positionUs, um1 seekParameters);

  // Prepares the period; callback is told once it is prepared
  void a(op0.a_2 callback, long positionUs);

  // Selects tracks, filling streams with the sample streams of the selections
  long a(p10[] selections, boolean[] mayRetainStreamFlags, oj1[] streams, boolean[] streamResetFlags, long positionUs);
}
