package org.simplenativehooks.utilities;

/**
 * Stand-in for SimpleNativeHooks' Function, written from the client's callers
 * (GlobalPttShortcutAgent): a handler that takes a value and returns a result.
 */
public abstract class Function<D, R> {

    public abstract R apply(D d);
}
