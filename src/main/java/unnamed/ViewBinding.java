/*
 * Lets callers reach the root view of any binding through one type.
 */
package unnamed;

import android.view.View;

/**
 * A class that holds the views of one inflated layout.
 */
public interface ViewBinding {
  View getRoot();
}
