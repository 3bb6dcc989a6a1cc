/*
 * Final class that adds no members to the class it extends.
 */
package drameren;

public final class PenListSupport extends ad.b_2 {
}
