/*
 * Combines child restrictions into one check: AND passes only when every child passes, any other
 * type passes when at least one does, and the inverse flag negates the combined outcome.
 */
package norvivex.plugins.chat2.restriction;

import java.util.ArrayList;
import java.util.List;

public class CompositeRestriction <T> implements Restriction<T> {
  private final List<Restriction<T>> restrictions;
  private final RestrictionType type;
  private final boolean inverse;
  
  public CompositeRestriction(List<Restriction<T>> restrictions, RestrictionType type, boolean inverse) {
    // The list is copied, so later changes to the caller's list do not alter this restriction.
    this.restrictions = new ArrayList<>(restrictions);
    this.type = type;
    this.inverse = inverse;
  }
  
  @Override
  public boolean validate(T object) {    
    boolean valid = (type == RestrictionType.AND) ? validateAndType(object) : validateOrType(object);
    // XOR with the flag: with inverse set, a combined true becomes false and a combined false
    // becomes true.
    return inverse != valid;
  }
  
  private boolean validateAndType(T object) {
    for (Restriction<T> subRestriction : restrictions) {
      if (!subRestriction.validate(object)) {
        return false;
      }
    }
    return true;
  }
  
  private boolean validateOrType(T object) {
    for (Restriction<T> subRestriction : restrictions) {
      if (subRestriction.validate(object)) {
        return true;
      }
    }
    // With no children the OR form also passes, like the AND form does on an empty list.
    return restrictions.size() == 0;
  }
}
