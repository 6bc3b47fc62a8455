/*
 * Marks a lesson in the loaded scene as having its jigsaw when notified with the lesson id.
 */
package com.branelia.library;

import com.branelia.listener.LessonJigsawNotifyListener;
import com.branelia.network.model.HDLessonInfoModel;

class WatchTvJigsawLessonListener implements LessonJigsawNotifyListener {
    final WatchTvActivity activity;

    WatchTvJigsawLessonListener(WatchTvActivity a) {
        activity = a;
    }

    public void markLessonJigsaw(String lessonId) {
        for (HDLessonInfoModel model : activity.sceneResponse.hdLessonInfoModels) {
            // The first matching lesson gets getJigsaw = 1 and the loop stops; a null lessonId
            // throws here as soon as any lesson is present.
            if (lessonId.equals(model.lessonId)) {
                model.getJigsaw = 1;
                break;
            }
        }
    }

    @Override
    public void notify(Object lessonId) {
        markLessonJigsaw((String) lessonId);
    }
}
