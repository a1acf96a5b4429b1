/*
 * Two combination modes, each with a fixed integer id: AND 0, OR 1.
 */
package norvivex.plugins.chat2.restriction;

public enum RestrictionType {
  AND(0), OR(1);
  private final int id;

  RestrictionType(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }    
}
