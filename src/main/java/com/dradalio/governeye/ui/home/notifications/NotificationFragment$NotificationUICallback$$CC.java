package com.dradalio.governeye.ui.home.notifications;

/**
 * <p>Companion of {@link com.dradalio.governeye.ui.home.notifications.NotificationFragment.NotificationUICallback}</p>
 */
public abstract class NotificationFragment$NotificationUICallback$$CC {

    /**
     * Does nothing
     *
     * @param callback the reference to callbacks of this fragment
     * @param visible  the visibility controller in the new notification counter
     */
    public static void setNewNotificationCounterVisibility(NotificationFragment.NotificationUICallback callback, int visible) {}
}
