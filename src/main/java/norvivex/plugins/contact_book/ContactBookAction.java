package norvivex.plugins.contact_book;

/**
 * Describes possible actions performed with a user/channel.
 * 
 * When updating the user/channel book, updating process will be done
 * according to this action.
 * 
 */
public enum ContactBookAction {
	/**
	 * ADD places the entry in the book and REMOVE takes it out; the book managers apply each map
	 * entry by this value.
	 */
	ADD,
	REMOVE
}
