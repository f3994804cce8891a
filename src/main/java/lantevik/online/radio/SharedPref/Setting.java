/*
 * Holds app-wide mutable state in static fields that other classes read and write directly. This
 * covers API method names and JSON keys, the loaded song, banner and recording lists with their
 * play positions, and shared ExoPlayer instances. It also holds ad switches and unit ids, theme
 * flags, subscription values and recorder status. Nothing is saved, so every value returns to its
 * default when the process restarts. Shared access has no locking.
 */
package lantevik.online.radio.SharedPref;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.Serializable;
import java.util.ArrayList;

import lantevik.online.radio.Activity.Recorder.ItemRecorder;
import lantevik.online.radio.Constant.Constant;
import lantevik.online.radio.Receiver.ItemLantevik;
import lantevik.online.radio.item.ItemHomeBanner;
import lantevik.online.radio.item.ItemSong;

import omrecorder.Recorder;

/**
 * Marked Serializable, but static fields are never serialized, so an instance carries none of this
 * state.
 */
public class Setting implements Serializable {

    public static final String TAG_ROOT            = "lantevik";
    public static final String TAG_SUCCESS         = "success";
    public static final String TAG_MSG             = "msg";
    /**
     * Not final, yet SERVER_URL below is built from it only once when the class loads, so a later
     * change to api leaves SERVER_URL unchanged.
     */
    public static       String api                 = "speed_api.php";

    public static String                    SERVER_URL      = Constant.Saver_Url + api; // All Methods URL

    public static final String METHOD_ALL_SONGS       = "all_songs";          // Loads All songs
    public static final String METHOD_HOME            = "home";               // Loads Home
    public static final String METHOD_SEARCH          = "song_search";        // used for search songs

    public static final String METHOD_MOST_VIEWED     = "most_viewed";        // Loads Most Viewed Songs
    public static final String METHOD_SONGS           = "songs";              // Loads Latest Songs
    public static final String METHOD_SONGS_MP3       = "songs_mp3";          // Loads MP3 files
    public static final String METHOD_CAT          	  = "cat_list";           // Loads All Categories
    public static final String METHOD_SONG_BY_CAT     = "cat_songs";          // Loads song by Categories id
    public static final String METHOD_LAN             = "lan_list";           // Loads All Languages
    public static final String METHOD_SONG_BY_DEMANDO = "album_songs";        // Loads song by Albums (Demando) id
    public static final String METHOD_SONG_BY_LAN     = "lan_songs";          // Loads song by Language id
    public static final String METHOD_ALBUMS      	  = "album_list";         // Loads  All Albums (Demando)
    public static final String METHOD_APP_DETAILS  	  = "app_details";        // Loads App details

    public static final String TAG_CID           = "cid";                    // Category ID
    public static final String TAG_CAT_NAME      = "category_name";          // Category Name
    public static final String TAG_CAT_IMAGE     = "category_image";         // Category Image

    public static String songName                = "";
    /**
     * Lists start empty rather than null, so callers can read their size or iterate before
     * anything is loaded.
     */
    public static ArrayList<ItemSong> arrayList_play          = new ArrayList<>();
    public static ArrayList<ItemHomeBanner> arrayList2           = new ArrayList<>();

    /**
     * Positions start at zero, the first index of a list; playPos_rc below does the same.
     */
    public static int playPos = 0;
    public static Context context;
    /**
     * The flags typed Boolean are boxed, so assigning null to one makes any later unboxing throw
     * NullPointerException.
     */
    public static Boolean getPurchases             = false;

    public static boolean Dark_Mode                   = true;

    public static boolean StatusBar                   = false;

    public static int Now_Play                        = 0;

    public static Boolean isAdmobBannerAd             = true;
    public static Boolean isAdmobInterAd              = true;
    public static Boolean isAdmobNativeAd             = true;
    public static Boolean isFBBannerAd                = true;
    public static Boolean isFBInterAd                 = true;
    /**
     * Facebook native ads are the only ad type switched off by default.
     */
    public static Boolean isFBNativeAd                = false;

    public static String  ad_publisher_id             = "";
    public static String  ad_banner_id                = "";
    public static String  ad_inter_id                 = "";
    public static String  ad_native_id                = "";

    public static String  fb_ad_banner_id             = "";
    public static String  fb_ad_inter_id              = "";
    public static String  fb_ad_native_id             = "";

    public static String Radio                        = "";

    /**
     * adShow, adShowFB and both native values default to 5, and adCount starts at zero.
     */
    public static int    adShow                       = 5;
    public static int    adShowFB                     = 5;
    public static int    adCount                      = 0;
    public static int    admobNativeShow              = 5;
    public static int    fbNativeShow                 = 5;

    public static ArrayList<ItemRecorder> arrayList_play_rc = new ArrayList<>();
    /**
     * Both players stay null until another class assigns them, so readers must check for null
     * first.
     */
    public static SimpleExoPlayer exoPlayer;
    public static SimpleExoPlayer exoPlayer_Radio;
    public static int playPos_rc = 0;

    public static String  purchase_code               = "";
    public static String  lantevik_key               = "";
    public static ItemLantevik itemAbout;
    public static String  My_layut_type               = "";
    public static boolean ToolBar_Color               = false;
    public static boolean ToolBar_Color2              = false;
    public static boolean ToolBar_Color3              = false;
    public static int     get_color_my                = 0;

    /**
     * Four contact strings declared in one statement, each starting empty.
     */
    public static String company  = "",email  = "",website  = "",contact   = "";

    public static Boolean isLanguage                = true;
    public static Boolean isOn_Demando              = true;

    public static Boolean in_app                    = true;

    public static String SUBSCRIPTION_ID               = "SUBSCRIPTION_ID";
    public static String MERCHANT_KEY                  = "MERCHANT_KEY";
    public static int SUBSCRIPTION_DURATION            = 30;

    public static Boolean load_arrayList = false;
    public static ArrayList<ItemSong> arrayList_latest = new ArrayList<>();
    public static ArrayList<ItemSong> arrayList_most   = new ArrayList<>();
    public static ArrayList<ItemHomeBanner> arrayList_banner  = new ArrayList<>();
    public static Boolean isAppOpen   = false;

    /**
     * Null until a recording is set up. MyReceiver calls stopRecording on it when canRecordNew is
     * false, and catches the exception a null value would raise.
     */
    public static Recorder recorder_var;
    /**
     * False marks a recording that MyReceiver must stop; MyReceiver sets the flag back to true
     * afterwards, even if stopping failed.
     */
    public static boolean canRecordNew = true;


}
