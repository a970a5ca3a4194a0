/*
 * Modeless Swing dialog that shows one message with an OK button and closes itself on OK or on the
 * window close button. Each constructor stores the text and an optional standard size, then calls
 * createControls and then addListeners. createControls measures the message, picks a JLabel or a
 * scrolling JTextPane and sizes the dialog. That order is required because addListeners registers
 * on the button that createControls creates. Callers such as ComponentExceptionHandler still have
 * to call setVisible to show it.
 */
package com.almenix.nfx.util;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MsgBox extends JDialog implements ActionListener {

  private JButton dmBtnOk		= null;

	private String  dmMsg        	= "";
	private static final String dmBtnLabelOk   = "OK";

  /**
   * Minimum width and base height of the dialog; the five-argument constructor replaces both.
   */
  private int		dmStandardWidth = 460;
  private int		dmStandardHeight= 110;
  private static final int dmStandardPad 	= 60;
  /**
   * Widest a label may make the dialog; wider text goes to a scrolling text pane instead.
   */
  private int		dmMaxWidth 			= 780;


  public MsgBox (Frame parent, String title, String msg)   {
    super(parent, title);
    dmMsg = msg;
    createControls();
    addListeners();
  }

  public MsgBox (Frame parent, String title, String msg, int width, int height)   {
    super(parent, title);
    dmMsg = msg;
    dmStandardWidth = width;
    dmStandardHeight = height;
    createControls();
    addListeners();
  }

  protected void createControls()  {

    setFont( new Font (ComponentConstants.FONT_FAMILY, ComponentConstants.FONT_STYLE, ComponentConstants.FONT_SIZE));

    getContentPane().setLayout(new BorderLayout());

    JPanel msgPanel = new JPanel();
    msgPanel.setBorder(new EmptyBorder(ComponentConstants.PANEL_INSETS, ComponentConstants.PANEL_INSETS, ComponentConstants.PANEL_INSETS, ComponentConstants.PANEL_INSETS));
    msgPanel.setLayout(new BorderLayout());
		setBackground(Color.lightGray);

    getContentPane().add(msgPanel);

    // Measured in the dialog font just set, as one line, plus a 60-pixel pad.
    int pixelWidth = toPixels(dmMsg);
    pixelWidth += dmStandardPad;

    // short messages go into a label, long ones into a scrollable text pane
    Insets insets = getInsets();
    // Example with zero insets: the threshold is 780 - 20 = 760. A 500-pixel message gives 560 and
    // a label in a 560 x 110 dialog. An 800-pixel message gives 860 and a text pane in a 460 x 165
    // dialog.
    if ( pixelWidth < (dmMaxWidth - (insets.left + insets.right) - ComponentConstants.PANEL_INSETS - ComponentConstants.PANEL_INSETS)) {

      setSize(Math.max(pixelWidth,dmStandardWidth),dmStandardHeight);

    	JLabel label = new JLabel(dmMsg, SwingConstants.CENTER);
    	label.setBackground(Color.lightGray);
		  label.setFont( new Font (ComponentConstants.FONT_FAMILY, ComponentConstants.FONT_STYLE, ComponentConstants.FONT_SIZE));
      
      msgPanel.add("Center", label);
    } else {

      setSize(dmStandardWidth,dmStandardHeight + (dmStandardHeight/2));

      JTextPane tp = new JTextPane();
      tp.setFont( new Font (ComponentConstants.FONT_FAMILY, ComponentConstants.FONT_STYLE, ComponentConstants.FONT_SIZE));
      tp.setText(dmMsg);

      tp.setBackground(Color.lightGray);
      tp.setSelectionColor(Color.lightGray);
      tp.setEditable(false);
      
      // Only a vertical scrollbar can appear; horizontal scrolling is turned off.
      JScrollPane scp = new JScrollPane(tp, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scp.setBorder(BorderFactory.createEmptyBorder());
          
      msgPanel.add("Center", scp);
    }

 		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
 		// Position is centred on the standard width and height, not on the size set above.
 		setLocation(screenSize.width/2 - dmStandardWidth/2,
 		        screenSize.height/2 - dmStandardHeight/2);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(Color.lightGray);
    buttonPanel.setBorder(new EmptyBorder(0,0,0,0));
    buttonPanel.setOpaque(false);
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setHgap(18);
    buttonPanel.setLayout(flowLayout);
        
  	// Overriding both the preferred and the minimum size keeps the OK button at 80 x 23 whatever
  	// its label or look and feel.
  	dmBtnOk = new JButton( dmBtnLabelOk ){
         public Dimension getPreferredSize(){
		        return new Dimension(ComponentConstants.BUTTON_WIDTH, ComponentConstants.BUTTON_HEIGHT);
		    }

		    public Dimension getMinimumSize(){
		        return new Dimension(ComponentConstants.BUTTON_WIDTH, ComponentConstants.BUTTON_HEIGHT);
		    }		  
		  }; 
  	dmBtnOk.setEnabled( true );
  	dmBtnOk.setBorderPainted( true );
  	buttonPanel.add(dmBtnOk);

    msgPanel.add("South",buttonPanel);                              

   }

	class ControlListener implements ActionListener {
		public void actionPerformed( ActionEvent event ) {
			try {
				Object object = event.getSource();
				
				if( object == dmBtnOk ) { 
					dispose();
					}
				}
			catch( Throwable ex ) {
				}
			}
		}

  protected void addListeners () {

   // Both paths end in dispose: the window close button through this adapter, and the OK button
   // through actionPerformed.
   WindowListener windowListener = new WindowListener(this);
   addWindowListener(windowListener);

   dmBtnOk.addActionListener(this);
  }

  /**
   * Sums the advance widths of all characters in the current font as if they were on one line, so
   * line breaks do not shorten the result.
   */
  protected int toPixels(String s) {
    FontMetrics fm = getFontMetrics(getFont());
    return fm.charsWidth(s.toCharArray(), 0, s.length());
  }

  /**
   * Nested adapter with the simple name of java.awt.event.WindowListener; within MsgBox that name
   * means this class. It forwards closing events on its owner to MsgBox.windowClosing.
   */
  static class WindowListener extends WindowAdapter {
  	final MsgBox owner;
  	WindowListener(MsgBox owner) {
    	this.owner = owner;
    }
    public void windowClosing(WindowEvent evt) {
	  	Object object = evt.getSource();
      if (object == owner) // Click on close button or systems menu
        owner.windowClosing(evt);
    }
  }

  public void windowClosing(WindowEvent evt) {
    dispose();
  }

	/**
	 * Disposes the dialog when the OK button fires; anything thrown is ignored.
	 */
	public void actionPerformed( ActionEvent event ) {
		try {
			Object object = event.getSource();
			if( object == dmBtnOk ) { 
				dispose();
				}
			}
		catch( Throwable ex ) {
			}
		}

    /**
     * Demo: tries the Windows look and feel, ignoring any failure, then routes a thrown
     * ExternalError through ComponentExceptionHandler to show a MsgBox.
     */
    public static void main (String[] argv)    {
			try
				{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				}
			catch (Throwable e) {}


       ComponentExceptionHandler handler = new ComponentExceptionHandler(new Frame());

       try {
         throw new ExternalError("You Screwed Up", "Stuff sgfg dsf sfg dsg  ag  sfasfafd d  afdsaff g ds adfafdasfd dfgdsgf this is the END");
       } catch (Throwable t) {
         handler.handleException(t);
       }
     }



}
