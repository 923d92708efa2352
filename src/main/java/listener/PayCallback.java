package listener;

/**
 * The outcome of one payment, with the text to show.
 */
public interface PayCallback {

    void onSuccess(String status);

    /**
     * The code identifies the failure, separate from the text shown.
     */
    void onFailure(String code, String status);
}
