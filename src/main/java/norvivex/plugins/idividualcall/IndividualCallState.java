/*
 * Phases of a call: Ringing before an answer, Active during it, Idle once over.
 */
package norvivex.plugins.idividualcall;

public enum IndividualCallState
{
	Active,
	Ringing,
	Idle
}
