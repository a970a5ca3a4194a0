/*
 * Loads a WizardTableModel from a result set of an in-memory H2 database and checks its column
 * names, classes, rows and which cells are editable, then checks that once the result set is
 * closed the rows stay while editing and the column types are given up, and that a serialized copy
 * keeps that state.
 */
package com.almenix.nfx.wizard;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

public class WizardTableModelTest {

  @Test
  public void loadsLabelsClassesRowsAndEditabilityFromAResultSetAndKeepsTheRowsOnceItCloses() throws Exception {
    // The in-memory database lives only while this connection is open, so the try closes it with
    // the test.
    try (Connection c = DriverManager.getConnection("jdbc:h2:mem:wizard")) {
      c.createStatement().execute(
          "CREATE TABLE item (name VARCHAR(20), n INTEGER, big BIGINT, price DOUBLE PRECISION, made DATE)");
      PreparedStatement insert = c.prepareStatement("INSERT INTO item VALUES (?, ?, ?, ?, ?)");
      for (int i = 1; i <= 2; i++) {
        insert.setString(1, "item" + i);
        insert.setInt(2, i);
        // Ten billion is beyond the int range, so the column needs BIGINT and reads back as Long.
        insert.setLong(3, 10000000000L * i);
        insert.setDouble(4, 2.5 * i);
        insert.setDate(5, Date.valueOf("2026-12-0" + i));
        insert.executeUpdate();
      }
      ResultSet rs = c.createStatement().executeQuery(
          "SELECT name AS \"Item\", n, big, price, made FROM item ORDER BY n");
      WizardTableModel model = new WizardTableModel(rs);

      assertEquals(5, model.getColumnCount());
      assertEquals("Item", model.getColumnName(0));
      assertEquals("MADE", model.getColumnName(4));
      assertEquals(Arrays.asList(String.class, Integer.class, Long.class, Double.class, Date.class),
          Arrays.asList(model.getColumnClass(0), model.getColumnClass(1), model.getColumnClass(2),
              model.getColumnClass(3), model.getColumnClass(4)));
      assertEquals(2, model.getRowCount());
      assertEquals("item2", model.getValueAt(1, 0));
      assertEquals(20000000000L, model.getValueAt(1, 2));
      // The cell can be edited while the result set is open, and the edit lands in the model's own
      // rows.
      assertTrue(model.isCellEditable(0, 0));
      model.setValueAt("edited", 0, 0);
      assertEquals("edited", model.getValueAt(0, 0));

      rs.close();
      // Once the result set is closed, cells can no longer be edited and each column reports
      // Object, but the loaded rows and the edit remain.
      assertFalse(model.isCellEditable(0, 0));
      assertEquals(Object.class, model.getColumnClass(0));
      assertEquals("edited", model.getValueAt(0, 0));

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The model goes through Java serialization, and the copy keeps the rows and the closed-set
      // behaviour.
      new ObjectOutputStream(bytes).writeObject(model);
      WizardTableModel copy = (WizardTableModel) new ObjectInputStream(
          new ByteArrayInputStream(bytes.toByteArray())).readObject();
      assertEquals(Object.class, copy.getColumnClass(0));
      assertFalse(copy.isCellEditable(0, 0));
      assertEquals("item2", copy.getValueAt(1, 0));
    }
  }
}
