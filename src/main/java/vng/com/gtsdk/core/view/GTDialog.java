package vng.com.gtsdk.core.view;

/** The GT SDK's alert dialogs (shown through Utils.showAlert); an action runs on a button press. */
public class GTDialog {
    public interface GTDialogAction {
        void handle();
    }
}
