/*
 * Tells whether the local user placed the call or received it.
 */
package norvivex.plugins.idividualcall;

public enum IndividualCallDirection
{
	Outgoing,
	Incomming
}
