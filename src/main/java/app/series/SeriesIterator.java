/*
 * Steps a DataSeries through its rows by raising the series' shared cursor and handing back the
 * same accessor, which then reads the new current row.
 */
package app.series;

import java.util.Iterator;

class SeriesIterator implements Iterator {

  final DataSeries series;
  
  SeriesIterator(DataSeries series) {
    this.series = series;
  }
  
  public SeriesAccessor advance() {
    series.cursor++;
    return series.accessor;
  }

  @Override
  public boolean hasNext() {
    return series.cursor < (series.values.length - 1);
  }

  @Override
  public Object next() {
    return advance();
  }

  @Override
  public void remove() {
        
  }
}
