/*
 * Checks whether a notification list holds a given action id, scanning linearly and stopping at
 * the first match.
 */
package com.dradalio.governeye.utils;

import com.dradalio.governeye.model.home.notification.NotificationItem;

import java.util.List;
import java.util.Objects;

public final class ListUtil {

    public static boolean containsNotification(List<NotificationItem> list, Integer input) {
        for (NotificationItem notificationEvent : list) {
            // Objects.equals lets a null input match an item whose action id is null.
            if (Objects.equals(notificationEvent.getActionId(), input)) {
                return true;
            }
        }
        return false;
    }
}
