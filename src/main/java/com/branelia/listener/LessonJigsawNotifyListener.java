/*
 * Empty sub-interface of JigsawLessonEvent, imported from the events package, not event.
 */
package com.branelia.listener;

import com.branelia.events.JigsawLessonEvent;

public interface LessonJigsawNotifyListener extends JigsawLessonEvent {
}
