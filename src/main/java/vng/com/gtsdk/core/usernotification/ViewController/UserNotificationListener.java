package vng.com.gtsdk.core.usernotification.ViewController;

/** Told when the user has closed the notification page, or the error that ended it. */
public interface UserNotificationListener {
    void onComplete();

    void onError(Error error);
}
