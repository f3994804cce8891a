/*
 * Immutable station entry holding a display name and stream URL.
 */
package lantevik.online.radio.item;

public class ItemSong {

    private final String name, url;

    public ItemSong(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
