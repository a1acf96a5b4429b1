/*
 * Callbacks the manager uses to report new calls and state changes.
 */
package norvivex.plugins.idividualcall;

public interface IndividualCallObserver
{
	void newIndividualCall(IndividualCall call);

	void individualCallUpdated(IndividualCall call);
}
