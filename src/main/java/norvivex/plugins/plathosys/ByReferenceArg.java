/*
 * JNA by-reference argument whose native buffer defaults to 1024 bytes.
 */
package norvivex.plugins.plathosys;

import com.sun.jna.ptr.ByReference;

public class ByReferenceArg extends ByReference {
	public ByReferenceArg(int size) {
		super(size);
	}
	
	public ByReferenceArg() {
		this(1024);
	}
}
