/*
 * A non-modal dialog that shows a wizard's pages in a card layout above a row of Cancel, Back,
 * Next and Finish buttons. Each click reaches actionPerformed, which calls the Wizard: Back and
 * Next move between pages, Finish runs finish and then marks the wizard ok, destroys it and
 * disposes the dialog, and Cancel or closing the window mark it not ok before destroying and
 * disposing. The wizard adds pages with addPageView, picks the visible one with showPageView by
 * key, and switches buttons with the enable methods, since Back, Next and Finish start disabled.
 * Errors thrown while handling a click go to the wizard's exception handler, or are printed when
 * it has none.
 */
package com.almenix.nfx.wizard;

import com.almenix.nfc.api.NFXJDialog;
import com.almenix.nfx.ui.EtchedTopBorder;
import com.almenix.nfx.util.ComponentConstants;
import com.almenix.nfx.util.ExceptionHandler;
import com.almenix.nfx.util.ExternalError;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WizardView extends NFXJDialog implements ActionListener
{
	private Wizard		 dmWizard;
	private int			 dmWidth	 = 470;
	private int			 dmHeight	 = 318;
	private WizardButton dmBtnBack	 = null;
	private WizardButton dmBtnNext	 = null;
	private WizardButton dmBtnFinish = null;
	private WizardButton dmBtnCancel = null;
	private JPanel		 dmMainPanel	= null;
	private JPanel		 dmButtonPanel	= null;
	private JPanel		 dmPagePanel;
	private CardLayout	 dmPagePanelCardLayout;

	/**
	 * Create a wizard view with the default size
	 *
	 * @param wizard wizard controlled by this view
	 * @param parent frame that owns the dialog
	 * @param title dialog title
	 */
	public WizardView(Wizard wizard, Frame parent, String title)
	{
		super(parent, title);
		dmWizard = wizard;
		dmWidth = 470;
		dmHeight = 318;
		createControls();
	}

	/**
	 * Create a wizard view with the specified size
	 *
	 * @param wizard wizard controlled by this view
	 * @param parent frame that owns the dialog
	 * @param title dialog title
	 * @param width dialog width
	 * @param height dialog height
	 */
	public WizardView(Wizard wizard, Frame parent, String title, int width, int height)
	{
		super(parent, title);
		dmWizard = wizard;
		dmWidth = width;
		dmHeight = height;
		createControls();
	}

	/**
	* Create the buttons and panels
	*/
	private void createControls()
	{
		setResizable(true);
		setModal(false);

		setSize(dmWidth, dmHeight);
		setFont(new Font("Helvetica", Font.PLAIN, 12));

		dmMainPanel = new JPanel();
		dmMainPanel.setLayout(new BorderLayout());
		// The 10-pixel empty border on each side is the 20 that is subtracted when the button
		// row's spacer width is computed below.
		dmMainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(dmMainPanel);

		WizardView.WindowListener windowListener = new WindowListener();
		addWindowListener(windowListener);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// The offsets are half of the default 470 by 318 size, so the top-left corner lands where
		// a default-sized dialog would be centered, whatever width and height were passed.
		setLocation(dim.width / 2 - 235, dim.height / 2 - 159);

		dmPagePanel = new JPanel();
		dmPagePanelCardLayout = new CardLayout();
		dmPagePanel.setLayout(dmPagePanelCardLayout);
		// The 10-pixel bottom border keeps the page apart from the button row in "South".
		dmPagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		dmMainPanel.add(dmPagePanel, "Center");

		// --- Bottom panel - Buttons -------------------------------------------
		dmButtonPanel = new JPanel();
		dmButtonPanel.setLayout(new BoxLayout(dmButtonPanel, BoxLayout.X_AXIS));
		dmButtonPanel.setBorder(new EtchedTopBorder(EtchedBorder.LOWERED));
		Insets insets = getInsets();
		// The spacer pushes the buttons to the right; 16 matches the two 8-pixel gaps between
		// buttons. With the default width of 470 and zero insets, 470 - 0 - 20 - 16 - 320 - 4
		// gives a spacer 110 pixels wide.
		int	   nWidth = dmWidth - (insets.left + insets.right) - 20 - 16 - 320 - 4;
		dmButtonPanel.add(Box.createRigidArea(new Dimension(nWidth, ComponentConstants.BUTTON_HEIGHT)));

		dmBtnCancel = new WizardButton("Cancel");
		dmBtnCancel.setMnemonic(dmBtnCancel.getText().charAt(0));
		dmBtnCancel.setEnabled(true);
		dmBtnCancel.addActionListener(this);
		dmButtonPanel.add(dmBtnCancel);
		dmButtonPanel.add(Box.createRigidArea(new Dimension(8, ComponentConstants.BUTTON_HEIGHT)));

		dmBtnBack = new WizardButton("< Back");
		// The mnemonic is set by hand because the label's first character is '<'.
		dmBtnBack.setMnemonic('B');
		dmBtnBack.setEnabled(false);
		dmBtnBack.addActionListener(this);
		dmButtonPanel.add(dmBtnBack);

		dmBtnNext = new WizardButton("Next >");
		dmBtnNext.setMnemonic(dmBtnNext.getText().charAt(0));
		dmBtnNext.setEnabled(false);
		dmBtnNext.addActionListener(this);
		dmButtonPanel.add(dmBtnNext);
		dmButtonPanel.add(Box.createRigidArea(new Dimension(8, ComponentConstants.BUTTON_HEIGHT)));

		dmBtnFinish = new WizardButton("Finish");
		dmBtnFinish.setMnemonic(dmBtnFinish.getText().charAt(0));
		dmBtnFinish.setEnabled(false);
		dmBtnFinish.addActionListener(this);
		dmButtonPanel.add(dmBtnFinish);

		dmMainPanel.add("South", dmButtonPanel);
	}

	public ExceptionHandler getExceptionHandler()
	{

		return dmWizard.getExceptionHandler();
	}

	public CardLayout getCardLayout()
	{
		return dmPagePanelCardLayout;
	}

	public JButton getBackButton()
	{
		return dmBtnBack;
	}

	public JButton getNextButton()
	{
		return dmBtnNext;
	}

	public JButton getFinishButton()
	{
		return dmBtnFinish;
	}

	public JButton getCancelButton()
	{
		return dmBtnCancel;
	}

	public void initialize() throws ExternalError, com.almenix.nfx.util.InternalError
	{
		// Shows the first card added, whatever key it was given.
		dmPagePanelCardLayout.first(dmPagePanel);
	}

	public void addPageView(String sKey, WizardPageView aPageView)
	{
		// sKey is the card name that showPageView later uses to bring this page to the front.
		dmPagePanel.add(sKey, aPageView);
	}

	public void removePageView(WizardPageView aPageView)
	{
		dmPagePanel.remove(aPageView);
	}

	public void showPageView(String sKey)
	{
		// CardLayout does nothing when no card was added under sKey, so the current page stays
		// visible.
		dmPagePanelCardLayout.show(dmPagePanel, sKey);
	}

	public void enableNext(boolean value)
	{
		dmBtnNext.setEnabled(value);
	}

	public void enablePrevious(boolean value)
	{
		dmBtnBack.setEnabled(value);
	}

	public void enableFinish(boolean value)
	{
		dmBtnFinish.setEnabled(value);
	}

	/**
	 * Forwards only closing events whose source is this dialog to the outer windowClosing.
	 */
	class WindowListener extends WindowAdapter
	{
		public void windowClosing(WindowEvent we)
		{
			Object o = we.getSource();
			if (o == WizardView.this)
				WizardView.this.windowClosing(we);
		}
	}

	/*
	* WindowListener: Window Closing
	*/
	public void windowClosing(WindowEvent e)
	{
		// Closing the window acts like Cancel, but no catch surrounds it, so an exception from
		// destroy does not reach the exception handler.
		dmWizard.setOk(false);
		dmWizard.destroy();
		dispose();
	}

	/**
	 * Routes clicks exactly as actionPerformed does; the buttons built in createControls register
	 * the dialog itself, not this class, as their listener.
	 */
	class ControlListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				Object source = e.getSource();

				if (source == dmBtnBack)
				{
					dmWizard.previousPage();
				} else if (source == dmBtnNext)
				{
					dmWizard.nextPage();
				} else if (source == dmBtnFinish)
				{
					dmWizard.finish();
					dmWizard.setOk(true);
					dmWizard.destroy();
					dispose();
				} else if (source == dmBtnCancel)
				{
					dmWizard.setOk(false);
					dmWizard.destroy();
					dispose();
				}
			} catch (Throwable aException)
			{
				if (dmWizard.getExceptionHandler() != null)
					dmWizard.getExceptionHandler().handleException(aException);
				else
					aException.printStackTrace();
			}
		}
	}

	/**
	 * Process the actionPerformed events for this class
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			Object source = e.getSource();

			if (source == dmBtnBack)
			{
				dmWizard.previousPage();
			} else if (source == dmBtnNext)
			{
				dmWizard.nextPage();
			} else if (source == dmBtnFinish)
			{
				// finish runs first, so if it throws, setOk, destroy and dispose are skipped, the
				// dialog stays open and the error goes to the handler.
				dmWizard.finish();
				dmWizard.setOk(true);
				dmWizard.destroy();
				dispose();
			} else if (source == dmBtnCancel)
			{
				dmWizard.setOk(false);
				dmWizard.destroy();
				dispose();
			}
		} catch (Throwable aException)
		{
			// The handler is fetched twice, so the wizard must keep returning the same non-null
			// handler between the check and the call.
			if (dmWizard.getExceptionHandler() != null)
				dmWizard.getExceptionHandler().handleException(aException);
			else
				aException.printStackTrace();
		}
	}

	/**
	 * Preferred, minimum and maximum sizes are all the same fixed value so BoxLayout neither
	 * stretches nor shrinks the buttons when the dialog is resized.
	 */
	class WizardButton extends JButton
	{
		WizardButton(String aString)
		{
			super(aString);
		}

		public Dimension getPreferredSize()
		{
			return new Dimension(ComponentConstants.BUTTON_WIDTH, ComponentConstants.BUTTON_HEIGHT);
		}

		public Dimension getMinimumSize()
		{
			return new Dimension(ComponentConstants.BUTTON_WIDTH, ComponentConstants.BUTTON_HEIGHT);
		}

		public Dimension getMaximumSize()
		{
			return new Dimension(ComponentConstants.BUTTON_WIDTH, ComponentConstants.BUTTON_HEIGHT);
		}
	}
}
