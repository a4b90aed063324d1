package vng.com.gtsdk.core.view.eventbutton;

/**
 * One entry of the event button (server "EventButton.show"): whether it shows, its order, the
 * page it opens, its image, and the red-dot image shown while its timestamp is unseen.
 */
public class EventButtonItem {
    public String show;
    public String timeStamp;
    public String link;
    public String index;
    public String imageLink;
    public String imageReddotLink;
}
