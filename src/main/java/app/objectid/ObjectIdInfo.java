package app.objectid;

import app.annotation.DefaultIdResolver;
import app.annotation.IdGenerator;
import app.annotation.IdResolver;
import app.mapping.PropertyName;
import app.util.ClassNames;

public final class ObjectIdInfo
{
    /**
     * Placeholder with no property name, Object scope, no generator and the default resolver.
     */
    public final static ObjectIdInfo EMPTY = new ObjectIdInfo(PropertyName.NO_NAME, Object.class,
            null, false, null);

    /**
     * Name of the property that has Object Identifier value.
     */
    public final PropertyName propertyName;

    /**
     * Type of scope for Object Identifiers.
     */
    public final Class<?> scope;
    
    /**
     * Type of generator used for creating Object Identifiers (if any).
     */
    public final Class<? extends IdGenerator<?>> generatorType;

    /**
     * Specification of type of Object Id resolver to use;
     * {@link DefaultIdResolver} when none is given.
     */
    public final Class<? extends IdResolver> resolverType;

    /**
     * Only stored here and shown in toString.
     */
    public final boolean alwaysAsId;

    public ObjectIdInfo(PropertyName prop, Class<?> scope, Class<? extends IdGenerator<?>> gen,
            boolean alwaysAsId, Class<? extends IdResolver> resolver)
    {
        propertyName = prop;
        this.scope = scope;
        generatorType = gen;
        this.alwaysAsId = alwaysAsId;
        // A null resolver becomes DefaultIdResolver, so resolverType is never null.
        this.resolverType = (resolver == null) ? DefaultIdResolver.class : resolver;
    }

    /**
     * resolverType is not part of the text.
     */
    @Override
    public String toString() {
        return "ObjectIdInfo: propName="+propertyName
                +", scope="+ClassNames.describe(scope)
                +", generatorType="+ClassNames.describe(generatorType)
                +", alwaysAsId="+alwaysAsId
                ;
    }

    // Not usable; always throws
    public ObjectIdInfo() {
        throw null;
    }
}
