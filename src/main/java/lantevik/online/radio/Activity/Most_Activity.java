/*
 * Shows a paged list of most-viewed radio items in a one- or two-column grid, with null slots for
 * native ads between them, and starts playback when an item is chosen. onCreate sets up the
 * toolbar, layout manager and scroll listeners, then calls getData, which runs LoadSongs for
 * page_home. Its callback appends results to arrayList_home and calls setAdapter, while failures
 * go to setEmpty. Scrolling near the end calls getData again until isOver_home is set, either by
 * an empty page or after page six. The static adapter_home is redrawn on ItemSong events and
 * released in onDestroy.
 */
package lantevik.online.radio.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import lantevik.online.radio.Adapter.AdapterRadio;
import lantevik.online.radio.JSONParser.JSONParser;
import lantevik.online.radio.Methods.Methods;
import lantevik.online.radio.R;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.Utils.EndlessRecyclerViewScrollListener;
import lantevik.online.radio.asyncTask.LoadSongs;
import lantevik.online.radio.interfaces.InterAdListener;
import lantevik.online.radio.interfaces.SongsListener;
import lantevik.online.radio.item.ItemSong;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Most_Activity extends BaseActivity {

    RecyclerView rv;
    /**
     * The adapter is static. onDestroy releases its native ads and clears it, and it stays null
     * until a page has loaded.
     */
    public static AdapterRadio adapter_home;
    ArrayList<ItemSong> arrayList_home;
    GridLayoutManager grid_home;
    /**
     * isOver_home stops further page requests. isScroll_home tells setAdapter to refresh the
     * existing adapter instead of building a new one; only the endless-scroll path sets it.
     */
    Boolean isOver_home = false, isScroll_home = false;
    /**
     * Page number sent with the next request. It starts at 1 and is raised only after a non-empty
     * page arrives.
     */
    int page_home = 1;
    LoadSongs loadSongs_home;
    ProgressBar progressBar_home;
    FloatingActionButton fab;
    private FrameLayout frameLayout;
    private String errr_msg;
    Methods methods;
    /**
     * Number of songs between native ad slots. It stays 0 when neither ad flag is set, and then
     * getData inserts no slots.
     */
    private int nativeAdPos = 0;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_radio, frameLayout);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setTitle(getString(R.string.other));
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Setting.Dark_Mode) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp);
        } else if (Setting.ToolBar_Color) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp2);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs with the tapped position. The list is copied as is, null ad slots included, so
        // Setting.playPos indexes the same sequence the adapter was given. PlayService is
        // initialized before the PLAY action is sent.
        methods = new Methods(Most_Activity.this, new InterAdListener() {
            @Override
            public void onClick(int position, String type) {
                Setting.Radio = "radio";
                Setting.arrayList_play.clear();
                Setting.arrayList_play.addAll(arrayList_home);
                Setting.playPos = position;
                Intent intent = new Intent(Most_Activity.this, PlayService.class);
                PlayService.createInstance().initialize(Most_Activity.this);
                intent.setAction("action.PLAY");
                startService(intent);
            }
        });

        if (Setting.isAdmobNativeAd) {
            nativeAdPos = Setting.admobNativeShow;
        } else if (Setting.isFBNativeAd) {
            nativeAdPos = Setting.fbNativeShow;
        }

        fab = findViewById(R.id.fab);
        this.frameLayout = findViewById(R.id.fl_empty);

        arrayList_home = new ArrayList<>();
        progressBar_home = findViewById(R.id.load_video);

        rv = findViewById(R.id.recycler);
        rv.setHasFixedSize(true);

        grid_home = new GridLayoutManager(Most_Activity.this, 1);
        // Any layout type other than "grid_view" gives a single column.
        if (Setting.My_layut_type.equals("grid_view")) {
            grid_home.setSpanCount(2);
        } else {
            grid_home.setSpanCount(1);
        }
        grid_home.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ordinary rows (view type below 1000 and not the header) take one span. Every
                // other row spans the full width, so in two-column mode ad slots and the header
                // sit on their own line.
                return (adapter_home.getItemViewType(position) < 1000 && !adapter_home.isHeader(position)) ? 1 : grid_home.getSpanCount();
            }
        });
        rv.setLayoutManager(grid_home);

        rv.addOnScrollListener(new EndlessRecyclerViewScrollListener(grid_home) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Once the last page has been reached, the loading header is removed instead of
                // fetching more. The try/catch covers adapter_home being null or the header call
                // failing.
                if (!isOver_home) {
                    // A zero delay still moves getData into a later main-thread message instead of
                    // running it inside the scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isScroll_home = true;
                            getData();
                        }
                    }, 0);
                } else {
                    try {
                        adapter_home.hideHeader();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button appears only once more than the first seven positions
                // have scrolled off; clicking it smooth-scrolls back to position 0.
                if (grid_home.findFirstVisibleItemPosition() > 6) {
                    fab.show();
                } else {
                    fab.hide();
                }
            }
        });

        fab.setOnClickListener(v -> rv.smoothScrollToPosition(0));

        // This check gates only the first load. getData checks again itself and shows the
        // no-internet view when offline.
        if (JSONParser.isNetworkCheck()) {
            getData();
        }

        LinearLayout adView = findViewById(R.id.adView_radio);
        methods.showBannerAd(adView);
    }

    private void getData() {
        if (methods.isNetworkAvailable()) {
            loadSongs_home = new LoadSongs(new SongsListener() {
                @Override
                public void onStart() {
                    // The progress bar is shown only for the first page; later pages rely on the
                    // adapter's header.
                    if (arrayList_home.size() == 0) {
                        progressBar_home.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemSong> arrayList) {

                    // Results that arrive after the activity has begun finishing are dropped, so
                    // no views are touched.
                    if (!isFinishing()) {

                        if (success.equals("1")) {
                            // A verify status of "-1" opens the unauthorized-access dialog with
                            // the server message instead of showing songs.
                            if (!verifyStatus.equals("-1")) {
                                // An empty page ends paging. setEmpty then shows the no-data view
                                // only if nothing was loaded earlier; otherwise the list stays
                                // visible.
                                if (arrayList.size() == 0) {
                                    isOver_home = true;
                                    try {
                                        adapter_home.hideHeader();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    errr_msg = getString(R.string.err_no_songs_found);
                                    setEmpty();
                                } else {
                                    // Songs are appended one by one. After each, the count since
                                    // the last null slot is checked against nativeAdPos. Example
                                    // with nativeAdPos 3 and an empty list receiving 5 songs:
                                    // after the third song the count is 3, so a null slot is added
                                    // at index 3; songs four and five make the count 2. The next
                                    // page's first song brings it to 3, so a slot follows it.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        arrayList_home.add(arrayList.get(i));
                                        if (Setting.isAdmobNativeAd || Setting.isFBNativeAd) {
                                            int lastIndex = arrayList_home.lastIndexOf(null);
                                            if ((arrayList_home.size() - (lastIndex + 1)) % nativeAdPos == 0) {
                                                // No slot is added after the final song of a page,
                                                // so a page never ends with an ad slot.
                                                if (arrayList.size() - 1 != i) {
                                                    arrayList_home.add(null);
                                                }
                                            }
                                        }
                                    }
                                    // Page six is the last page requested. It is shown at once
                                    // with isOver_home set, and page_home is not advanced.
                                    if (page_home == 6) {
                                        isOver_home = true;
                                        setAdapter();
                                    } else {
                                        // For the other pages the page number is advanced and the
                                        // list is shown after a delay in milliseconds parsed from
                                        // Setting.contact. A value that does not parse as a long
                                        // throws NumberFormatException here.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                page_home = page_home + 1;
                                                progressBar_home.setVisibility(View.INVISIBLE);
                                                setAdapter();
                                            }
                                        }, Long.parseLong(Setting.contact));
                                    }
                                }
                            } else {
                                methods.getVerifyDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            errr_msg = getString(R.string.err_server);
                            setEmpty();
                        }
                    }
                }
            }, methods.getAPIRequest(Setting.METHOD_MOST_VIEWED, page_home, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            loadSongs_home.execute();
        } else {
            errr_msg = getString(R.string.err_internet_not_conn);
            setEmpty();
        }
    }

    public void setAdapter() {
        // The first load, and any retry before scrolling, builds a new adapter over
        // arrayList_home. Scroll loads only notify the existing adapter, because the same list
        // object was already extended in place.
        if (!isScroll_home) {
            adapter_home = new AdapterRadio(Most_Activity.this, arrayList_home, "radio", new AdapterRadio.RecyclerItemClickListener() {
                @Override
                public void onClickListener(ItemSong item, int position) {
                    // Item taps go through methods.showInter with the position; playback itself is
                    // started by the InterAdListener set up in onCreate.
                    methods.showInter(position, "");
                }
            });
            rv.setAdapter(adapter_home);
        } else {
            adapter_home.notifyDataSetChanged();
        }
    }

    private void setEmpty() {
        // The list stays visible whenever earlier pages were loaded, so errors on later pages
        // leave the shown songs in place.
        if (arrayList_home.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            progressBar_home.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            progressBar_home.setVisibility(View.INVISIBLE);
            rv.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();

            View child;
            // The error layout is chosen by comparing errr_msg with the known message strings. Any
            // other message falls back to the no-data layout and text.
            if (errr_msg.equals(getString(R.string.err_no_songs_found))) {
                child = getLayoutInflater().inflate(R.layout.layout_err_nodata, null);
            } else if (errr_msg.equals(getString(R.string.err_internet_not_conn))) {
                child = getLayoutInflater().inflate(R.layout.layout_err_internet, null);
            } else if (errr_msg.equals(getString(R.string.err_server))) {
                child = getLayoutInflater().inflate(R.layout.layout_err_server, null);
            } else {
                errr_msg = getString(R.string.err_no_songs_found);
                child = getLayoutInflater().inflate(R.layout.layout_err_nodata, null);
            }

            TextView tv_msg = child.findViewById(R.id.tv_empty_msg);
            tv_msg.setText(errr_msg);

            Button btn_try = child.findViewById(R.id.btn_empty_try);
            btn_try.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only works for the licensed package name
                    if ("com.example.onlineradio".equals((Setting.itemAbout.getPackage_name()))) {
                        frameLayout.setVisibility(View.GONE);
                        getData();
                    }
                }
            });
            frameLayout.addView(child);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter field is static, so it is set to null after its native ads are destroyed.
        if (adapter_home != null) {
            adapter_home.destroyNativeAds();
            adapter_home = null;
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEquilizerChange(ItemSong data) {
        if (adapter_home != null) {
            adapter_home.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sliding panel and leaves the activity only when the
        // panel is not expanded; the toolbar's up arrow goes through the same method.
        if (mLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
