/*
 * Contract shared by the field validators: an advice check, a typing filter, a conversion and a
 * localized hint.
 */
package norvivex.plugins.lwp_edit.validator;

public interface LwpUserFieldValidator<T> {

    boolean isRecommended(String stringValue);

    boolean isPossibleForInput(String stringValue);

    T getValue(String stringValue);

    String getDescription();

}
