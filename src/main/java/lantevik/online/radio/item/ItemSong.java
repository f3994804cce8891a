package lantevik.online.radio.item;

public class ItemSong {

    private final String name, url, views;

    public ItemSong(String name, String url, String views) {
        this.name = name;
        this.url = url;
        this.views = views;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getViews() {
        return views;
    }
}
