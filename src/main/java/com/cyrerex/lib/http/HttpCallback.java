package com.cyrerex.lib.http;

import com.branelia.network.response.GyBaseResponse;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the parsed reply of a request on the main thread.
 */
public abstract class HttpCallback<T> {
    /** Set when the reply handed on is the kept copy of an earlier one. */
    boolean fromCache;

    public abstract void onSuccess(T response);

    /** response is the parsed reply when there is one, else null. */
    public abstract void onFailed(T response, Throwable error);

    /** Whether the reply handed on is the kept copy of an earlier one, not the server's answer. */
    public boolean fromCache() {
        return fromCache;
    }

    /** Milliseconds to wait before the request goes out. */
    public int getRequestDelay() {
        return 0;
    }

    /**
     * The class the reply is parsed into: the type argument given to HttpCallback, else the most
     * specific response class that a handler method of the callback takes, else GyBaseResponse.
     */
    Type getResponseType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        Class<?> found = GyBaseResponse.class;
        for (Class<?> c = getClass(); c != HttpCallback.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                for (Class<?> param : method.getParameterTypes()) {
                    if (found.isAssignableFrom(param)) {
                        found = param;
                    }
                }
            }
        }
        return found;
    }
}
