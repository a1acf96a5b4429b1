/*
 * Single-method interface whose implementers act on a setFocused call.
 */
package norvivex.service;

public interface FocusProvider
{
	void setFocused();
}
