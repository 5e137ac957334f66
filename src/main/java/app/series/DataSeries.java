package app.series;

import java.util.Iterator;

/**
 * Row-oriented data source; one shared cursor and one shared iterator serve every iteration over
 * it.
 */
public class DataSeries implements SeriesSource {
  
  SeriesSource self = this;
  
  // Whether feature indexes were supplied.
  boolean hasIndex;
  
  int[] keys;
  
  int[][] index;
  
  // Map from row and column to value.
  double[][] values;
  
  // Label for the series.
  String label;
 
  int cursor;
  SeriesAccessor accessor;
  Iterator seriesIterator;
  
  public DataSeries(int[] keys, double[][] values, int[][] index,
      String label) {
    // hasIndex is true exactly when an index array was passed, even an empty one.
    if (index == null) {
      hasIndex = false;
    } else {
      hasIndex = true;
    }
    this.keys = keys;
    this.index = index;
    this.values = values;
    this.label = label;
    // -1 places the cursor before the first row, so the first advance lands on row 0.
    this.cursor = -1;
    accessor = new DataSeriesAccessor(this);
    seriesIterator = new SeriesIterator(this);
  }

  /**
   * Resets the cursor and returns the row iterator.
   */
  @Override
  public Iterator iterator() {
    // Resetting here restarts any iteration already in progress, since every caller receives the
    // same iterator object.
    this.cursor = -1;
    return seriesIterator;
  }
}
