package n5;

import com.dortanor.base.bean.StyleData;

import java.util.List;

import mvp.MvpView;

/**
 * The styles tab: shows the QR code templates.
 */
public interface StyleView extends MvpView {

    /**
     * May be given null; the fragment then keeps its current list.
     */
    void onStylesLoaded(List<StyleData> list);
}
