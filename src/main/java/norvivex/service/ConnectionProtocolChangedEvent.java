/*
 * Empty event class with no fields or methods.
 */
package norvivex.service;

public class ConnectionProtocolChangedEvent
{
}
