package vng.com.sdk.internal.core.domain.requests;

import java.util.HashMap;

import okhttp3.HttpUrl;
import vng.com.sdk.internal.core.data.models.Translate;
import vng.com.sdk.internal.core.data.models.TranslationInfo;

/**
 * A translation of one text through the service that the game's Translate settings name; the
 * whole address comes from buildUrl, so the host is the one of that address.
 */
public abstract class ITranslateRequest extends ARequest<HashMap<String, Object>> {

    public abstract TranslationInfo getTranslationInfo();

    public abstract void setTranslationInfo(TranslationInfo translationInfo);

    public abstract Translate getTranslate();

    public abstract void setTranslate(Translate translate);

    public abstract String buildUrl();

    @Override
    public String baseUrl() {
        HttpUrl url = HttpUrl.parse(buildUrl());
        return url == null ? "" : url.resolve("/").toString();
    }
}
