/*
 * Empty sub-interface of JigsawCardEvent; it declares no methods of its own.
 */
package com.branelia.listener;

import com.branelia.event.JigsawCardEvent;

public interface JigsawCardNotifyListener extends JigsawCardEvent {
}
