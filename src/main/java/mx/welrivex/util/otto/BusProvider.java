/*
 * Sends posting, registering and unregistering to the single default EventBus, so every
 * BusProvider instance shares one set of subscribers.
 */
package mx.welrivex.util.otto;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implementaccion del bus del EventBus..
 */
public final class BusProvider {

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void register(Object subscriber) {
        // Exceptions thrown while registering, such as for a subscriber with no @Subscribe methods
        // or one registered twice, are caught and dropped.
        try {
            Timber.d("%s registrando subscriber %s", EventBus.getDefault(), subscriber);
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {}
    }

    public void unregister(Object subscriber) {
        try {
            Timber.d("%s borrando subscriber %s", EventBus.getDefault(), subscriber );
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {}
    }

}
