package com.almenix.nfx.wizard;

/**
 * Object that stores event information.
 *
 */
public class WizardEvent {

    /**
     * Page complete event
     */
    public static final int TYPE_PAGE_COMPLETE = 1;

    /**
     * Page modified event
     */
    public static final int TYPE_PAGE_MODIFIED = 2;

    /**
     * Selection changed event
     */
    public static final int TYPE_SELECTION_CHANGED = 3;

    /**
     * Expected to be one of the TYPE_ constants. The constructor does not check, so any int is
     * kept.
     */
    private int dmType;
    
    /**
     * Constructs a wizard event.
     *
     * @param  aType           Event type
     */
    public WizardEvent(int aType) {
	super();
	
	dmType = aType;

    }
    /**
     * Returns the event type.
     *
     * @return Event type
     */
    public final int getType() {

	return dmType;
    }
}
