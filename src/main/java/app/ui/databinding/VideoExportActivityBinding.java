/*
 * Declares the video export screen's views and the VideoExportViewModel property that a concrete
 * binding fills in. The constructor receives the layout's views, stores fourteen of them in public
 * final fields, and passes the binding component, root and observable slot count on to
 * ViewDataBinding. Callers reach the views through these fields and set the model through
 * setViewModel, whose body lives in the subclass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvelia.app.VideoExportViewModel;
import com.telvelia.view.ScrollTimePickerDelegate2;

/**
 * Abstract holder for the video export screen's views and its VideoExportViewModel. A subclass
 * supplies setViewModel and the binding logic.
 */
public abstract class VideoExportActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ConstraintLayout cuttingTickLayout;

  @NonNull
  public final TextView cuttingTickText;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from the constructor's logoView argument; no parameter is named iconView.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScrollTimePickerDelegate2 timePicker;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected VideoExportViewModel viewModel;

  protected VideoExportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView titleView, Button cancelButton,
      Button confirmButton, ScrollTimePickerDelegate2 timePicker, ConstraintLayout pickerLayout,
      Guideline rightGuideline, TextView dateText, ImageView limitLine, ImageView logoView,
      Button nextButton, Button previousButton, TextView drawLine, ConstraintLayout controlsLayout,
      TextView hintText, ConstraintLayout footerLayout, RelativeLayout bottomBar,
      ScrollView scrollView, SeekBar seekBar, Guideline leftGuideline,
      ConstraintLayout cuttingTickLayout, TextView cuttingStartTickText, TextView cuttingTickText,
      TextView earliestText, TextView latestText, TextView maxClipText, TextView minuteText,
      ImageView warningIcon) {
    // _localFieldCount tells the base class how many observable slots the subclass registers
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.timePicker = timePicker;
    this.pickerLayout = pickerLayout;
    this.dateText = dateText;
    this.iconView = logoView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.controlsLayout = controlsLayout;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.cuttingTickLayout = cuttingTickLayout;
    this.cuttingTickText = cuttingTickText;
  }

  /**
   * Implemented by the concrete binding, and it accepts a null model.
   */
  public abstract void setViewModel(@Nullable VideoExportViewModel viewModel);
}
