package app.series;

/**
 * Reads the values of the current row by column.
 */
public interface SeriesAccessor {

  double valueAt(int column);
}
