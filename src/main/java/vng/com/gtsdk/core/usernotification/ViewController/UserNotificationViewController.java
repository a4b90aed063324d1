package vng.com.gtsdk.core.usernotification.ViewController;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import vng.com.gtsdk.core.view.BaseViewController;

/**
 * Shows the server's notification (a page URL or HTML) in the layout's web view. Leaving it with
 * back completes it; a page that fails to load reports the error.
 */
public class UserNotificationViewController extends BaseViewController {
    private final String notify;
    private final UserNotificationListener listener;

    public UserNotificationViewController(int layoutId, String notify, UserNotificationListener listener) {
        super(layoutId);
        this.notify = notify;
        this.listener = listener;
    }

    @Override
    protected void initUI() {
        WebView webView = findViewOfType(WebView.class);
        if (webView == null) {
            listener.onError(new Error("No web view to show the notification"));
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onError(new Error(description));
            }
        });
        if (notify.startsWith("http://") || notify.startsWith("https://")) {
            webView.loadUrl(notify);
        } else {
            webView.loadDataWithBaseURL(null, notify, "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean onBack() {
        listener.onComplete();
        return true;
    }
}
