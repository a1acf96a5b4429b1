/*
 * Single-method predicate over a value, which CompositeRestriction combines.
 */
package norvivex.plugins.chat2.restriction;

public interface Restriction <T> {
    public boolean validate(T object);
}
