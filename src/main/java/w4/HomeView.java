package w4;

import com.dortanor.base.bean.GalleryData;

import java.util.List;

import mvp.MvpView;

/**
 * The home tab: shows the gallery materials.
 */
public interface HomeView extends MvpView {

    /**
     * Called on the main thread, because the presenter observes there.
     */
    void onGalleryLoaded(List<GalleryData> list);
}
