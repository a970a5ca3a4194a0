package com.almenix.nfx.ui;

import java.io.Serializable;

/**
 * Ordered list model which maintains elements in ascending sorted order of
 * their toString() value.  By default, the list model does not order anything
 * that is added.  The order operations can be invoked on a list that is currently
 * in unordered mode, and the list can be set to ordered mode.
 */

public class OrderedListModel extends DefaultListModel
  implements Serializable {

  /**
   * False keeps each element where it was put; true makes addElement place new elements at their
   * sorted position, and makes setElementAt and insertElementAt leave the contents unchanged.
   */
  private boolean _ordered = false;

  /**
   * Create empty unordered list model.
   */

  public OrderedListModel() { super(); }

  /**
   * Create a new OrderedListModel using the contents of the passed-in
   * ListModel.   The new OrderedListModel is unordered.
   */

  public OrderedListModel(DefaultListModel src) {
    super();
    // Elements are copied while this list is still unordered, so they keep the source order.
    var znum = src.elements();
    while (znum.hasMoreElements())
      this.addElement(znum.nextElement());
  }

  /**
   * Sets whether or not this list is ordered.  If the list is currently
   * unordered, the items are sorted first.
   */

  public void setOrdered(boolean x) {
    // A sort runs whenever the list is currently unordered, whatever x is.
    if (!this.isOrdered())
      order();

    _ordered = x;
  }

  /**
   * Returns true if this list is ordered.
   */

  public boolean isOrdered() {
    return _ordered;
  }

 /**
   * Sorts the contents of this list in place.
   */

  protected void order() {
    if (getSize() > 0)
      qsort(0, getSize()-1);
  }

  /**
   * Uses the quick sort algorithm to sort the elements of this list
   * between the specified start and end points (both inclusive).  Makes
   * use of compare() which can be overridden to provide an alternative
   * sort ordering.
   */

  private void qsort(int start, int end) {
    int i;
    int j;
    Object miditem;
    Object t;

    while (true) {
      i = start;
      j = end;
      // The pivot is the middle element; for start 2 and end 7 it is index 4.
      miditem = getElementAt((start+end)>>1);

      for (;;) {
        while (compare(getElementAt(i), miditem) < 0)
          i++;

        while (compare(getElementAt(j), miditem) > 0)
          j--;

        if (i <= j) {
          t = getElementAt(i);
          // Swaps go through the superclass so they still apply in ordered mode, where this
          // class's setElementAt changes nothing.
          super.setElementAt(getElementAt(j),i);
          super.setElementAt(t, j);
          i++; j--;
        }

        if (i > j)
          break;
      }

      // Recurses on the left part and loops on the right part rather than recursing on both.
      if (start < j)
        qsort(start, j);

      start = i;

      if (i >= end)
        break;
    }
  }

  /**
   * Returns negative, positive or zero depending on whether the first
   * element is lesser than, greater than or equal to the second.  The
   * default implementation uses the element's toString method to compare
   * the objects.
   */

  protected int compare(Object o1, Object o2) {
    // Elements compare by toString, so a null element throws NullPointerException and elements of
    // different types sort together.
    return o1.toString().compareTo(o2.toString());
  }

  /**
   * Returns the index that the object is either in or should be inserted
   * at.
   *
   * @return An array containing two objects.  The first is a Boolean indicating
   *         if whether the item was found in the list and the second is an Integer
   *         indicating the index of it.  If the item is found, the integer is its
   *         index.  Otherwise, the integer indicates where it should be inserted.
   */

  public Object[] find(Object item) {
    int start = 0;
    int end = getSize()-1;
    boolean found = false;

    while (start <= end) {
      int i = (start+end)>>1;
      int c = compare(getElementAt(i),item);

      if (c < 0)
        start = i+1;
      else {
        // On a match the search keeps moving left, so start ends at the first equal element; in
        // [a, b, b, c], finding b gives 1, and finding bb gives insertion index 3.
        end = i-1;

        if (c == 0)
          found = true;
      }
    }

    return new Object[]{ new Boolean(found), new Integer(start) };
  }

  /**
   * If we are unordered, inserts an object into this list at the given
   * position.  If the list is ordered, nothing is inserted.  In both cases
   * a "contents changed" event is generated.
   */

  public void insertElementAt(Object obj, int index) {
    if (!isOrdered())
      super.insertElementAt(obj, index);

    fireContentsChanged(this, index-1, index);
  }

  /**
   * If we are unordered, sets the contents of this list at the given position.
   * If the list is ordered, nothing is changed.  In both cases a
   * "contents changed" event is generated.
   */

  public void setElementAt(Object obj, int index) {
    if (!isOrdered())
      super.setElementAt(obj, index);

    fireContentsChanged(this, index-1, index);
  }

  /**
   * Removes the object at the given index and generates a "contentsChanged"
   * event.
   */

  public void removeElementAt(int index) {
    super.removeElementAt(index);
    fireContentsChanged(this, index-1, index);
  }

  /**
   * If we are unordered, adds the object to this list and generates a
   * "contentsChanged" event.
   * If the list is ordered, adds the object to the correct spot in the order.
   */

  public void addElement(Object obj) {
    if (!isOrdered())
      super.addElement(obj);
    else {
      var result = find(obj);
      int index = ((Integer)result[1]).intValue();

      // An index equal to the size means the element sorts after everything present.
      if (index >= getSize())
        super.addElement(obj);
      else
        super.insertElementAt(obj,index);
    }

    var n = getSize();
    fireContentsChanged(this,n-1,n);
  }

  /**
   * Merges the specified OrderedListModel passed in to this OrderedListModel.
   * If this list is in ordered mode, this is as if items are added to this
   * list one by one.  Otherwise, all items not already in this list are just
   * appended.  This list is modified by this method and returned as a result.
   */

  public OrderedListModel merge(OrderedListModel m) {
    var znum = m.elements();

    while (znum.hasMoreElements()) {
      var obj = znum.nextElement();
      boolean found = false;
      var znum2 = this.elements();

      while (znum2.hasMoreElements()) {
        // Items match by identity, so an equal but distinct object is still added.
        if (znum2.nextElement() == obj)
          found = true;
      }

      if (!found)
        addElement(obj);
    }

    return this;
  }
}
