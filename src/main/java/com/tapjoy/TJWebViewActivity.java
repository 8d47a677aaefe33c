package com.tapjoy;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Activity that shows its intent's data URL in a full screen web view.
 */
public class TJWebViewActivity extends Activity {
    // The web view.
    public WebView c;
    // The layout around c.
    public RelativeLayout e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.e = new RelativeLayout(this);
        this.c = new WebView(this);
        this.c.getSettings().setJavaScriptEnabled(true);
        this.e.addView(this.c, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // e is the content view, so c fills the screen through its MATCH_PARENT params.
        setContentView(this.e);
        Uri data = getIntent().getData();
        // An intent without data leaves the web view blank instead of failing.
        if (data != null) {
            this.c.loadUrl(data.toString());
        }
    }

    /**
     * Gives the JS bridge's runnables the activity and its web view.
     */
    public static class BridgeDelegate {
        public final TJWebViewActivity activity;

        public BridgeDelegate(TJWebViewActivity activity) {
            this.activity = activity;
        }

        public WebView getWebView() {
            // c is only set in onCreate, so this gives null before that has run.
            return this.activity.c;
        }
    }
}
