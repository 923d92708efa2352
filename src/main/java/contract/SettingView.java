package contract;

import mvp.MvpView;

/**
 * The settings screen: told when the SMS code has been sent and when the account is deleted.
 */
public interface SettingView extends MvpView {
    /**
     * The confirm dialog opens only after this; the code goes first.
     */
    void onSmsSent();

    void onAccountDeleted();
}
