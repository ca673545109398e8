/*
 * Marker interface that adds nothing to ServiceApi.Client.
 */
package app.auth;

import app.api.ServiceApi;

public interface AuthOptions extends ServiceApi.Client {

}
