package norvivex.plugins.inputdevices.hid;

/**
 * One HID collection of a physical device, identified by its
 * {@code (usagePage, usage)} pair.
 *
 * @param usagePage the collection's usage page (-1 = unknown)
 * @param usage     the collection's usage (-1 = unknown)
 */
public record HidCollection(int usagePage, int usage) {

	/** Whether both usage page and usage are known. */
	public boolean isRegisterable() {
		// -1 on either field means the collection cannot be registered, because the raw-input
		// registration needs both.
		return usagePage != -1 && usage != -1;
	}

	/** Whether this is a Generic Desktop mouse (0x02) or keyboard (0x06) collection. */
	public boolean isKeyboardOrMouse() {
		return usagePage == 0x0001 && (usage == 0x0002 || usage == 0x0006);
	}

	@Override
	public String toString() {
		// Formatted as page/usage, for example 000B/0005. A value of -1 prints as FFFFFFFF.
		return String.format("%04X/%04X", usagePage, usage);
	}
}
