/*
 * Marks tree nodes, both splits and leaves, as Serializable without adding methods.
 */
package app.tree.node;

import java.io.Serializable;

public interface TreeNode extends Serializable {

}
