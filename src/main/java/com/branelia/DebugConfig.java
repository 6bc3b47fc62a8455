package com.branelia;

/**
 * Debug switch of the video call module.
 */
public class DebugConfig {
    public static final boolean DEBUG = AppConfig.DEBUG;
}
