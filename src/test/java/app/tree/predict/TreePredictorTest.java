/*
 * Builds small decision trees by hand and checks how TreePredictor scores a row. Each tree routes
 * the row by split keys down to a leaf. Leaf values and per-feature weights are then averaged
 * across the trees. The featureUse array given to initialize marks each feature as numeric (0) or
 * categorical (1), which decides how a value becomes a key.
 */
package app.tree.predict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.series.DataSeries;
import app.series.SeriesAccessor;
import app.tree.node.LeafNode;
import app.tree.node.SplitNode;
import app.tree.node.TreeNode;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class TreePredictorTest {

  /**
   * Each leaf carries exactly one feature weight, so the weight tests can tell which leaves
   * contributed.
   */
  private static LeafNode leaf(double total, int count, int feature, double weight) {
    LeafNode leaf = new LeafNode();
    leaf.total = total;
    leaf.count = count;
    leaf.features = new int[] {feature};
    leaf.weights = new double[] {weight};
    return leaf;
  }

  // Split keys are private and come with a deserialized tree; a test sets them directly.
  private static SplitNode split(int feature, double threshold, int[] keys, TreeNode... children)
      throws Exception {
    SplitNode split = new SplitNode();
    split.feature = feature;
    split.threshold = threshold;
    split.children = children;
    // getDeclaredField throws if the field is renamed, which fails every test that builds a split.
    Field field = SplitNode.class.getDeclaredField("keys");
    field.setAccessible(true);
    field.set(split, keys);
    return split;
  }

  private static TreePredictor predictor(int[] featureUse, TreeNode... roots) {
    TreePredictor predictor = new TreePredictor();
    // The third argument is featureUse's length, so each test lists one use entry per feature its
    // splits read.
    predictor.initialize(roots, featureUse, featureUse.length);
    return predictor;
  }

  private static double score(TreePredictor predictor, double... row) {
    // Wraps the row in a one-row series and scores the accessor its iterator yields, the same path
    // the ensemble test takes for each row.
    DataSeries series = new DataSeries(null, new double[][] {row}, null, "row");
    Iterator rows = series.iterator();
    return predictor.predict((SeriesAccessor) rows.next()).average;
  }

  @Test
  public void scoresEveryRowOfASeriesWithTheEnsemble() throws Exception {
    // Row 5 is above neither threshold, so it scores 1 and 5, mean 3. Row 15 is above 10 only,
    // scoring 3 and 5, mean 4. Row 25 is above both, scoring 3 and 7, mean 5.
    TreeNode first = split(0, 10, new int[] {0, 1, 2},
        leaf(0, 1, 0, 0), leaf(1, 1, 0, 0), leaf(3, 1, 0, 0));
    TreeNode second = split(0, 20, new int[] {0, 1, 2},
        leaf(0, 1, 0, 0), leaf(5, 1, 0, 0), leaf(7, 1, 0, 0));
    TreePredictor predictor = predictor(new int[] {0}, first, second);
    DataSeries series = new DataSeries(null, new double[][] {{5}, {15}, {25}}, null, "x");

    List<Double> scores = new ArrayList<>();
    for (Iterator rows = series.iterator(); rows.hasNext(); ) {
      scores.add(predictor.predict((SeriesAccessor) rows.next()).average);
    }
    assertEquals(3, scores.size());
    assertEquals(3.0, scores.get(0), 1e-9);
    assertEquals(4.0, scores.get(1), 1e-9);
    assertEquals(5.0, scores.get(2), 1e-9);
  }

  @Test
  public void numericSplitsRouteNanToKeyZeroAndTheThresholdToKeyOne() throws Exception {
    TreePredictor predictor = predictor(new int[] {0}, split(0, 2.0, new int[] {0, 1, 2},
        leaf(10, 1, 0, 0), leaf(20, 1, 0, 0), leaf(30, 1, 0, 0)));
    assertEquals(10, score(predictor, Double.NaN), 0);
    // 2.0 equals the threshold and lands on key 1, so the comparison is inclusive; 2.0001 is
    // already key 2.
    assertEquals(20, score(predictor, 2.0), 0);
    assertEquals(30, score(predictor, 2.0001), 0);
  }

  @Test
  public void categoricalSplitsTruncateTowardZero() throws Exception {
    TreePredictor predictor = predictor(new int[] {1}, split(0, 0, new int[] {-1, 0, 2},
        leaf(-10, 1, 0, 0), leaf(0, 1, 0, 0), leaf(20, 1, 0, 0)));
    // 2.9 becomes 2, -1.5 becomes -1, and -0.9 becomes 0, not -1 as flooring would give.
    assertEquals(20, score(predictor, 2.9), 0);
    assertEquals(-10, score(predictor, -1.5), 0);
    assertEquals(0, score(predictor, -0.9), 0);
  }

  @Test
  public void aMissingChildAveragesEveryLeafBelowTheSplitByCount() throws Exception {
    // Feature 0 is categorical and feature 1 numeric here; a row whose feature 0 is 5 never
    // reaches the inner split by key, and its leaf only enters the fallback average.
    TreeNode inner = split(1, 0, new int[] {1}, leaf(4, 1, 7, 0.8));
    TreePredictor predictor = predictor(new int[] {1, 0},
        split(0, 0, new int[] {1, 2}, leaf(2, 3, 7, 0.4), inner));
    // Key 5 has no child: (2*3 + 4*1) / 4 leaves-worth of samples.
    assertEquals(2.5, score(predictor, 5, 0), 1e-9);
    // Every column reads 5, so the weights come from the same fallback: feature 7 gets (0.4*3 +
    // 0.8*1)/4 = 0.5.
    TreePredictor.PredictionResult result = predictor.predict(new SeriesAccessor() {
      @Override
      public double valueAt(int column) {
        return 5;
      }
    });
    assertEquals((0.4 * 3 + 0.8) / 4, (Double) result.weights.get(7), 1e-9);
    // A split with no leaf below it gives NaN.
    TreePredictor empty = predictor(new int[] {1}, split(0, 0, new int[] {1}, split(0, 0,
        new int[0])));
    // Value 1 reaches the inner split, which has no keys and no children, so the fallback averages
    // zero leaves.
    assertTrue(Double.isNaN(score(empty, 1)));
  }

  @Test
  public void featureWeightsAreAveragedOverAllTrees() {
    // Feature 3 sums 0.2 + 0.6 over four trees, giving 0.2, and feature 4 gives 0.6/4 = 0.15, so a
    // tree without a feature counts as zero for it.
    TreePredictor predictor = predictor(new int[] {0},
        leaf(1, 1, 3, 0.2), leaf(1, 1, 4, 0.6), leaf(1, 1, 3, 0.6), leaf(1, 1, 5, 0));
    TreePredictor.PredictionResult result = predictor.predict(new SeriesAccessor() {
      @Override
      public double valueAt(int column) {
        return 0;
      }
    });
    assertEquals(0.2, (Double) result.weights.get(3), 1e-9);
    assertEquals(0.15, (Double) result.weights.get(4), 1e-9);
    // A predictor with no trees gives NaN, even for a null row.
    assertTrue(Double.isNaN(predictor(new int[] {0}).predict(null).average));
  }
}
