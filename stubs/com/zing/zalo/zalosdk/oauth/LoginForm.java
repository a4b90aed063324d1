/*
 * Stand-in for the Zalo SDK sign-in service (com.zing.zalo.zalosdk, 2.x API), an outside SDK that
 * the package registry does not serve in the form the code calls. Plain: no Zalo app, web page or
 * server is reached. The sign-in result that the Zalo app or web page would hand back arrives, as
 * in the real SDK, through LoginForm.onActivityResult; the stand-in reads it from the intent
 * extras "uid", "oauthCode", "channel", "displayName" and "facebookAccessToken".
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.Date;

/** The sign-in form view. A sign-in result reaches its listener through onActivityResult. */
public class LoginForm extends FrameLayout {
    private LoginVia loginVia = LoginVia.APP_OR_WEB;
    private OAuthCompleteListener oAuthCompleteListener;
    private ShowProtectGuestAccountListener showProtectGuestAccountListener;

    public interface ShowProtectGuestAccountListener {
        boolean onShowProtectGuestAccount(int loginCount, int threshold, Date lastShown);
    }

    public LoginForm(Context context) {
        super(context);
        init();
    }

    public LoginForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** A tap on the form, which shows one Zalo button, starts the sign-in with its listener. */
    private void init() {
        TextView button = new TextView(getContext());
        button.setText("Log in with Zalo");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF0068FF);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(2 * padding, padding, 2 * padding, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ZaloSDK.Instance.authenticate((Activity) getContext(), oAuthCompleteListener);
                }
            }
        });
    }

    public void setZaloLoginVia(LoginVia loginVia) {
        this.loginVia = loginVia;
    }

    public void setOAuthCompleteListener(OAuthCompleteListener listener) {
        this.oAuthCompleteListener = listener;
    }

    public void setOnShowProtectGuestAccountListener(ShowProtectGuestAccountListener listener) {
        this.showProtectGuestAccountListener = listener;
    }

    /**
     * Hands the sign-in result carried by data to the listener: an OAuth code gives
     * onGetOAuthComplete, a missing one onAuthenError with the result code.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (oAuthCompleteListener == null || data == null) {
            return;
        }
        String code = data.getStringExtra("oauthCode");
        if (resultCode == Activity.RESULT_OK && code != null && !code.isEmpty()) {
            String channelName = data.getStringExtra("channel");
            LoginChannel channel = channelName != null ? LoginChannel.valueOf(channelName) : LoginChannel.ZALO;
            OauthResponse response = new OauthResponse(data.getLongExtra("uid", 0L), code, channel,
                    data.getStringExtra("facebookAccessToken"));
            response.setSocialData(data.getLongExtra("facebookExpireTime", 0L), data.getStringExtra("socialId"));
            ZaloSDK.Instance.onSignedIn(response, data.getStringExtra("displayName"));
            oAuthCompleteListener.onGetOAuthComplete(response);
        } else {
            oAuthCompleteListener.onAuthenError(resultCode, data.getStringExtra("message"));
        }
    }
}
