package vng.com.gtsdk.core.social;

/** A social network the game is set up for: its name and app id (GTSDK.json "social"). */
public class SocialModule {
    public String socialName;
    public String socialAppID;

    /** Which friends a request goes to. */
    public enum SocialFriendType {
        APP_NON_USERS
    }

    public SocialModule(String socialName, String socialAppID) {
        this.socialName = socialName;
        this.socialAppID = socialAppID;
    }

    /** Signs the user out of the network; a network with no session of its own has nothing to do. */
    public void logout() {
    }
}
