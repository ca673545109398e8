/*
 * Routes one target object to two callback styles, casting it to whichever type each callback
 * needs.
 */
package app.viewmodel;

import app.core.Callback;
import app.core.CallbackHost;
import app.core.LoadResultListener;
import app.core.SettableResult;
import app.core.WebViewReadyListener;

public final class WebViewAdCallback implements LoadResultListener, WebViewReadyListener {
    public final Object target;

    public WebViewAdCallback(Object listener) {
        this.target = listener;
    }

    @Override
    public void onLoadResult(boolean loadSuccess) {
        // Success completes the result with null; failure sets an exception. A target that is not
        // a SettableResult throws ClassCastException.
        SettableResult callbackListener = (SettableResult) target;
        if (loadSuccess) {
            callbackListener.set(null);
        } else {
            callbackListener.setException(new Exception("Ad Web View failed to load."));
        }
    }

    @Override
    public void onWebViewReady(Object nativeAd) {
        // Hands the target, as a Callback, to the ready ad object.
        Callback callbackListener = (Callback) target;
        ((CallbackHost) nativeAd).setCallback(callbackListener);
    }
}
