/*
 * Abstract contract for turning names into other names, either per accessor with a default
 * fallback or from a plain string, plus a Serializable base for implementations.
 */
package app.objectid;

import java.io.Serializable;

public abstract class NamingStrategy
{
    public abstract String translateFor(AccessorInfo config, String defaultName);

    public abstract String translateName(String name);

    public abstract String translateDefault(AccessorInfo config, String defaultName);

    public static abstract class SerializedStrategy
        implements Serializable
    {
        private static final long serialVersionUID = 1L;
    }
}
