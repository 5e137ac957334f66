package app.tree.predict;

import app.series.SeriesAccessor;
import app.tree.node.LeafNode;
import app.tree.node.SplitNode;
import app.tree.node.TreeNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * TreePredictor works with tree data
 */
public class TreePredictor {

  public static double defaultRatio = 0.75;

  private TreeNode[] roots;
  private int featureCount;
  private int[] featureUse;

  private Random random;


  /**
   * Average the descendant leaves to derive a predicted value.
   */
  private PredictionResult aggregateLeaves(TreeNode node) {

    // The aggregated result.
    PredictionResult result = new PredictionResult();

    // The collected feature weights.
    Map weights = new HashMap();

    // The sum of the target variable.
    double sum = 0.0;

    // Future nodes to visit, starting with the current node.
    List future = new LinkedList();

    future.add(node);

    // Next nodes to visit starting with none.
    List next = new LinkedList();

    // The count of samples.
    int samples = 0;

    // The current feature weight.
    Double t2 = null;
    // Walks the subtree level by level; each pass collects the children of the current level into
    // next.
    while (future.size() > 0) {
      for (Iterator f = future.iterator(); f.hasNext(); ) {
        TreeNode t = (TreeNode) f.next();
        if (t instanceof LeafNode) {
          LeafNode leaf = (LeafNode) t;
          // Each leaf counts in proportion to its count: leaves (total 2, count 3) and (total 4,
          // count 1) give sum 10, samples 4 and an average of 2.5.
          sum += leaf.total * leaf.count;
          for (int i = 0; i < leaf.features.length; ++i) {
            // Feature weights are count-weighted the same way; a leaf without a feature adds
            // nothing for it, which lowers that feature's average.
            t2 = (Double) weights.get(leaf.features[i]);
            if (t2 == null) {
              weights.put(leaf.features[i], leaf.weights[i] * leaf.count);
            } else {
              weights.put(leaf.features[i], t2 + leaf.weights[i] * leaf.count);
            }
          }
          samples += leaf.count;
        } else {
          SplitNode split = (SplitNode) t;
          for (int i = 0; i < split.children.length; ++i) {
            next.add(split.children[i]);
          }
        }
      }
      future = next;
      next = new LinkedList();
    }
    // If no leaf is reached, samples is 0 and this double division yields NaN.
    double target = sum / samples;

    // Calculate the average feature weights.
    for (Iterator i = weights.keySet().iterator(); i.hasNext(); ) {
      Integer k = (Integer) i.next();
      // Only values of existing keys are replaced, which is not a structural change, so iterating
      // the key set here does not throw; adding a key inside this loop would.
      weights.put(k, (Double) weights.get(k) / samples);
    }

    result.average = target;
    result.weights = weights;

    return (result);
  }

  /**
   * Descend the decision tree to the targeted node.
   */
  private TreeNode descend(TreeNode node, SeriesAccessor series) {
    TreeNode result = node;
    SplitNode split = null;
    // At each split, a categorical feature (featureUse above 0) picks the child keyed by its value
    // truncated to int. A numeric feature picks key 0 for NaN, key 1 for values at or below
    // threshold, and key 2 above it.
    while ((result != null) && (result instanceof SplitNode)) {
      split = (SplitNode) result;
      // featureUse must have an entry for every feature index used by a split, or this lookup
      // throws.
      if (featureUse[split.feature] > 0) {
        // The cast truncates toward zero, so 2.9 selects key 2 and -1.5 selects key -1.
        result = split
            .childFor((int) series.valueAt(split.feature));
        // When no child matches the key, the descent stops at this split, and predict then
        // averages every leaf below it.
        if (result == null) {
          result = split;
          break;
        }
        if (result instanceof SplitNode) {
          continue;
        }
        break;
      }
      double d = series.valueAt(split.feature);
      // NaN is tested first because every comparison with NaN is false, so it would otherwise fall
      // through to key 2.
      if (Double.isNaN(d)) {
        result = split.childFor(0);
        if (result == null) {
          result = split;
          break;
        }
        if (result instanceof SplitNode) {
          continue;
        }
        break;
      } else if (d <= split.threshold) {
        result = split.childFor(1);
        if (result == null) {
          result = split;
          break;
        }
        if (result instanceof SplitNode) {
          continue;
        }
        break;
      }
      result = split.childFor(2);
      if (result == null) {
        result = split;
        break;
      }
      if (result instanceof SplitNode) {
        continue;
      }
      break;
    }
    return result;
  }

  /**
   * Predict using the ensemble of trees.
   */
  public PredictionResult predict(SeriesAccessor series) {
    // The aggregated result.
    PredictionResult result = new PredictionResult();

    // The collected feature weights.
    Map weights = new HashMap();

    // The node at the end of the descent.
    TreeNode node = null;

    LeafNode leaf = null;
    PredictionResult bagged = null;

    // The sum of the target variable.
    double sum = 0.0;

    // The current feature weight.
    Double d = null;
    for (int t = 0; t < roots.length; ++t) {
      // Each tree yields either a leaf or the split where the descent stopped.
      node = descend(roots[t], series);

      if (node instanceof LeafNode) {
        leaf = (LeafNode) node;
        // A reached leaf adds its total unweighted by count, and a stopped split adds its subtree
        // average, so every tree weighs the same.
        sum += leaf.total;
        for (int i = 0; i < leaf.features.length; ++i) {
          d = (Double) weights.get(leaf.features[i]);
          if (d == null) {
            weights.put(leaf.features[i], leaf.weights[i]);
          } else {
            weights.put(leaf.features[i], d + leaf.weights[i]);
          }
        }
      } else {
        bagged = aggregateLeaves(node);
        Map w = bagged.weights;
        sum += bagged.average;
        for (Iterator i = w.keySet().iterator(); i.hasNext(); ) {
          Integer k = (Integer) i.next();
          d = (Double) weights.get(k);
          if (d == null) {
            weights.put(k, w.get(k));
          } else {
            weights.put(k, (Double) w.get(k) + d);
          }
        }
      }
    }

    // An empty roots array leaves this map empty, and the average below divides by zero to NaN.
    for (Iterator i = weights.keySet().iterator(); i.hasNext(); ) {
      Integer k = (Integer) i.next();
      // Dividing by the number of trees counts a feature missing from a tree as 0: with 4 trees
      // and weights 0.2 and 0.6 from two of them, the result is 0.2.
      weights.put(k, (Double) weights.get(k) / roots.length);
    }

    // Assemble the results.
    result.average =  sum / roots.length;
    result.weights = weights;

    return result;
  }

  /**
   * Initialize and configure the predictor.
   */
  public void initialize(TreeNode[] roots, int[] featureUse,
      int featureCount) {

    // The arrays are stored as given, not copied, so later changes to featureUse alter how descend
    // routes.
    this.roots = roots;
    this.featureCount = featureCount;
    this.featureUse = featureUse;
    // A fixed seed of 0 makes any use of random repeat the same sequence on every run.
    this.random = new Random(0L);
  }


  /**
   * PredictionResult holds the results of a tree prediction.
   */
  public class PredictionResult {

    public double average;

    public Map weights;
  }
}
