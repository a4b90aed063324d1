package vng.com.gtsdk.core.support.ViewController;

import android.net.Uri;
import android.webkit.WebView;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.R;
import vng.com.sdk.internal.core.domain.requests.ARequest;

/**
 * The customer-support form: the GT server's support page for the current user (none: an empty
 * userID) in the form's web view; Back returns to the game.
 */
public class SupportViewController extends BaseViewController {
    public SupportViewController(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initUI() {
        UserInfo user = UserInfo.currentUser();
        Uri page = Uri.parse(Utils.getRootURL()).buildUpon()
                .appendQueryParameter("do", "Support.show")
                .appendQueryParameter("os", "android")
                .appendQueryParameter("lang", Utils.getLocaleLanguage())
                .appendQueryParameter("package", Utils.getActivity().getPackageName())
                .appendQueryParameter("userID", user != null ? user.userId : "").build();
        ((WebView) view.findViewById(R.id.webView)).loadUrl(ARequest.host(page.toString()));
        view.findViewById(R.id.btnBack).setOnClickListener(v -> GTSDK.shared.close());
    }
}
