package contract;

import mvp.MvpView;

/**
 * The feedback screen: told when the feedback has been accepted.
 */
public interface FeedbackView extends MvpView {
    /**
     * This contract has no failure callback; only acceptance reaches it.
     */
    void onSubmitSuccess();
}
