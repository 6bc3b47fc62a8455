/*
 * Event key; posts keyed by IntegerEventListener also reach its implementers.
 */
package com.branelia.event;

public interface CountObserver<T> extends IntegerEventListener<T> {
}
