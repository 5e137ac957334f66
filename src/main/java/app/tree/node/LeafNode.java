package app.tree.node;

/**
 * LeafNode holds the values of a tree leaf used by the predictor.
 */
public class LeafNode implements TreeNode {

  /**
   * The feature indexes.
   */
  public int[] features;

  /**
   * The weights for the corresponding features.
   */
  public double[] weights;

  /**
   * The count used to weight this leaf when leaves are averaged.
   */
  public int count;

  /**
   * The leaf's target value.
   */
  public double total;
}
