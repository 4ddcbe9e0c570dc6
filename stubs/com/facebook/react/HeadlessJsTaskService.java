// Stand-in for React Native's HeadlessJsTaskService: on each start it hands the task config from
// getTaskConfig to the JavaScript side, which here is the list startedTasks.
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HeadlessJsTaskService extends Service {
  /** The tasks handed to JavaScript, in order. */
  public static final List<HeadlessJsTaskConfig> startedTasks = new CopyOnWriteArrayList<>();

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
    if (taskConfig != null) {
      startTask(taskConfig);
      return START_REDELIVER_INTENT;
    }
    return START_NOT_STICKY;
  }

  protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
    return null;
  }

  protected void startTask(HeadlessJsTaskConfig taskConfig) {
    startedTasks.add(taskConfig);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
