/*
 * Holds one queued event string for UploadQueue.
 */
package com.branelia.analytics;

public class StatsUploadTask
{
	String url;
}
