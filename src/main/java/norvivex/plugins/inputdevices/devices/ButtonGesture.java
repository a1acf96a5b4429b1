/*
 * Lists the two button gestures, press and release, that devices turn into operations.
 */
package norvivex.plugins.inputdevices.devices;

public enum ButtonGesture
{
    Press,
    Release
}
