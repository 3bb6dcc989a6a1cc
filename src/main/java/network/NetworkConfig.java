/*
 * Switches and interceptors read by ApiClient.createService; every flag starts false, so these
 * extras are off by default.
 */
package network;

import java.util.ArrayList;

public final class NetworkConfig {
    public boolean loggingEnabled;
    public boolean cacheEnabled;
    public boolean mockEnabled;

    public final ArrayList interceptors = new ArrayList();
}
