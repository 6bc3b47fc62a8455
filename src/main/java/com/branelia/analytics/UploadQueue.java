/*
 * A first-in, first-out queue of event strings, drained by a single worker thread. getInstance
 * creates the queue, restores stored tasks from shared preferences and starts the worker.
 * enqueueUrl wraps a string as a task, and addTask appends it and wakes the worker through
 * resumeUpload. After a 10 s start delay, the worker takes tasks from the head and passes each to
 * StatsReporter.reportDeviceInfo. When the queue is empty it waits on lock, and the signalled flag
 * keeps a wake-up that came before the wait from being lost.
 */
package com.branelia.analytics;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class UploadQueue implements Runnable
{
	@Expose(serialize = false)
	private static UploadQueue instance = null;

	@Expose(serialize = false)
	private StatsUploadTask currentTask;
	
	@Expose(serialize = false)
	private Object lock = new Object();
	
    @Expose(serialize = false)
	private boolean running = true;
	
	@Expose(serialize = false)
	private boolean paused = false;
	
	@Expose(serialize = false)
	private transient boolean signalled = false;
	
	/**
	 * Empty, because Gson also calls it for the queue that holds the stored tasks.
	 */
	private UploadQueue()
	{
	}

	/**
	 * Loads the stored tasks before starting the thread, so the worker never reads the list while
	 * loadTasks is still filling it.
	 */
	public static synchronized UploadQueue getInstance()
	{
		if (instance == null)
		{
			instance = new UploadQueue();
			
			instance.loadTasks();
			
			// 初始化线程
			instance.startThread();
		}
		
		return instance;
	}

	private void sendTask(StatsUploadTask task)
	{
		StatsReporter.getInstance().reportDeviceInfo(task.url);
	}

	/**
	 * Synchronized on the instance, like addTask and saveTasks, so the list is never changed by
	 * two threads at once. It returns the oldest task, or null when the list is empty.
	 */
	private synchronized StatsUploadTask pollTask()
	{
		GyLog.d("===========================download thread getTask......");
		return tasks.size() > 0 ? tasks.remove(0) : null;
	}

	public synchronized void addTask(StatsUploadTask task)
	{
		GyLog.d("===========================download thread addTask......");
		
		// With 100 or more tasks queued, entries are removed from the end until 99 remain, and the
		// new task is then appended. So it is the latest queued tasks that give way, while the
		// oldest are kept.
		while (tasks.size() >= 100)
		{
			tasks.remove(tasks.size() - 1);
		}
		
		tasks.add(task);
		
		resumeUpload();
		
		GyLog.d("===========================download thread addTask end! size:" + tasks.size());
	}
	
	public void enqueueUrl(String url)
	{
		StatsUploadTask task = new StatsUploadTask();
		task.url = url;
		
		addTask(task);
	}

	private void startThread()
	{
		new Thread(this).start();
	}

	private ArrayList<StatsUploadTask> tasks = new ArrayList<StatsUploadTask>();

	/**
	 * Gson builds a temporary UploadQueue from the stored JSON, and only its task list is copied
	 * in. A missing or empty string leaves the current list untouched.
	 */
	public void loadTasks()
	{
		String str = SharedPreferencesUtils.getString("upload_jh_tasks", null);
		if (!TextUtils.isEmpty(str))
		{
			UploadQueue queue = GsonHelper.getGson().fromJson(str, UploadQueue.class);
			if (queue != null)
			{
				tasks.clear();
				tasks.addAll(queue.tasks);
			}
		}
	}
	
	public synchronized void saveTasks()
	{
		// Written under the same preference key that loadTasks reads back.
		String json = GsonHelper.toJson(this);
		SharedPreferencesUtils.putString("upload_jh_tasks", json);
	}
	
	public void resumeUpload()
	{
		GyLog.d("===========================resumeUpload:");
		// Sets signalled while holding lock before it notifies. A worker that has not reached wait
		// yet still sees the flag and skips the wait.
		paused = false;
		
		try
		{
			synchronized (lock)
			{
				signalled = true;
				lock.notify();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void run()
	{
		GyLog.d("===========================download thread start......");
		
		try
		{
			// Delays the first send by 10 s after the thread starts. Tasks queued during that time
			// simply accumulate.
			Thread.sleep(10000);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		
		while (running)
		{
			if (paused)
			{
				currentTask = null;
			}
			else
			{
				currentTask = pollTask();
			}
			
			if (currentTask == null)
			{
				try
				{
					GyLog.d("===========================download thread wait task......");

					synchronized (lock)
					{
						// Sleeps until resumeUpload notifies lock, unless it already has.
						if (!signalled)
						{
							lock.wait();
						}
						signalled = false;
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Sending runs on this worker thread, so the network request in reportDeviceInfo
				// never runs on the thread that queued the event.
				sendTask(currentTask);
			}
		}
	}
}
