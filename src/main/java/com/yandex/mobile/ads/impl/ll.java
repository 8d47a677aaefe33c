package com.yandex.mobile.ads.impl;

import java.io.IOException;

public final class ll implements op0, op0.a_2 {
  // Callback received when preparing
  private op0.a_2 callback;
  // Pending initial discontinuity position; -9223372036854775807L when none is pending
  private long pendingInitialDiscontinuityPositionUs;
  // Wrappers around the wrapped period's sample streams
  private ll.a_2[] sampleStreams;

  // Wrapped period
  public final op0 b;
  // Clipping start and end positions; an end of Long.MIN_VALUE means no end clipping
  long f;
  long g;
  
  public ll(op0 mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
    this.b = mediaPeriod;
    this.sampleStreams = new ll.a_2[0];
    this.pendingInitialDiscontinuityPositionUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
    this.f = startUs;
    this.g = endUs;
  }
  
  @Override
  public void maybeThrowPrepareError() throws IOException {
    this.b.maybeThrowPrepareError();
  }
  
  @Override
  public zu1 getTrackGroups() {
    return this.b.getTrackGroups();
  }
  
  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    this.b.discardBuffer(positionUs, toKeyframe);
  }
  
  @Override
  public void reevaluateBuffer(long positionUs) {
    this.b.reevaluateBuffer(positionUs);
  }
  
  @Override
  public long getBufferedPositionUs() {
    long bufferedPositionUs = this.b.getBufferedPositionUs();
    
    // A buffered position at or past g is reported as Long.MIN_VALUE, the end marker. For example,
    // with g = 5000000, a buffered position of 5200000 gives Long.MIN_VALUE.
    return bufferedPositionUs == Long.MIN_VALUE || this.g != Long.MIN_VALUE && bufferedPositionUs >= this.g ? Long.MIN_VALUE : bufferedPositionUs;
  }
  
  @Override
  public long readDiscontinuity() {
    long discontinuityUs;
    long pendingInitialDiscontinuityUs = this.pendingInitialDiscontinuityPositionUs;
    if (pendingInitialDiscontinuityUs != -9223372036854775807L) {
      // The pending position is cleared before the recursive call, so that call takes the else
      // branch and asks b once. A discontinuity from b then wins over the pending start position.
      this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
      long readDiscontinuity = readDiscontinuity();
      discontinuityUs = readDiscontinuity != -9223372036854775807L ? readDiscontinuity : pendingInitialDiscontinuityUs;
    } else {
      long readDiscontinuity = this.b.readDiscontinuity();
      if (readDiscontinuity == -9223372036854775807L) {
        return -9223372036854775807L;
      }
      // A discontinuity from b must lie within [f, g], or within [f, ∞) when g is Long.MIN_VALUE.
      if (readDiscontinuity < this.f) {
        throw new IllegalStateException();
      }
      long endUs = this.g;
      if (endUs == Long.MIN_VALUE || readDiscontinuity <= endUs) {
        return readDiscontinuity;
      }
      throw new IllegalStateException();
    }
    return discontinuityUs;
  }
  
  @Override
  public long seekToUs(long positionUs) {
    this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
    // Clearing sentEos lets the wrappers read again after a seek past an earlier end.
    for (ll.a_2 clippingSampleStream : this.sampleStreams) {
      if (clippingSampleStream != null)
        clippingSampleStream.sentEos = false; 
    } 
    long seekToUs = this.b.seekToUs(positionUs);
    // Only a position other than the requested one is range-checked against [f, g].
    if (seekToUs != positionUs && (
      seekToUs < this.f || (this.g != Long.MIN_VALUE && seekToUs > this.g)))
      throw new IllegalStateException(); 
    return seekToUs;
  }
  
  @Override
  public long a(long positionUs, um1 seekParameters) {
    // Seeking exactly to the clip start skips b and returns f unchanged.
    if (positionUs == this.f)
      return this.f; 

      // The tolerances are capped so the adjusted position stays within [f, g]. For example, with
      // f = 1000000, positionUs = 1300000 and a = 500000, la becomes 300000.
      long la = Math.max(0L, Math.min(seekParameters.a, positionUs - this.f));
    long lb = Math.max(0L, Math.min(seekParameters.b, (this.g == Long.MIN_VALUE) ? Long.MAX_VALUE : (this.g - positionUs)));

    if (la != seekParameters.a || lb != seekParameters.b) {
      seekParameters = new um1(la, lb);
    }

    return this.b.a(positionUs, seekParameters);
  }
  
  @Override
  public long getNextLoadPositionUs() {
    long nextLoadPositionUs = this.b.getNextLoadPositionUs();
    
    return nextLoadPositionUs == Long.MIN_VALUE || this.g != Long.MIN_VALUE && nextLoadPositionUs >= this.g ? Long.MIN_VALUE : nextLoadPositionUs;
  }
  
  @Override
  public boolean continueLoading(long positionUs) {
    return this.b.continueLoading(positionUs);
  }
  
  @Override
  public boolean isLoading() {
    return this.b.isLoading();
  }
  
  @Override
  public void a(bn1 source) {
    bn1.a_2 callback = this.callback;
    callback.a(this);
  }
  
  @Override
  public void a(op0 mediaPeriod) {
    op0.a_2 callback = this.callback;
    callback.a(this);
  }
  
  @Override
  public void a(op0.a_2 callback, long positionUs) {
    this.callback = callback;
    this.b.a(this, positionUs);
  }
  
  @Override
  public long a(p10[] selections, boolean[] mayRetainStreamFlags, oj1[] streams, boolean[] streamResetFlags, long positionUs) {
    this.sampleStreams = new ll.a_2[streams.length];
    oj1[] mediaPeriodStreams = new oj1[streams.length];
    int i;
    for (i = 0; i < streams.length; i++) {
      // Entries of streams must be null or ll.a_2 wrappers returned by an earlier call, or the
      // cast fails.
      this.sampleStreams[i] = (ll.a_2)streams[i];
      mediaPeriodStreams[i] = (this.sampleStreams[i] != null) ? this.sampleStreams[i].a : null;
    } 
    long selectedPositionUs = this.b.a(selections, mayRetainStreamFlags, mediaPeriodStreams, streamResetFlags, positionUs);
    long pendingDiscontinuityUs = -9223372036854775807L;
    // A pending discontinuity survives only when selection starts at a nonzero clip start.
    if (this.pendingInitialDiscontinuityPositionUs != -9223372036854775807L && positionUs == this.f && this.f != 0L) {
      // Keep the pending discontinuity if any selected format's mime type and codecs fail lt0.a
      for (p10 trackSelection : selections) {
        if (trackSelection != null) {
          h60 format = trackSelection.e();
          if (!lt0.a(format.m, format.j)) {
            pendingDiscontinuityUs = selectedPositionUs;
            break;
          } 
        } 
      } 
    }
    this.pendingInitialDiscontinuityPositionUs = pendingDiscontinuityUs;
    if (selectedPositionUs != positionUs && (
      selectedPositionUs < this.f || (this.g != Long.MIN_VALUE && selectedPositionUs > this.g)))
      throw new IllegalStateException(); 
    for (i = 0; i < streams.length; i++) {
      if (mediaPeriodStreams[i] == null) {
        this.sampleStreams[i] = null;
      } else if (this.sampleStreams[i] == null || this.sampleStreams[i].a != mediaPeriodStreams[i]) {
        this.sampleStreams[i] = new ll.a_2(mediaPeriodStreams[i]);
      } 
      streams[i] = this.sampleStreams[i];
    } 
    return selectedPositionUs;
  }

  /**
   * This resets the start to 0 and sets a new end. The pending position is left untouched.
   */
  public final void a(long endUs) {
    this.f = 0L;
    this.g = endUs;
  }

  // Sample stream that stops at the clipping end
  private final class a_2 implements oj1 {
    public final oj1 a;
    // Whether an end of stream buffer was already returned
    private boolean sentEos;

    public a_2(oj1 stream) {
      this.a = stream;
    }
    
    @Override
    public void a() throws IOException {
      this.a.a();
    }
    
    @Override
    public boolean d() {
      // While the initial discontinuity is pending, the stream is never reported as ready.
      return (ll.this.pendingInitialDiscontinuityPositionUs == -9223372036854775807L && this.a.d());
    }
    
    @Override
    public int a(i60 formatHolder, pu buffer, int readFlags) {
      // Nothing is read from a until readDiscontinuity has cleared the pending position.
      if (ll.this.pendingInitialDiscontinuityPositionUs != -9223372036854775807L)
        return -3; 
      if (this.sentEos) {
        buffer.d(4);
        return -4;
      } 
      int result = this.a.a(formatHolder, buffer, readFlags);
      if (result == -5) {
        h60 format = formatHolder.b;
        int encoderDelay = format.C;
        int encoderPadding = format.D;
        if (encoderDelay != 0 || encoderPadding != 0) {
          // Delay is kept only when clipping starts at 0, and padding only when there is no end
          // clip.
          encoderDelay = (ll.this.f != 0L) ? 0 : encoderDelay;
          encoderPadding = (ll.this.g != Long.MIN_VALUE) ? 0 : encoderPadding;
          formatHolder.b = format.a().d(encoderDelay).e(encoderPadding).a();
        } 
        return -5;
      } 
      // Reading past g turns into end of stream. Setting sentEos makes later reads return end of
      // stream at once.
      if (ll.this.g != Long.MIN_VALUE && (
        (result == -4 && buffer.f >= ll.this.g) || (result == -3 && 
        
        ll.this.getBufferedPositionUs() == Long.MIN_VALUE && !buffer.e))) {
        buffer.b();
        buffer.d(4);
        this.sentEos = true;
        return -4;
      } 
      return result;
    }
    
    @Override
    public int a(long positionUs) {
      if (ll.this.pendingInitialDiscontinuityPositionUs != -9223372036854775807L)
        return -3; 
      return this.a.a(positionUs);
    }
  }
}
