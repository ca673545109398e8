/*
 * Holds one shared AuthClientBuilder and, when the class loads, builds profile and email Scope
 * objects.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import app.api.ServiceApi;

public final class AuthConstants {
    public static final ServiceApi.ClientBuilder CLIENT_BUILDER = new AuthClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
