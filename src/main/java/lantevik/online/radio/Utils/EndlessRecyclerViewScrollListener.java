/*
 * Scroll listener for grid lists that requests the next page near the end.
 */
package lantevik.online.radio.Utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Calls onLoadMore once each time the list has grown and its end comes near.
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;
    /**
     * currentPage starts at 1, so the first request passes page 2.
     */
    private int currentPage = 1, previousTotal = 0;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // The threshold is three rows of items: with span 1, 11 items and item 8 last visible, 8 +
        // 3 ≥ 11 triggers page 2. No further call comes until the total grows, so a page that adds
        // nothing ends loading.
        if (total > previousTotal && layoutManager.findLastVisibleItemPosition() + 3 * layoutManager.getSpanCount() >= total) {
            previousTotal = total;
            onLoadMore(++currentPage, total);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
