package com.mycompany.app.main.image;

import android.view.View;

class MainImagePreview$4
  implements Runnable
{
  public final MainImagePreview preview;
  
  public MainImagePreview$4(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  /**
   * Wires the button and frame listeners. It returns early when the content view is already null.
   */
  @Override
  public final void run()
  {
    if (this.preview.mainLayout == null) {
      return;
    }
    // The control frame takes no fade listener; the home button is MainImagePreview$8 (MainImagePreview$5 is another version of it).
    // When hideFirstButton is set, the first button gets no listener and is set to GONE.
    if (!this.preview.hideFirstButton)
    {
      this.preview.firstButton.setOnClickListener(new MainImagePreview$6(this.preview));
    }
    else
    {
      this.preview.firstButton.setVisibility(View.GONE);
    }
    this.preview.secondButton.setOnClickListener(new MainImagePreview$7(this.preview));
    this.preview.thirdButton.setOnClickListener(new MainImagePreview$8(this.preview));
    this.preview.fourthButton.setOnClickListener(new MainImagePreview$9(this.preview));
    this.preview.fifthButton.setOnClickListener(new MainImagePreview$10(this.preview));
    this.preview.sixthButton.setOnClickListener(new MainImagePreview$11(this.preview));
    this.preview.imageFrame.setListener(new MainImagePreview$12(this.preview));
    // The image-frame work is posted, so it runs on a later UI pass after all listeners are set.
    if (this.preview.imageFrame != null) {
      this.preview.imageFrame.post(new MainImagePreview$13(this.preview));
    }
  }
}
