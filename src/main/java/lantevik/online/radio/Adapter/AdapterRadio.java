/*
 * Recycler adapter for station rows, ad slots and a trailing loading row. A null list entry marks
 * an ad slot (type 1000). The position after the last entry is a progress footer (type 1) until
 * hideHeader removes it. Every other entry is a text row (type 0) that forwards taps to the
 * listener. Ad views record their destroy calls so destroyNativeAds can free them together. Each
 * row is highlighted when its URL matches the station PlayService is playing.
 */
package lantevik.online.radio.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.item.ItemSong;

public class AdapterRadio extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<ItemSong> arrayList;
    private final RecyclerItemClickListener listener;
    private final ArrayList<Runnable> nativeAds = new ArrayList<>();
    private boolean showFooter = true;

    public interface RecyclerItemClickListener {
        void onClickListener(ItemSong item, int position);
    }

    public AdapterRadio(Context context, ArrayList<ItemSong> arrayList, String type, RecyclerItemClickListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With 11 entries this gives 12 items while the footer shows, and 11 after hideHeader.
        return arrayList.size() + (showFooter ? 1 : 0);
    }

    public boolean isHeader(int position) {
        // Position size is one past the last entry, so once the footer is hidden no position
        // reaches it and this is never true.
        return position == arrayList.size();
    }

    public void hideHeader() {
        showFooter = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return 1;
        }
        // A null entry is an ad slot.
        return arrayList.get(position) == null ? 1000 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view;
        if (viewType == 1) {
            // The footer is a bare progress bar; it gets no padding and is never bound.
            return new RecyclerView.ViewHolder(new ProgressBar(context)) {};
        } else if (viewType == 1000 && Setting.isAdmobNativeAd) {
            NativeAdView nativeAdView = new NativeAdView(context);
            nativeAds.add(nativeAdView::destroy);
            view = nativeAdView;
        } else if (viewType == 1000) {
            NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
            nativeAds.add(nativeAdLayout::destroy);
            view = nativeAdLayout;
        } else {
            view = new TextView(context);
        }
        // Every text or ad view gets 32 px of padding on each side.
        view.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Ad slots and the footer are left unbound; only type 0 rows are cast to TextView.
        if (getItemViewType(position) != 0) {
            return;
        }
        final ItemSong item = arrayList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.getName());
        // The station that PlayService plays is marked in amber.
        boolean playing = Setting.exoPlayer_Radio != null && Setting.playPos < Setting.arrayList_play.size()
                && item.getUrl().equals(Setting.arrayList_play.get(Setting.playPos).getUrl());
        // The match is by URL, not position, and playPos is bounds-checked first, so a shorter
        // play list cannot throw here.
        textView.setTextColor(playing ? Color.rgb(255, 193, 7) : Color.WHITE);
        // The position is read at click time so that items inserted later do not leave a stale
        // index; it may be NO_POSITION (-1) while the row is being removed.
        textView.setOnClickListener(v -> listener.onClickListener(item, holder.getAdapterPosition()));
    }

    public void destroyNativeAds() {
        // The list is cleared after running, so a second call destroys nothing twice.
        nativeAds.forEach(Runnable::run);
        nativeAds.clear();
    }
}
