/*
 * Abstract view of an annotated member used for object ids, exposing its annotations, raw type,
 * member, element and name. Subclasses must define equality, hashing and toString themselves,
 * since all three are redeclared abstract.
 */
package app.objectid;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

import app.mapping.MemberType;

public abstract class ObjectIdSource {
    public abstract <A extends Annotation> A getAnnotation(Class<A> acls);
    public abstract Class<?> getRawType();
    public abstract MemberType getMember();
    public abstract AnnotatedElement getAnnotated();

    /**
     * The argument is an array of annotation types, and the implementation decides whether a match
     * on any or on all of them is needed.
     */
    public abstract boolean hasAnnotations(Class<? extends Annotation>[] annotationClasses);
    
    public abstract String getName();

    @Override
    public abstract String toString();

    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(Object o);
    
}
