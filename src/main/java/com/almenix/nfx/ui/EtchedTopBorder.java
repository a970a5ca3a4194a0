package com.almenix.nfx.ui;

import javax.swing.border.EtchedBorder;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Etched border that draws only its top line, as a separator above a row of buttons.
 */
public class EtchedTopBorder extends EtchedBorder {

  public EtchedTopBorder(int etchType) {
    super(etchType);
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(etchType == LOWERED ? getShadowColor(c) : getHighlightColor(c));
    g.drawLine(x, y, x + width - 1, y);
    g.setColor(etchType == LOWERED ? getHighlightColor(c) : getShadowColor(c));
    g.drawLine(x, y + 1, x + width - 1, y + 1);
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    insets.set(2, 0, 0, 0);
    return insets;
  }
}
