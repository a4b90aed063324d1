package vng.com.gtsdk.core.model;

/**
 * One purchase as the game asks for it: the buyer's user and server, the item and its display
 * name, the amount, the game's transaction id (replaced by the wallet's) and extra info.
 */
public class PaymentInfo {
    private String userID;
    private String serverID;
    private String itemID;
    private String itemDisplayName;
    private String description;
    private Double amount;
    private String appTransID;
    private String addInfo;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public void setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
    }

    public String getDescription() {
        return description;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getAppTransID() {
        return appTransID;
    }

    public void setAppTransID(String appTransID) {
        this.appTransID = appTransID;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }
}
