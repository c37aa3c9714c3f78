/*
 * A single callback for a long press on a row, given the view and its position.
 */
package widget.recycler.item.listener;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
