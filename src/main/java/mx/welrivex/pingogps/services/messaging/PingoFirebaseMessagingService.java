/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is stored on the Api and posted
 * to the server, and an incoming message with a notification payload is republished on the app bus
 * as a NotificationEvent. Both fields are filled by injection in the constructor, so they are set
 * before the platform delivers any callback.
 */
package mx.welrivex.pingogps.services.messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.services.messaging.events.NotificationEvent;
import mx.welrivex.util.otto.BusProvider;

import rx.Observer;

import timber.log.Timber;

public class PingoFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Inject
    BusProvider busProvider;
    @Inject
    Api api;

    public PingoFirebaseMessagingService() {
        // Injection runs in the constructor because the platform, not the injection graph, creates
        // this service.
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onNewToken(String fcmToken) {
        // The token is stored before the post call, which receives only an observer.
        api.setGcmToken(fcmToken);
        api.postGcmToken(new Observer<Void>() {
            @Override
            public void onCompleted() {
                Timber.d("API POSTGCMTOKEN COMPLETED");
            }

            @Override
            public void onError(Throwable e) {
                Timber.w(e, "API POSTGCMTOKEN FAILED");
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Only the title and body are forwarded; a message without a notification payload
            // posts nothing.
            this.busProvider.post(new NotificationEvent(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody()));
        }

    }


}
