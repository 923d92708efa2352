package view;

import com.dortanor.base.bean.StyleData;

import java.util.List;

import mvp.MvpView;

/**
 * The generator tab: the templates, the task that was sent, or the failure code.
 */
public interface QrCodeView extends MvpView {
    void onStylesLoaded(List<StyleData> remoteStyles);

    void onTaskSubmitted(String taskId);

    /**
     * Gets a code, not text; wording it is left to the view.
     */
    void onMessage(String code);
}
