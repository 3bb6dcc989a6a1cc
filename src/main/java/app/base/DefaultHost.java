/*
 * A BaseHost built with no arguments from a freshly constructed HostConfig.
 */
package app.base;

import app.config.HostConfig;

import app.host.BaseHost;

public final class DefaultHost extends BaseHost {
    private static final long serialVersionUID = 1L;

    public DefaultHost() {
        super(new HostConfig());
    }
}
