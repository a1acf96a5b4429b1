/*
 * Declares no methods; classes can implement it only as a type tag.
 */
package norvivex.dc;

public interface FXMLController {
}
