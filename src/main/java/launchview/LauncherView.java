package launchview;

import com.dortanor.base.bean.AppControlInfo;

import mvp.MvpView;

/**
 * The launch screen: gets the app control switches, or hears that they could not be had.
 */
public interface LauncherView extends MvpView {

    void onAppControlLoaded(AppControlInfo appControlInfo);

    /**
     * Called on network errors and on server refusals.
     */
    void onAppControlError();
}
