/*
 * Reads the IndicatorView attributes from an XML AttributeSet and copies them into the given
 * IndicatorConfigurator. With a null AttributeSet nothing is read, and the configurator keeps
 * whatever values it already had.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zhpan.indicator.R;

import util.DensityUtil;

public class IndicatorStyleParser {

  /** 从配置文件中获取属性解析后赋值给IndicatorConfigurator */
  public static void applyAttrs(
      Context context, AttributeSet attrs, IndicatorConfigurator configurator) {
    if (attrs != null) {
      //获取配置文件
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
      //从配置文件中读取相应的变量
      int slideMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
      // The integer enum attributes for slide mode, style and orientation fall back to 0 when
      // absent.
      int indicatorStyle = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
      int slideCheckedColor =
          typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
      int slideNormalColor =
          typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
      int orientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
      // The radius is read as a dimension in pixels; when absent it defaults to 8dp converted to
      // pixels.
      float sliderRadius =
          typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DensityUtil.dp2px(8f));
      //给IndicatorConfigurator赋值
      configurator.setCheckedColor(slideCheckedColor);
      configurator.setNormalColor(slideNormalColor);
      configurator.setOrientation(orientation);
      configurator.setIndicatorStyle(indicatorStyle);
      configurator.setSlideMode(slideMode);
      // Both width arguments get the diameter, so a 10px radius sets 20px and 20px.
      configurator.setSliderWidth(sliderRadius * 2, sliderRadius * 2);
      // Recycling must come after the last read, because the TypedArray may not be used once it is
      // recycled.
      typedArray.recycle();
    }
  }
}
