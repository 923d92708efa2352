package contract;

import mvp.MvpView;

/**
 * A work's detail: told when its failed task is back in line.
 */
public interface TaskView extends MvpView {

    /**
     * Carries the task code, so the view can match the resubmitted task.
     */
    void onResubmitSuccess(String taskCode);
}
