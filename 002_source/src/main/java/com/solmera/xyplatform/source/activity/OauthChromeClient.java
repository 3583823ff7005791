/*
 * Adds a second OauthLoginActivity reference to the delegating chrome client; the base receives
 * the first activity and the wrapped WebChromeClient.
 */
package com.solmera.xyplatform.source.activity;

import android.webkit.WebChromeClient;

final class OauthChromeClient extends OauthChromeClientBase {

    OauthChromeClient(OauthLoginActivity oauthloginactivity, OauthLoginActivity activity, WebChromeClient webchromeclient) {
        super(oauthloginactivity, webchromeclient);
        loginActivity = activity;
    }

    final OauthLoginActivity loginActivity;
}
