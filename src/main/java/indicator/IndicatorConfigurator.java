package indicator;

/**
 * Receives the indicator's style read from the layout attributes; handed in by the indicator view.
 */
public interface IndicatorConfigurator {
    void setCheckedColor(int color);

    void setNormalColor(int color);

    void setOrientation(int orientation);

    void setIndicatorStyle(int indicatorStyle);

    void setSlideMode(int slideMode);

    /**
     * Sets the widths of an unchecked and a checked slider together.
     */
    void setSliderWidth(float normalWidth, float checkedWidth);
}
