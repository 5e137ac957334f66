package app.tree.node;

import java.util.Arrays;

/**
 * Children are found by key: keys must be sorted ascending, and children[i] must hold the child
 * for keys[i].
 */
public class SplitNode implements TreeNode {

  /* The sorted keys of the child nodes. */
  private int[] keys;
  /* The next lower level nodes. */
  public TreeNode[] children;

  /* The feature index used to split at this node. */
  public int feature = -1;
  /* The current node's feature threshold. */
  public double threshold;

  /**
   * Sets the keys of the child nodes; they must be sorted ascending and match children by index.
   */
  public void setKeys(int[] keys) {
    this.keys = keys;
  }

  /**
   * Returns the child for the requested key, or null if there is none.
   */
  public TreeNode childFor(int key) {
    TreeNode result = null;
    // binarySearch needs keys sorted ascending; unsorted keys can miss a present key, and with
    // duplicate keys any matching position may be chosen.
    int i = Arrays.binarySearch(keys, key);
    // A negative result means the key is absent, giving null rather than a neighbouring child.
    if (i < 0) {
      result = null;
    } else {
      result = children[i];
    }
    return (result);
  }
}
