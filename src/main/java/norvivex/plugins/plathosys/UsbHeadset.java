package norvivex.plugins.plathosys;

import com.sun.jna.FunctionMapper;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.win32.StdCallLibrary;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UsbHeadset {
    // Extend this library type to make use of the StdCall convention for the desktop win32 platform.
    public interface CLibrary extends StdCallLibrary {
        // Load the PlathosysApi native library using the options below.
        CLibrary INSTANCE = Native.loadLibrary(String.format("%s/PlathosysApi", "lib/native"),
				CLibrary.class, options);
        
        int ApiVersionNumber();
        int Opendevice(int in_vendorID, int in_productID, Pointer out_vendorID, Pointer out_productID, Pointer out_productName);
        int Closedevice();
        int IsDeviceOpen();
    }
    // Library options, including the function mapper for the decorated C++ export names
    private static final Map options =  new HashMap<>();
    static {
        // JNA looks up each interface method through this mapper, so every method declared in
        // CLibrary needs an entry in suffix or the lookup name ends in "null".
        options.put("function-mapper", new FunctionMapper() {
            private HashMap<String,String> suffix;
            //  Maps the interface methods to the mangled export names of the library
            public String getFunctionName(NativeLibrary nl, Method method) {
                // The table is filled lazily on the first lookup and reused for every later
                // method.
                if (suffix == null) {
                    suffix = new HashMap<>();
                    suffix.put("ApiVersionNumber", "SAIXZ");
                    suffix.put("IsDeviceOpen", "SAHXZ");
                    suffix.put("Closedevice", "SAHXZ");
                    suffix.put("Opendevice", "SAHIIPAI0PAD1@Z");
                }
                String s = method.getName();
                // Builds the decorated export name from the method name, the fixed class scope and
                // the per-method suffix, e.g. "Closedevice" plus "SAHXZ".
                return "?" + s + "@PlathosysFn@PlathosysApiFuncs@@" + suffix.get(s);
            }
        });
    }
    
    
    //  Method calls to the library
	public static long ApiVersionNumber() {
		int r = CLibrary.INSTANCE.ApiVersionNumber();
		// Widens the native int result into a long for callers.
		long l = 0;
		l |= r;
		return l;
	}

	public static boolean IsDeviceOpen() {
		// Any positive native result counts as open; zero or negative counts as closed.
		return CLibrary.INSTANCE.IsDeviceOpen() > 0;
	} 

	public static boolean Closedevice() {
		return CLibrary.INSTANCE.Closedevice() > 0;
	}

	public static boolean Opendevice() {
		Pointer gotVendorID = new Memory(1024);
		Pointer gotProductID =  new Memory(1024);
		Pointer gotProductName =  new Memory(4096);
		// Passing 0 for both IDs leaves device choice to the library; the out buffers must be
		// large enough for whatever it writes back.
		return CLibrary.INSTANCE.Opendevice(0, 0, gotVendorID, gotProductID, gotProductName) > 0;
	}
}
