/*
 * Declares JNI entry points whose bodies come from a native library. The ptcHid methods open and
 * close the HID device, identify it, and read or write its input and output reports; the ptcSnd
 * methods query and set mixer volume and mute. Of these, Ps12UsbPeiTelThread calls only open,
 * close, the two report calls and ptcSndInitMixerEnum.
 */
package norvivex.plugins.inputdevices.devices.ps12usb;

public class Ps12UsbPeiTel {
    
    public native String ptcHidGetDllVersion();
    
    public native int ptcHidGetVersionNumber();

    public native String ptcHidGetDeviceName();
    
    public native String ptcHidGetVendorName();
    
    public native String ptcHidGetDllDate();
    
    /**
     * Ps12UsbPeiTelThread treats 1 as opened, 0 as an open error and -1 as disconnected.
     */
    public native int ptcHidOpenDev(int VendorID, int ProductID);
    
    public native int ptcHidCloseDev();
    
    public native int ptcHidGetVendorId();
    
    public native int ptcHidGetProductId();

    public native String ptcHidGetSerialNumber();
    
    /**
     * An int return of -1 is read by the thread as an unplugged device; any other value is button
     * state.
     */
    public native int ptcHidGetInputReport();
    
    public native int ptcHidSetOutputReport(int outReport);
    
    public native String ptcSndGetDllVersion();
    
    public native String ptcSndGetDllDate();
    
    public native void ptcSndInitMixerEnum();
    
    public native String ptcSndGetWinVersion();
    
    public native int ptcSndGetMasterVolume();
    
    public native int ptcSndSetMasterVolume(int dwVolume);
    
    public native int ptcSndGetMicVolume();
    
    public native int ptcSndSetMicVolume(int dwMicVolume);
    
    public native int ptcSndGetVolumeMute();
    
    public native int ptcSndSetVolumeMute(int dwMuteVon);
    
    public native int ptcSndGetMicVolumeMute();
    
    public native int ptcSndSetMicVolumeMute(int dwMuteVon);
}
