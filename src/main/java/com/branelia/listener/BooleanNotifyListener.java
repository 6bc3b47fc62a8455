/*
 * Empty sub-interface of UpdateFlagEvent, giving it this second name.
 */
package com.branelia.listener;

import com.branelia.event.UpdateFlagEvent;

public interface BooleanNotifyListener extends UpdateFlagEvent {
}
