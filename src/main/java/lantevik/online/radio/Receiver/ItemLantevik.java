/*
 * Immutable holder for the package name read from the app-details response.
 */
package lantevik.online.radio.Receiver;

public class ItemLantevik {

    private final String package_name;

    public ItemLantevik(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
