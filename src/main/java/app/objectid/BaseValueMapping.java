/*
 * Abstract ValueMapper subclass whose DEFAULT_MAPPING is an anonymous instance that adds no
 * behaviour and is shared by all users.
 */
package app.objectid;

import app.mapping.ValueMapper;

public abstract class BaseValueMapping
    extends ValueMapper
{
    private static final long serialVersionUID = 1L;

    // Shared instance that overrides nothing
    public final static BaseValueMapping DEFAULT_MAPPING =
            new BaseValueMapping() { private static final long serialVersionUID = 1L; };
}
