package app.series;

import java.util.Iterator;

/**
 * A source of rows: hands out the iterator over its rows, each row read through a
 * {@link SeriesAccessor}.
 */
public interface SeriesSource {

  Iterator iterator();
}
