// Stand-in for StickyHeaders' StickyHeaderLayoutManager (org.zakariya.stickyheaders, not served): a vertical list; section headers scroll with their items.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {
    public StickyHeaderLayoutManager() {
        super(null); // LinearLayoutManager does not use the context
    }
}
