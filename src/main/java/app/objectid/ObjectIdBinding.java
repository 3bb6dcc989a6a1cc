/*
 * Pairs an id source with a value. Both casts are unchecked, so a wrong A or M fails only where
 * the fields are read.
 */
package app.objectid;

import app.annotation.MemberSettings;

public final class ObjectIdBinding<A extends ObjectIdSource,M>
{
    public final A identityInfo;
    
    public final M value;

    @SuppressWarnings("unchecked")
    public ObjectIdBinding(MemberSource idInfo, MemberSettings.Value value){
        this.identityInfo = (A) idInfo;
        this.value = (M) value;
    }
}
