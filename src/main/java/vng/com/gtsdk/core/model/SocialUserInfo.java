package vng.com.gtsdk.core.model;

/** A user of a social network (a Facebook friend): id, name and picture URL. */
public class SocialUserInfo {
    public String userID;
    public String name;
    public String picture;

    public SocialUserInfo(String userID, String name, String picture) {
        this.userID = userID;
        this.name = name;
        this.picture = picture;
    }
}
