/*
 * Contract for restriction operations: each exposes a short string code.
 */
package norvivex.dc.common.restriction.operation;

public interface Operation {
    
    String getCode();
    
}
