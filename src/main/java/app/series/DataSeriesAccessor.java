/*
 * Reads a column of the DataSeries row that the series' shared cursor currently selects.
 */
package app.series;

class DataSeriesAccessor implements SeriesAccessor {
  final DataSeries series;
  
  DataSeriesAccessor(DataSeries series) {
    this.series = series;
  }
  
  @Override
  public double valueAt(int column) {
    return series.values[series.cursor][column];    
  }
  
}
