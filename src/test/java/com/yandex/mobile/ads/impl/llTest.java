/*
 * Drives ll through the hand-written P and S, whose positions and read results the tests set field
 * by field. It checks the positions, read codes and formats ll passes back for a start of 1000 and
 * an end of 5000 or E.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.*;

import org.junit.Test;

public class llTest {
  static final long N = -9223372036854775807L, E = Long.MIN_VALUE;

  static class P implements op0 {
    S st = new S(); long buf, res = -1; um1 sp;
    public void maybeThrowPrepareError() {}
    public zu1 getTrackGroups() { return null; }
    public void discardBuffer(long p, boolean k) {}
    public long readDiscontinuity() { return N; }
    /**
     * Returns the requested position unless res is zero or more, which lets a test make the seek
     * land elsewhere.
     */
    public long seekToUs(long p) { return res < 0 ? p : res; }
    /**
     * Keeps the last um1 so that a test can check its a and b.
     */
    public long a(long p, um1 s) { sp = s; return p; }
    public void a(op0.a_2 c, long p) { c.a(this); }
    /**
     * Places st in the first output slot and returns the position unchanged.
     */
    public long a(p10[] s, boolean[] m, oj1[] o, boolean[] r, long p) { o[0] = st; return p; }
    public long getBufferedPositionUs() { return buf; }
    public long getNextLoadPositionUs() { return 0; }
    public boolean continueLoading(long p) { return false; }
    public boolean isLoading() { return false; }
    public void reevaluateBuffer(long p) {}
  }

  static class S implements oj1 {
    int r = -4; long t; h60 f;
    public void a() {}
    public boolean d() { return true; }
    /**
     * Returns r, which defaults to -4, and always copies t into b.f. Only when r is -5 is f also
     * copied into h.b.
     */
    public int a(i60 h, pu b, int x) { if (r == -5) h.b = f; b.f = t; return r; }
    public int a(long p) { return 0; }
  }

  P p = new P();
  i60 h = new i60();

  oj1 select(ll l, String mime, long pos) {
    oj1[] s = new oj1[1];
    // Selection must return the requested position; the lambda supplies one h60 with the given
    // mime type.
    assertEquals(pos, l.a(new p10[] {() -> new h60(mime, null, 0, 0)}, new boolean[1], s, new boolean[1], pos));
    return s[0];
  }

  int read(oj1 s, pu b) { return s.a(h, b, 0); }

  @Test
  public void clipsToTheEnd() {
    ll l = new ll(p, true, 1000, 5000);
    op0[] got = {null};
    l.a(new op0.a_2() { public void a(op0 m) { got[0] = m; } public void a(bn1 s) {} }, 1000);
    assertSame(l, got[0]);
    oj1 s = select(l, "video/avc", 1000);
    pu b = new pu();
    p.st.t = 2000;
    // With t at 2000, the first read gives -3 and d turns false; after readDiscontinuity returns
    // 1000, reads give -4.
    assertEquals(-3, read(s, b));
    assertFalse(s.d());
    assertEquals(1000, l.readDiscontinuity());
    assertEquals(-4, read(s, b));
    assertEquals(0, b.a);
    // A sample at 5000, the end given to the constructor, sets b.a to 4, and a fresh pu read at
    // 2000 still gets 4.
    p.st.t = 5000;
    assertEquals(-4, read(s, b));
    assertEquals(4, b.a);
    p.st.t = 2000;
    b = new pu();
    assertEquals(-4, read(s, b));
    assertEquals(4, b.a);
    p.buf = 4000;
    assertEquals(4000, l.getBufferedPositionUs());
    // A buffered position of 4000 is passed on, but 5200, past the 5000 end, is reported as E.
    p.buf = 5200;
    assertEquals(E, l.getBufferedPositionUs());
  }

  @Test
  public void seeksInsideTheClip() {
    ll l = new ll(p, false, 1000, 5000);
    // A seek to 1300 is expected to hand down 300 and 3700: 1300 minus the 1000 start, and the
    // 5000 end minus 1300.
    l.a(1300, new um1(500, 9000));
    assertEquals(300, p.sp.a);
    assertEquals(3700, p.sp.b);
    assertEquals(2000, l.seekToUs(2000));
    p.res = 500;
    // When P reports 500, outside 1000 to 5000, seekToUs is expected to throw.
    assertThrows(IllegalStateException.class, () -> l.seekToUs(2000));
  }

  @Test
  public void formatsAndDiscontinuity() {
    ll l = new ll(p, true, 1000, E);
    oj1 s = select(l, "audio/mpeg", 1000);
    assertTrue(s.d());
    assertEquals(N, l.readDiscontinuity());
    p.st.r = -5;
    p.st.f = new h60("audio/mpeg", null, 10, 20);
    assertEquals(-5, read(s, new pu()));
    assertEquals(0, h.b.C);
    assertEquals(20, h.b.D);
    // Before a(5000), the format read yields C 0 and D 20 from f's 10 and 20; after it, the read
    // yields C 10 and D 0.
    l.a(5000);
    read(s, new pu());
    assertEquals(10, h.b.C);
    assertEquals(0, h.b.D);
  }
}
