/*
 * Event key; posts keyed by HistoryClearEvent also reach its implementers.
 */
package com.branelia.event;

public interface DataObserver<T> extends HistoryClearEvent<T> {
}
