package com.braverio.animal.utils;

import android.webkit.JavascriptInterface;

/**
 * Exposed to the skin page as "Android"; the page calls onModelClick when the model is tapped.
 * It is called on a WebView thread, so the callback must move to the UI thread itself.
 */
public class JSInterface {

    private final Runnable onModelClick;

    public JSInterface(Runnable onModelClick) {
        this.onModelClick = onModelClick;
    }

    @JavascriptInterface
    public void onModelClick() {
        onModelClick.run();
    }
}
